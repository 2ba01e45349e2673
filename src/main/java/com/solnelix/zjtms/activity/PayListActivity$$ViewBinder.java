/*
 * Connects PayListActivity's fields to the views of its layout and sends clicks on the back icon
 * and the two tab labels to onViewClicked. bind looks up each id on the source, casts the found
 * view to the field's type and stores it on the target. unbind clears the same five fields. bind
 * must run before the activity reads any of these fields.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

public class PayListActivity$$ViewBinder<T extends PayListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field and method when the id is absent, so
    // a layout lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // The debouncing listener ignores repeat clicks that land in quick succession before passing
    // the click on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_unpaid, "field 'tvUnpaid' and method 'onViewClicked'");
    target.tvUnpaid = finder.castView(view, R.id.tv_unpaid, "field 'tvUnpaid'");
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
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Nulling every bound field lets the activity release its views; the fields must not be used
   * again until bind runs.
   */
  @Override public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.tvUnpaid = null;
    target.tvAlready = null;
    target.recyclerView = null;
  }
}
