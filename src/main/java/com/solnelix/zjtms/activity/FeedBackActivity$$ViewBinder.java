/*
 * Binds the feedback screen's title bar, two text inputs and submit button into a
 * FeedBackActivity, and routes taps on the back icon and the submit button to onViewClicked. bind
 * needs the layout already set, since each lookup is required; unbind clears the five fields
 * again.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the method, so an absent id reports what
        // depended on it.
        view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
        target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
        target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
        // The two inputs get no listeners here; the activity reads their text when submitting.
        view = finder.findRequiredView(source, R.id.feed_back_content, "field 'feedBackContent'");
        target.feedBackContent = finder.castView(view, R.id.feed_back_content, "field 'feedBackContent'");
        view = finder.findRequiredView(source, R.id.feed_back_name, "field 'feedBackName'");
        target.feedBackName = finder.castView(view, R.id.feed_back_name, "field 'feedBackName'");
        view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
        target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
        // Debouncing drops a second tap on submit that arrives before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set.
        target.titleBarIvLeft = null;
        target.titleBarTvTitle = null;
        target.feedBackContent = null;
        target.feedBackName = null;
        target.tvEnter = null;
    }
}
