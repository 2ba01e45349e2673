/*
 * Binds ShopFragment's title text and list view by ID, failing at bind time if either is missing
 * from the layout. unbind clears both references so the fragment stops holding views after its
 * layout is gone.
 */
package com.solnelix.zjtms.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.titleBarTvTitle = null;
    target.recyclerView = null;
  }
}
