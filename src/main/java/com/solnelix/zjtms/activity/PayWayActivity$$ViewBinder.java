/*
 * Wires PayWayActivity's views for ButterKnife. bind looks up each view by id in source through
 * the Finder and casts it into the matching field of the target. It also attaches click listeners
 * that all forward to the single target.onViewClicked method, which tells the views apart by id.
 * The four payType row layouts get a listener but no field. unbind nulls every field that bind
 * assigned, so bind must run before the target reads any of them, and the fields are unusable
 * after unbind.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

/**
 * T is bounded to PayWayActivity so the binder can write that activity's package-private view
 * fields directly.
 */
public class PayWayActivity$$ViewBinder<T extends com.solnelix.zjtms.activity.PayWayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field and method when the id is absent from
    // the layout, so a renamed or removed id shows up at bind time rather than as a later null
    // field.
    view = (View) finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = (ImageView) finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // DebouncingOnClickListener drops a rapid repeat click that arrives before the first has been
    // handled, so a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one expression; castView reports the
    // field name if the view is not of the declared type.
    target.titleBarTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'"), R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.etAmountBefore = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_amount_before, "field 'etAmountBefore'"), R.id.et_amount_before, "field 'etAmountBefore'");
    target.tvPayTypeBefore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_payType_before, "field 'tvPayTypeBefore'"), R.id.tv_payType_before, "field 'tvPayTypeBefore'");
    target.etAmountSign = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_amount_sign, "field 'etAmountSign'"), R.id.et_amount_sign, "field 'etAmountSign'");
    target.tvPayTypeSign = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_payType_sign, "field 'tvPayTypeSign'"), R.id.tv_payType_sign, "field 'tvPayTypeSign'");
    target.etAmountReceipt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_amount_receipt, "field 'etAmountReceipt'"), R.id.et_amount_receipt, "field 'etAmountReceipt'");
    target.tvPayTypeReceipt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_payType_receipt, "field 'tvPayTypeReceipt'"), R.id.tv_payType_receipt, "field 'tvPayTypeReceipt'");
    target.etAmountCycle = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_amount_cycle, "field 'etAmountCycle'"), R.id.et_amount_cycle, "field 'etAmountCycle'");
    target.tvPayTypeCycle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_payType_cycle, "field 'tvPayTypeCycle'"), R.id.tv_payType_cycle, "field 'tvPayTypeCycle'");
    view = (View) finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = (TextView) finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    // The confirm button uses the same debounced forwarding, so a double tap does not run the
    // confirm path twice in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four row layouts only receive a listener; their inner text views are bound separately
    // above as fields.
    view = (View) finder.findRequiredView(source, R.id.layout_payType_before, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_payType_sign, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_payType_receipt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_payType_cycle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the eleven fields set in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.etAmountBefore = null;
    target.tvPayTypeBefore = null;
    target.etAmountSign = null;
    target.tvPayTypeSign = null;
    target.etAmountReceipt = null;
    target.tvPayTypeReceipt = null;
    target.etAmountCycle = null;
    target.tvPayTypeCycle = null;
    target.tvEnter = null;
  }
}
