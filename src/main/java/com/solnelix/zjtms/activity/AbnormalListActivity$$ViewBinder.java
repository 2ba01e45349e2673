/*
 * Connects AbnormalListActivity's annotated fields to views in its layout. bind looks up each
 * required id, casts it into the matching field and routes back-icon clicks to onViewClicked;
 * unbind clears those same three fields.
 */
package com.solnelix.zjtms.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class AbnormalListActivity$$ViewBinder<T extends com.solnelix.zjtms.activity.AbnormalListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // DebouncingOnClickListener drops clicks that follow another too closely, so rapid taps on the
    // back icon do not call onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.recyclerView = null;
  }
}
