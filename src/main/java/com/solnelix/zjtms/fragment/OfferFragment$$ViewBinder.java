/*
 * Connects an OfferFragment instance to its inflated layout. bind looks up each required view by
 * ID in source, casts it to the field's type and stores it on target. The four filter tabs also
 * get a debounced click listener that passes the clicked view to target.onViewClicked. unbind
 * clears the same eight fields, so the fragment stops holding views once its layout is gone.
 */
package com.solnelix.zjtms.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

public class OfferFragment$$ViewBinder<T extends OfferFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the ID is missing from the
    // layout, so a removed ID fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // current one, so a quick double tap on a tab starts one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bidding, "field 'tvBidding' and method 'onViewClicked'");
    target.tvBidding = finder.castView(view, R.id.tv_bidding, "field 'tvBidding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unbid, "field 'tvUnbid' and method 'onViewClicked'");
    target.tvUnbid = finder.castView(view, R.id.tv_unbid, "field 'tvUnbid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bid, "field 'tvBid' and method 'onViewClicked'");
    target.tvBid = finder.castView(view, R.id.tv_bid, "field 'tvBid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    // The field is declared as a plain View, so no cast is needed.
    target.empty_view = view;
  }

  /**
   * Listeners set in bind stay attached to the views; only the fragment's references are cleared.
   */
  @Override public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.tvAll = null;
    target.tvBidding = null;
    target.tvUnbid = null;
    target.tvBid = null;
    target.recyclerView = null;
    target.empty_view = null;
  }
}
