/*
 * Connects CouponActivity's layout to its fields and its click handler. bind looks up each view by
 * id in the source and casts it into the matching field of the target. For the back arrow and the
 * five filter tabs it also installs a debouncing listener that passes the tapped view to
 * onViewClicked. unbind nulls the same eight fields, so the activity no longer holds the views.
 * bind must run after the content view is set, because every lookup is required and ButterKnife
 * fails when an id is absent.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

/**
 * T is bounded by CouponActivity so that the bound fields and onViewClicked can be written
 * directly, which means they must stay non-private.
 */
public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field and the method only for the error message raised when the
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unclaimed, "field 'tvUnclaimed' and method 'onViewClicked'");
    target.tvUnclaimed = finder.castView(view, R.id.tv_unclaimed, "field 'tvUnclaimed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notUsed, "field 'tvNotUsed' and method 'onViewClicked'");
    target.tvNotUsed = finder.castView(view, R.id.tv_notUsed, "field 'tvNotUsed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invalid, "field 'tvInvalid' and method 'onViewClicked'");
    target.tvInvalid = finder.castView(view, R.id.tv_invalid, "field 'tvInvalid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_used, "field 'tvUsed' and method 'onViewClicked'");
    target.tvUsed = finder.castView(view, R.id.tv_used, "field 'tvUsed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached to the list here; the activity wires refresh and load-more itself in
    // Init.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.tvAll = null;
    target.tvUnclaimed = null;
    target.tvNotUsed = null;
    target.tvInvalid = null;
    target.tvUsed = null;
    target.recyclerView = null;
  }
}
