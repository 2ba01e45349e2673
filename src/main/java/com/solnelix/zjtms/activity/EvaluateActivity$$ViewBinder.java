/*
 * Copies each required view of the evaluate layout into the matching field of an EvaluateActivity,
 * and sends clicks on the back icon and on the middle and bad radio buttons to its single
 * onViewClicked handler, which tells them apart by view id. bind must run after the layout is set,
 * because every lookup here is required and fails when its id is absent. unbind then nulls the
 * same seven fields so the activity stops holding the views.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for each lookup, so every listener attaches to the view found
        // just before it.
        View view;
        view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
        target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
        target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
        // The goods button is only stored as a field; no listener is attached, so tapping it calls
        // nothing in the activity.
        view = finder.findRequiredView(source, R.id.all_mark_my_goods, "field 'allMarkMyGoods'");
        target.allMarkMyGoods = finder.castView(view, R.id.all_mark_my_goods, "field 'allMarkMyGoods'");
        view = finder.findRequiredView(source, R.id.all_mark_my_middle, "field 'allMarkMyMiddle' and method 'onViewClicked'");
        target.allMarkMyMiddle = finder.castView(view, R.id.all_mark_my_middle, "field 'allMarkMyMiddle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.all_mark_my_bad, "field 'allMarkMyBad' and method 'onViewClicked'");
        target.allMarkMyBad = finder.castView(view, R.id.all_mark_my_bad, "field 'allMarkMyBad'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The group and the list are bound as fields only; their behaviour is set up by the
        // activity itself.
        view = finder.findRequiredView(source, R.id.all_mark_radio_group, "field 'allMarkRadioGroup'");
        target.allMarkRadioGroup = finder.castView(view, R.id.all_mark_radio_group, "field 'allMarkRadioGroup'");
        view = finder.findRequiredView(source, R.id.recyclerView_evaluate, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView_evaluate, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is cleared here, the same seven in the same order.
        target.titleBarIvLeft = null;
        target.titleBarTvTitle = null;
        target.allMarkMyGoods = null;
        target.allMarkMyMiddle = null;
        target.allMarkMyBad = null;
        target.allMarkRadioGroup = null;
        target.recyclerView = null;
    }
}
