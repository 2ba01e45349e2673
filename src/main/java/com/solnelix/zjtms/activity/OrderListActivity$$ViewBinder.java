/*
 * Wires OrderListActivity's views for ButterKnife. bind looks up each required view by resource ID
 * in the source, casts it into the matching field of the target, and gives the two title-bar icons
 * click listeners that forward to onViewClicked. unbind clears the same eight fields, so the
 * target stops holding references to its views once the binding is released.
 */
package com.solnelix.zjtms.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is missing from the layout. The description string names
    // both the field and the method, so the failure message shows which binding broke.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap reaches
    // onViewClicked only once. Both title-bar icons share that one handler, which tells them apart
    // by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.titleBar_iv_right, "field 'titleBarIvRight' and method 'onViewClicked'");
    target.titleBarIvRight = finder.castView(view, R.id.titleBar_iv_right, "field 'titleBarIvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field tvSelectTotal is bound to the ID tv_total, so the binding follows the field's
    // annotation rather than its name.
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvSelectTotal'");
    target.tvSelectTotal = finder.castView(view, R.id.tv_total, "field 'tvSelectTotal'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_status, "field 'recyclerViewStatus'");
    target.recyclerViewStatus = finder.castView(view, R.id.recyclerView_status, "field 'recyclerViewStatus'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
  }

  /**
   * Clears exactly the eight fields that bind set. The click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.titleBarIvRight = null;
    target.tvSelectTotal = null;
    target.recyclerView = null;
    target.recyclerViewStatus = null;
    target.ivLeft = null;
    target.ivRight = null;
  }
}
