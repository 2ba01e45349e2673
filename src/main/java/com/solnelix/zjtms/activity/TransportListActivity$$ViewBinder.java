/*
 * Connects the views of a TransportListActivity layout to the activity's fields and routes their
 * clicks to it. bind looks up nine views in the source by id and stores each one in the matching
 * target field. Seven of those views get a click listener that forwards to onViewClicked: the back
 * icon, the bottom-right button and the five status tabs. unbind nulls the same nine fields so the
 * activity stops referring to the views.
 */
package com.solnelix.zjtms.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class TransportListActivity$$ViewBinder<T extends com.solnelix.zjtms.activity.TransportListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no view with this id. The description
    // string names the field and method that needed the view, for the error message.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled. This guards onViewClicked against double taps that would start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text and the list view get only a field, with no click listener.
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_bottom_right, "field 'tvBottomRight' and method 'onViewClicked'");
    target.tvBottomRight = finder.castView(view, R.id.tv_bottom_right, "field 'tvBottomRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_canvassing, "field 'tvCanvassing' and method 'onViewClicked'");
    target.tvCanvassing = finder.castView(view, R.id.tv_canvassing, "field 'tvCanvassing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_transport, "field 'tvTransport' and method 'onViewClicked'");
    target.tvTransport = finder.castView(view, R.id.tv_transport, "field 'tvTransport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_signed, "field 'tvSigned' and method 'onViewClicked'");
    target.tvSigned = finder.castView(view, R.id.tv_signed, "field 'tvSigned'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receipt, "field 'tvReceipt' and method 'onViewClicked'");
    target.tvReceipt = finder.castView(view, R.id.tv_receipt, "field 'tvReceipt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field after unbind means a later use of a view reference fails fast
    // instead of touching a detached view.
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.recyclerView = null;
    target.tvBottomRight = null;
    target.tvAll = null;
    target.tvCanvassing = null;
    target.tvTransport = null;
    target.tvSigned = null;
    target.tvReceipt = null;
  }
}
