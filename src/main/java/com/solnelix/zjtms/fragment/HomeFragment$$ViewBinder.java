/*
 * Binds the views of a HomeFragment by resource id and detaches them again. bind looks up each
 * required view in the source, casts it to the field's type and stores it on the target. Nine
 * views, the service icon and eight tappable containers, also get a debouncing click listener that
 * passes the tapped view to onViewClicked, which picks its action by view id. unbind sets the same
 * 23 fields back to null, so the fragment may touch them only between a bind and the next unbind.
 */
package com.solnelix.zjtms.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

/**
 * Typed on T extends HomeFragment so one binder serves the fragment and any subclass; it writes
 * the fields directly, which is why they cannot be private in the fragment.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind and finder resolves ids against it. Lookups
   * run top to bottom, and the first id missing from the layout stops binding with an exception
   * carrying the quoted description, leaving earlier fields set and later ones unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, and castView checks the view against the
    // field type, so a layout edit that drops or retypes this id fails here rather than later as a
    // null or cast error inside the fragment.
    view = finder.findRequiredView(source, R.id.iv_service, "field 'ivService' and method 'onViewClicked'");
    target.ivService = finder.castView(view, R.id.iv_service, "field 'ivService'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click from
    // any debounced view is still pending, so a double tap does not start two screens; p0 is the
    // tapped view, whose id chooses the branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Badge text views get no listener; only the layouts that contain them react to taps.
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.reLayout_message, "field 'reLayoutMessage' and method 'onViewClicked'");
    target.reLayoutMessage = finder.castView(view, R.id.reLayout_message, "field 'reLayoutMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_canvassion, "field 'tvCanvassion'");
    target.tvCanvassion = finder.castView(view, R.id.tv_canvassion, "field 'tvCanvassion'");
    view = finder.findRequiredView(source, R.id.layout_canvassion, "field 'layoutCanvassion' and method 'onViewClicked'");
    target.layoutCanvassion = finder.castView(view, R.id.layout_canvassion, "field 'layoutCanvassion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_arrival, "field 'tvArrival'");
    target.tvArrival = finder.castView(view, R.id.tv_arrival, "field 'tvArrival'");
    view = finder.findRequiredView(source, R.id.layout_arrival, "field 'layoutArrival' and method 'onViewClicked'");
    target.layoutArrival = finder.castView(view, R.id.layout_arrival, "field 'layoutArrival'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receipt, "field 'tvReceipt'");
    target.tvReceipt = finder.castView(view, R.id.tv_receipt, "field 'tvReceipt'");
    view = finder.findRequiredView(source, R.id.layout_receipt, "field 'layoutReceipt' and method 'onViewClicked'");
    target.layoutReceipt = finder.castView(view, R.id.layout_receipt, "field 'layoutReceipt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.layout_order, "field 'layoutOrder' and method 'onViewClicked'");
    target.layoutOrder = finder.castView(view, R.id.layout_order, "field 'layoutOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dispatch, "field 'tvDispatch'");
    target.tvDispatch = finder.castView(view, R.id.tv_dispatch, "field 'tvDispatch'");
    view = finder.findRequiredView(source, R.id.layout_dispatch, "field 'layoutDispatch' and method 'onViewClicked'");
    target.layoutDispatch = finder.castView(view, R.id.layout_dispatch, "field 'layoutDispatch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_transport, "field 'tvTransport'");
    target.tvTransport = finder.castView(view, R.id.tv_transport, "field 'tvTransport'");
    view = finder.findRequiredView(source, R.id.layout_transport, "field 'layoutTransport' and method 'onViewClicked'");
    target.layoutTransport = finder.castView(view, R.id.layout_transport, "field 'layoutTransport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_abnormal, "field 'tvAbnormal'");
    target.tvAbnormal = finder.castView(view, R.id.tv_abnormal, "field 'tvAbnormal'");
    view = finder.findRequiredView(source, R.id.layout_abnormal, "field 'layoutAbnormal' and method 'onViewClicked'");
    target.layoutAbnormal = finder.castView(view, R.id.layout_abnormal, "field 'layoutAbnormal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last six views (two recycler lists, the slider, its wrapper, the refresh layout and a
    // plain container) take no click handler; the fragment configures them itself.
    view = finder.findRequiredView(source, R.id.recyclerView_ad, "field 'recyclerViewAd'");
    target.recyclerViewAd = finder.castView(view, R.id.recyclerView_ad, "field 'recyclerViewAd'");
    view = finder.findRequiredView(source, R.id.sliderLayout, "field 'sliderLayout'");
    target.sliderLayout = finder.castView(view, R.id.sliderLayout, "field 'sliderLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView_msg, "field 'recyclerViewMsg'");
    target.recyclerViewMsg = finder.castView(view, R.id.recyclerView_msg, "field 'recyclerViewMsg'");
    view = finder.findRequiredView(source, R.id.swipRefresh, "field 'swipRefresh'");
    target.swipRefresh = finder.castView(view, R.id.swipRefresh, "field 'swipRefresh'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.layout_slider, "field 'layoutSlider'");
    target.layoutSlider = finder.castView(view, R.id.layout_slider, "field 'layoutSlider'");
  }

  /**
   * Clears all 23 references so the fragment holds no views after its view hierarchy is torn down.
   * Code that runs later, such as a network callback, has to check for null before using them. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivService = null;
    target.tvMessage = null;
    target.reLayoutMessage = null;
    target.tvCanvassion = null;
    target.layoutCanvassion = null;
    target.tvArrival = null;
    target.layoutArrival = null;
    target.tvReceipt = null;
    target.layoutReceipt = null;
    target.tvOrder = null;
    target.layoutOrder = null;
    target.tvDispatch = null;
    target.layoutDispatch = null;
    target.tvTransport = null;
    target.layoutTransport = null;
    target.tvAbnormal = null;
    target.layoutAbnormal = null;
    target.recyclerViewAd = null;
    target.sliderLayout = null;
    target.recyclerViewMsg = null;
    target.swipRefresh = null;
    target.layout = null;
    target.layoutSlider = null;
  }
}
