/*
 * Binds RechargeResultActivity's ten views from the source into the target's fields, casting each
 * to its declared type. It also wires the back icon and the bottom action view to onViewClicked.
 * Every lookup is required, so the result layout must contain all ten ids. unbind later nulls the
 * same fields.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class RechargeResultActivity$$ViewBinder<T extends RechargeResultActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView fails with its description string if the id is missing. castView fails
     * if the view's class does not match the field, for example a layout_balance that is not a
     * LinearLayout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
        target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
        // Both clickable views get the same debounced handler shape, so onViewClicked must branch
        // on the view id to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
        target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
        target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
        target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
        view = finder.findRequiredView(source, R.id.tv_accountName, "field 'tvAccountName'");
        target.tvAccountName = finder.castView(view, R.id.tv_accountName, "field 'tvAccountName'");
        view = finder.findRequiredView(source, R.id.tv_rechargeAmount, "field 'tvRechargeAmount'");
        target.tvRechargeAmount = finder.castView(view, R.id.tv_rechargeAmount, "field 'tvRechargeAmount'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        view = finder.findRequiredView(source, R.id.layout_balance, "field 'layoutBalance'");
        target.layoutBalance = finder.castView(view, R.id.layout_balance, "field 'layoutBalance'");
        view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
        target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears all ten view references set by bind. Click listeners on the views are left in place.
     */
    @Override public void unbind(T target) {
        target.titleBarIvLeft = null;
        target.titleBarTvTitle = null;
        target.ivStatus = null;
        target.tvStatus = null;
        target.tvReason = null;
        target.tvAccountName = null;
        target.tvRechargeAmount = null;
        target.tvBalance = null;
        target.layoutBalance = null;
        target.tvEnter = null;
    }
}
