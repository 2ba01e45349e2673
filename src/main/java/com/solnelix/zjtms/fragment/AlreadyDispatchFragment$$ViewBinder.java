/*
 * Connects the fragment's list view and confirm button to a found view. bind looks up each
 * required view by id, casts it into the target's field and gives the button a click listener that
 * calls onViewClicked. unbind clears both fields.
 */
package com.solnelix.zjtms.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

public class AlreadyDispatchFragment$$ViewBinder<T extends AlreadyDispatchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
        target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
        // DebouncingOnClickListener drops a click that follows another one too closely, so rapid
        // taps run onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.tvEnter = null;
    }
}
