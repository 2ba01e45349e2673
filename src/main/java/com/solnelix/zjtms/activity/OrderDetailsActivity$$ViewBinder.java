/*
 * Connects the order-details screen's fields to the views in its inflated layout and undoes that
 * link afterwards. bind looks up each view by id in source, casts it to the field's type and
 * stores it on the target activity. Four of those views also get click listeners that all forward
 * to the activity's single onViewClicked handler. unbind clears the same fields so the activity
 * stops holding on to views it no longer shows.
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
 * ButterKnife.bind(activity) finds this binder by the activity's class name and calls bind; it
 * needs every bound field on OrderDetailsActivity to stay non-private and keep its name and id.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once while the activity is being created, after setContentView, so every id below must
   * exist in activity_order_details.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached right after its own lookup,
    // while the variable still points at that view.
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so that text only
    // names the field and method involved.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    // castView checks the view against the field's declared type; an ImageView field bound to
    // another widget type fails here rather than later.
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap on the
    // back arrow only calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        // The back arrow, the picture chooser and both bottom buttons all call the same handler,
        // which tells them apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // The title bar, status and order number views are filled with text or made visible by the
    // activity; they have no listeners.
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_orderNo, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_orderNo, "field 'tvOrderNo'");
    // Tapping the empty-picture area opens the media picker from the shared handler.
    view = finder.findRequiredView(source, R.id.layout_choosePic, "field 'layoutChoosePic' and method 'onViewClicked'");
    target.layoutChoosePic = finder.castView(view, R.id.layout_choosePic, "field 'layoutChoosePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The horizontal strip of receipt pictures; it replaces the layout_choosePic area once a
    // picture exists.
    view = finder.findRequiredView(source, R.id.recyclerView_img, "field 'recyclerViewImg'");
    target.recyclerViewImg = finder.castView(view, R.id.recyclerView_img, "field 'recyclerViewImg'");
    // The receipt, abnormal, transport and expenses sections are layouts whose visibility the
    // activity toggles per order status.
    view = finder.findRequiredView(source, R.id.layout_receipt, "field 'layoutReceipt'");
    target.layoutReceipt = finder.castView(view, R.id.layout_receipt, "field 'layoutReceipt'");
    // Departure and arrival address lines, then the goods list and the route and schedule lines.
    view = finder.findRequiredView(source, R.id.tv_originating, "field 'tvOriginating'");
    target.tvOriginating = finder.castView(view, R.id.tv_originating, "field 'tvOriginating'");
    view = finder.findRequiredView(source, R.id.tv_originating_detail, "field 'tvOriginatingDetail'");
    target.tvOriginatingDetail = finder.castView(view, R.id.tv_originating_detail, "field 'tvOriginatingDetail'");
    view = finder.findRequiredView(source, R.id.tv_sender, "field 'tvSender'");
    target.tvSender = finder.castView(view, R.id.tv_sender, "field 'tvSender'");
    view = finder.findRequiredView(source, R.id.tv_destination, "field 'tvDestination'");
    target.tvDestination = finder.castView(view, R.id.tv_destination, "field 'tvDestination'");
    view = finder.findRequiredView(source, R.id.tv_destination_details, "field 'tvDestinationDetails'");
    target.tvDestinationDetails = finder.castView(view, R.id.tv_destination_details, "field 'tvDestinationDetails'");
    view = finder.findRequiredView(source, R.id.tv_recipients, "field 'tvRecipients'");
    target.tvRecipients = finder.castView(view, R.id.tv_recipients, "field 'tvRecipients'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_carType, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.tv_carType, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.tv_loadingTime, "field 'tvLoadingTime'");
    target.tvLoadingTime = finder.castView(view, R.id.tv_loadingTime, "field 'tvLoadingTime'");
    view = finder.findRequiredView(source, R.id.tv_arrivalTime, "field 'tvArrivalTime'");
    target.tvArrivalTime = finder.castView(view, R.id.tv_arrivalTime, "field 'tvArrivalTime'");
    view = finder.findRequiredView(source, R.id.tv_translateType, "field 'tvTranslateType'");
    target.tvTranslateType = finder.castView(view, R.id.tv_translateType, "field 'tvTranslateType'");
    // Warning, message and handling texts belong to the abnormal-event section.
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view = finder.findRequiredView(source, R.id.tv_warningContent, "field 'tvWarningContent'");
    target.tvWarningContent = finder.castView(view, R.id.tv_warningContent, "field 'tvWarningContent'");
    view = finder.findRequiredView(source, R.id.tv_warningType, "field 'tvWarningType'");
    target.tvWarningType = finder.castView(view, R.id.tv_warningType, "field 'tvWarningType'");
    view = finder.findRequiredView(source, R.id.tv_messageContent, "field 'tvMessageContent'");
    target.tvMessageContent = finder.castView(view, R.id.tv_messageContent, "field 'tvMessageContent'");
    view = finder.findRequiredView(source, R.id.tv_handleContent, "field 'tvHandleContent'");
    target.tvHandleContent = finder.castView(view, R.id.tv_handleContent, "field 'tvHandleContent'");
    view = finder.findRequiredView(source, R.id.layout_handle, "field 'layoutHandle'");
    target.layoutHandle = finder.castView(view, R.id.layout_handle, "field 'layoutHandle'");
    view = finder.findRequiredView(source, R.id.tv_warningTime, "field 'tvWarningTime'");
    target.tvWarningTime = finder.castView(view, R.id.tv_warningTime, "field 'tvWarningTime'");
    view = finder.findRequiredView(source, R.id.layout_abnormal, "field 'layoutAbnormal'");
    target.layoutAbnormal = finder.castView(view, R.id.layout_abnormal, "field 'layoutAbnormal'");
    view = finder.findRequiredView(source, R.id.layout_transport, "field 'layoutTransport'");
    target.layoutTransport = finder.castView(view, R.id.layout_transport, "field 'layoutTransport'");
    view = finder.findRequiredView(source, R.id.layout_expenses, "field 'layoutExpenses'");
    target.layoutExpenses = finder.castView(view, R.id.layout_expenses, "field 'layoutExpenses'");
    // The two bottom buttons get listeners; their labels and actions depend on the status the
    // activity was opened with.
    view = finder.findRequiredView(source, R.id.tv_bottom_left, "field 'tvBottomLeft' and method 'onViewClicked'");
    target.tvBottomLeft = finder.castView(view, R.id.tv_bottom_left, "field 'tvBottomLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bottom_right, "field 'tvBottomRight' and method 'onViewClicked'");
    target.tvBottomRight = finder.castView(view, R.id.tv_bottom_right, "field 'tvBottomRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Invoice and remark texts for the transport section, followed by the two expense grids.
    view = finder.findRequiredView(source, R.id.tv_invoice_transport, "field 'tvInvoiceTransport'");
    target.tvInvoiceTransport = finder.castView(view, R.id.tv_invoice_transport, "field 'tvInvoiceTransport'");
    view = finder.findRequiredView(source, R.id.tv_attention_transport, "field 'tvAttentionTransport'");
    target.tvAttentionTransport = finder.castView(view, R.id.tv_attention_transport, "field 'tvAttentionTransport'");
    view = finder.findRequiredView(source, R.id.tv_invoice_expenses, "field 'tvInvoiceExpenses'");
    target.tvInvoiceExpenses = finder.castView(view, R.id.tv_invoice_expenses, "field 'tvInvoiceExpenses'");
    view = finder.findRequiredView(source, R.id.recyclerView_expenses, "field 'recyclerViewExpenses'");
    target.recyclerViewExpenses = finder.castView(view, R.id.recyclerView_expenses, "field 'recyclerViewExpenses'");
    view = finder.findRequiredView(source, R.id.recyclerView_expenses_out, "field 'recyclerViewExpensesOut'");
    target.recyclerViewExpensesOut = finder.castView(view, R.id.recyclerView_expenses_out, "field 'recyclerViewExpensesOut'");
    // Customer and order-type lines shown for every status.
    view = finder.findRequiredView(source, R.id.tv_customerOrderId, "field 'tvCustomerOrderId'");
    target.tvCustomerOrderId = finder.castView(view, R.id.tv_customerOrderId, "field 'tvCustomerOrderId'");
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer'");
    target.tvCustomer = finder.castView(view, R.id.tv_customer, "field 'tvCustomer'");
    view = finder.findRequiredView(source, R.id.tv_orderType, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tv_orderType, "field 'tvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_collectionPayment, "field 'tvCollectionPayment'");
    target.tvCollectionPayment = finder.castView(view, R.id.tv_collectionPayment, "field 'tvCollectionPayment'");
    view = finder.findRequiredView(source, R.id.tv_deliveryType, "field 'tvDeliveryType'");
    target.tvDeliveryType = finder.castView(view, R.id.tv_deliveryType, "field 'tvDeliveryType'");
  }

  /**
   * Clears every field that bind assigned; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    // After this, touching any of these fields from a late callback gives a NullPointerException,
    // so work that finishes after unbind must not use them.
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.tvStatus = null;
    target.tvOrderNo = null;
    target.layoutChoosePic = null;
    target.recyclerViewImg = null;
    target.layoutReceipt = null;
    target.tvOriginating = null;
    target.tvOriginatingDetail = null;
    target.tvSender = null;
    target.tvDestination = null;
    target.tvDestinationDetails = null;
    target.tvRecipients = null;
    target.recyclerView = null;
    target.tvTotal = null;
    target.tvCarType = null;
    target.tvLoadingTime = null;
    target.tvArrivalTime = null;
    target.tvTranslateType = null;
    target.tvAttention = null;
    target.tvWarningContent = null;
    target.tvWarningType = null;
    target.tvMessageContent = null;
    target.tvHandleContent = null;
    target.layoutHandle = null;
    target.tvWarningTime = null;
    target.layoutAbnormal = null;
    target.layoutTransport = null;
    target.layoutExpenses = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;
    target.tvInvoiceTransport = null;
    target.tvAttentionTransport = null;
    target.tvInvoiceExpenses = null;
    target.recyclerViewExpenses = null;
    target.recyclerViewExpensesOut = null;
    target.tvCustomerOrderId = null;
    target.tvCustomer = null;
    target.tvOrderType = null;
    target.tvCollectionPayment = null;
    target.tvDeliveryType = null;
  }
}
