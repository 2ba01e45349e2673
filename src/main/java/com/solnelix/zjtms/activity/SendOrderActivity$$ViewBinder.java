/*
 * Connects SendOrderActivity to its layout. bind finds six views by ID and assigns them to the
 * activity's fields. Clicks on the back icon, the route chooser row and the confirm text all go to
 * the one onViewClicked(View) method, which tells them apart by the clicked view's ID. unbind sets
 * all six fields back to null.
 */
package com.solnelix.zjtms.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class SendOrderActivity$$ViewBinder<T extends SendOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // The debouncing listener drops a click that arrives right after another one. It passes the
    // clicked view so the shared handler can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_conten, "field 'tvConten'");
    target.tvConten = finder.castView(view, R.id.tv_conten, "field 'tvConten'");
    view = finder.findRequiredView(source, R.id.layout_choose, "field 'layoutChoose' and method 'onViewClicked'");
    target.layoutChoose = finder.castView(view, R.id.layout_choose, "field 'layoutChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Every field that bind sets has to be cleared here; a view assigned in bind but left out here
   * stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.tvConten = null;
    target.layoutChoose = null;
    target.recyclerView = null;
    target.tvEnter = null;
  }
}
