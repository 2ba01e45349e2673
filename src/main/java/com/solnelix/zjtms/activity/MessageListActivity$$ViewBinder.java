/*
 * Binds the message list screen's views to the activity's fields. bind looks up each view in
 * source by id, casts it into its field, and routes taps on the back icon to onViewClicked. unbind
 * nulls the same three fields.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the id is missing from the layout, so
        // layout ids and fields must match.
        view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
        target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
        // The debouncing listener drops rapid repeat taps, so a double tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
        target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");

        view =  finder.findRequiredView(source,R.id.recyclerView_messagelist,"field 'recyclerView'");
        target.recyclerView = finder.castView(view,R.id.recyclerView_messagelist,"field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.titleBarIvLeft = null;
        target.titleBarTvTitle = null;
        target.recyclerView = null;
    }
}
