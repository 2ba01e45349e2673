/*
 * Wires AboutActivity's annotated fields to its layout. bind finds each required view by id, casts
 * it into the matching field and sends back-icon clicks to onViewClicked; unbind sets the three
 * fields back to null.
 */
package com.solnelix.zjtms.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class AboutActivity$$ViewBinder<T extends com.solnelix.zjtms.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method, so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.futianxia, "field 'futianxia'");
    target.futianxia = finder.castView(view, R.id.futianxia, "field 'futianxia'");
  }

  @Override public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.futianxia = null;
  }
}
