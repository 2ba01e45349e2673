/*
 * Connects DispatchCenterActivity's layout to its fields and its click handler. bind finds each
 * view by id and stores it in the target's field. It routes taps on the back arrow, both tabs and
 * the guide image through a debouncing listener to onViewClicked. unbind clears the five stored
 * fields.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class DispatchCenterActivity$$ViewBinder<T extends DispatchCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // These tab listeners must exist before the activity's Init runs, because Init triggers the
    // waiting tab through callOnClick.
    view = finder.findRequiredView(source, R.id.tv_waiting, "field 'tvWaiting' and method 'onViewClicked'");
    target.tvWaiting = finder.castView(view, R.id.tv_waiting, "field 'tvWaiting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_already, "field 'tvAlready' and method 'onViewClicked'");
    target.tvAlready = finder.castView(view, R.id.tv_already, "field 'tvAlready'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the field is set for the overlay; taps that dismiss it come from iv_guide below.
    view = finder.findRequiredView(source, R.id.layout_guide, "field 'layoutGuide'");
    target.layoutGuide = finder.castView(view, R.id.layout_guide, "field 'layoutGuide'");
    // The guide image has no field; it is looked up only to attach the click listener, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_guide, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.tvWaiting = null;
    target.tvAlready = null;
    target.layoutGuide = null;
  }
}
