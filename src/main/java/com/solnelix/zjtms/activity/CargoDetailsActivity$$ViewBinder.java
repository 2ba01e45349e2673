/*
 * Connects CargoDetailsActivity's layout views to its fields and sends its clicks to one handler.
 * bind looks up each view by id through the Finder, casts it to the field's type and stores it on
 * the target. For the back icon and the tv_group, tv_single, tv_checkOffer, tv_cancleOffer and
 * tv_editOffer views, bind also attaches a debouncing click listener that calls
 * target.onViewClicked. unbind sets back to null every field that bind filled. bind must run after
 * the layout is set and before any of these fields is read, and unbind reverses it.
 */
package com.solnelix.zjtms.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

/**
 * The type parameter is bounded by CargoDetailsActivity so bind and unbind can write its fields
 * directly. Those fields have no access modifier, so this class must stay in the same package as
 * the activity.
 */
public class CargoDetailsActivity$$ViewBinder<T extends com.solnelix.zjtms.activity.CargoDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views, normally the activity itself. Each lookup
   * is required, so a layout without one of these ids makes bind fail, and the description string
   * appears in the failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call must come right after its
    // own lookup, before the next lookup reassigns view, or the listener lands on the wrong
    // widget.
    View view;
    // The description names both the field and the click method because this one view serves both
    // roles.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // DebouncingOnClickListener lets a click through only when no other click has just been
    // handled, which guards against rapid double taps opening two dialogs or firing two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is declared final so the anonymous listener can capture it. Every click-enabled
        // view ends up in the same onViewClicked, which then chooses its action by view id.
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.layout_successTips, "field 'layoutSuccessTips'");
    target.layoutSuccessTips = finder.castView(view, R.id.layout_successTips, "field 'layoutSuccessTips'");
    view = finder.findRequiredView(source, R.id.tv_originating, "field 'tvOriginating'");
    target.tvOriginating = finder.castView(view, R.id.tv_originating, "field 'tvOriginating'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_destination, "field 'tvDestination'");
    target.tvDestination = finder.castView(view, R.id.tv_destination, "field 'tvDestination'");
    view = finder.findRequiredView(source, R.id.tv_loadingTime, "field 'tvLoadingTime'");
    target.tvLoadingTime = finder.castView(view, R.id.tv_loadingTime, "field 'tvLoadingTime'");
    view = finder.findRequiredView(source, R.id.tv_arrivalTime, "field 'tvArrivalTime'");
    target.tvArrivalTime = finder.castView(view, R.id.tv_arrivalTime, "field 'tvArrivalTime'");
    view = finder.findRequiredView(source, R.id.layout_addr, "field 'layoutAddr'");
    target.layoutAddr = finder.castView(view, R.id.layout_addr, "field 'layoutAddr'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_carType, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.tv_carType, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.tv_translateType, "field 'tvTranslateType'");
    target.tvTranslateType = finder.castView(view, R.id.tv_translateType, "field 'tvTranslateType'");
    view = finder.findRequiredView(source, R.id.layout_goods, "field 'layoutGoods'");
    target.layoutGoods = finder.castView(view, R.id.layout_goods, "field 'layoutGoods'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tv_offerPrice, "field 'tvOfferPrice'");
    target.tvOfferPrice = finder.castView(view, R.id.tv_offerPrice, "field 'tvOfferPrice'");
    view = finder.findRequiredView(source, R.id.tv_offerCount, "field 'tvOfferCount'");
    target.tvOfferCount = finder.castView(view, R.id.tv_offerCount, "field 'tvOfferCount'");
    view = finder.findRequiredView(source, R.id.layout_offerInfo, "field 'layoutOfferInfo'");
    target.layoutOfferInfo = finder.castView(view, R.id.layout_offerInfo, "field 'layoutOfferInfo'");
    view = finder.findRequiredView(source, R.id.tv_priceType, "field 'tvPriceType'");
    target.tvPriceType = finder.castView(view, R.id.tv_priceType, "field 'tvPriceType'");
    view = finder.findRequiredView(source, R.id.tv_commission, "field 'tvCommission'");
    target.tvCommission = finder.castView(view, R.id.tv_commission, "field 'tvCommission'");
    view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice'");
    target.tvInvoice = finder.castView(view, R.id.tv_invoice, "field 'tvInvoice'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view = finder.findRequiredView(source, R.id.tv_payType, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_payType, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_contarctName, "field 'tvContarctName'");
    target.tvContarctName = finder.castView(view, R.id.tv_contarctName, "field 'tvContarctName'");
    view = finder.findRequiredView(source, R.id.tv_contarctTel, "field 'tvContarctTel'");
    target.tvContarctTel = finder.castView(view, R.id.tv_contarctTel, "field 'tvContarctTel'");
    view = finder.findRequiredView(source, R.id.layout_contarct, "field 'layoutContarct'");
    target.layoutContarct = finder.castView(view, R.id.layout_contarct, "field 'layoutContarct'");
    view = finder.findRequiredView(source, R.id.tv_leftTime, "field 'tvLeftTime'");
    target.tvLeftTime = finder.castView(view, R.id.tv_leftTime, "field 'tvLeftTime'");
    // tv_group gets both a field and the shared click handler. The activity also enables or
    // disables this view, and a disabled view receives no clicks.
    view = finder.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onViewClicked'");
    target.tvGroup = finder.castView(view, R.id.tv_group, "field 'tvGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // tv_single follows the same pattern as tv_group: it is stored in a field and routed to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle' and method 'onViewClicked'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_biddingOption, "field 'layoutBiddingOption'");
    target.layoutBiddingOption = finder.castView(view, R.id.layout_biddingOption, "field 'layoutBiddingOption'");
    view = finder.findRequiredView(source, R.id.tv_offerDetails, "field 'tvOfferDetails'");
    target.tvOfferDetails = finder.castView(view, R.id.tv_offerDetails, "field 'tvOfferDetails'");
    // tv_checkOffer is clickable through the shared handler, and in the activity that click closes
    // the screen with a result.
    view = finder.findRequiredView(source, R.id.tv_checkOffer, "field 'tvCheckOffer' and method 'onViewClicked'");
    target.tvCheckOffer = finder.castView(view, R.id.tv_checkOffer, "field 'tvCheckOffer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_myOffer, "field 'layoutMyOffer'");
    target.layoutMyOffer = finder.castView(view, R.id.layout_myOffer, "field 'layoutMyOffer'");
    // tv_cancleOffer is wired to the shared handler, which opens a confirmation dialog before
    // cancelling a bid.
    view = finder.findRequiredView(source, R.id.tv_cancleOffer, "field 'tvCancleOffer' and method 'onViewClicked'");
    target.tvCancleOffer = finder.castView(view, R.id.tv_cancleOffer, "field 'tvCancleOffer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // tv_editOffer is wired to the shared handler; the activity may disable it based on the
    // cargo's group and price type.
    view = finder.findRequiredView(source, R.id.tv_editOffer, "field 'tvEditOffer' and method 'onViewClicked'");
    target.tvEditOffer = finder.castView(view, R.id.tv_editOffer, "field 'tvEditOffer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_myOfferOption, "field 'layoutMyOfferOption'");
    target.layoutMyOfferOption = finder.castView(view, R.id.layout_myOfferOption, "field 'layoutMyOfferOption'");
  }

  /**
   * unbind clears each field that bind set, in the same order, so the target keeps no references
   * to these views. It does not remove the click listeners from the views.
   */
  @Override
  public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.layoutSuccessTips = null;
    target.tvOriginating = null;
    target.tvDistance = null;
    target.tvDestination = null;
    target.tvLoadingTime = null;
    target.tvArrivalTime = null;
    target.layoutAddr = null;
    target.recyclerView = null;
    target.tvTotal = null;
    target.tvCarType = null;
    target.tvTranslateType = null;
    target.layoutGoods = null;
    target.ivStatus = null;
    target.tvOfferPrice = null;
    target.tvOfferCount = null;
    target.layoutOfferInfo = null;
    target.tvPriceType = null;
    target.tvCommission = null;
    target.tvInvoice = null;
    target.tvAttention = null;
    target.tvPayType = null;
    target.tvContarctName = null;
    target.tvContarctTel = null;
    target.layoutContarct = null;
    target.tvLeftTime = null;
    target.tvGroup = null;
    target.tvSingle = null;
    target.layoutBiddingOption = null;
    target.tvOfferDetails = null;
    target.tvCheckOffer = null;
    target.layoutMyOffer = null;
    target.tvCancleOffer = null;
    target.tvEditOffer = null;
    target.layoutMyOfferOption = null;
  }
}
