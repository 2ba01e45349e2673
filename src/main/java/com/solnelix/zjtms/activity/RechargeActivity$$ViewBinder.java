/*
 * Looks up each view that RechargeActivity needs in the given source, casts it to the field's type
 * and stores it on the target, then routes clicks on the back icon and the confirm view to the
 * activity's onViewClicked. Every lookup is required, so bind must run after the layout is set.
 * unbind later clears the same eight fields.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The description strings only feed error messages. findRequiredView fails when the id is
     * absent from source, and castView fails when the view is not of the field's type, so a layout
     * missing any of these ids stops binding.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
        target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
        // Both click listeners are DebouncingOnClickListener, which drops rapid repeated clicks.
        // Both call the same onViewClicked, which tells the views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
        target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
        target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
        view = finder.findRequiredView(source, R.id.tv_cardNum, "field 'tvCardNum'");
        target.tvCardNum = finder.castView(view, R.id.tv_cardNum, "field 'tvCardNum'");
        view = finder.findRequiredView(source, R.id.tv_bankName, "field 'tvBankName'");
        target.tvBankName = finder.castView(view, R.id.tv_bankName, "field 'tvBankName'");
        view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
        target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls every field set in bind, so the activity keeps no view references. The click listeners
     * stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.titleBarIvLeft = null;
        target.titleBarTvTitle = null;
        target.tvName = null;
        target.tvBalance = null;
        target.etAmount = null;
        target.tvCardNum = null;
        target.tvBankName = null;
        target.tvEnter = null;
    }
}
