/*
 * Connects PaymentActivity's view fields and click handling to an inflated layout. bind looks up
 * fourteen views by id in the given source and casts each into the matching field of the target.
 * Five of them get a click listener that forwards to target.onViewClicked: the back arrow, the
 * exchange text, both pay-method rows and the confirm text. unbind reverses only the field part,
 * setting all fourteen fields back to null.
 */
package com.solnelix.zjtms.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused throughout, so each listener is attached to the view just found, before
    // the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on the back
    // arrow reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can pick its branch by getId(); that
        // is why all five listeners can share one handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.layout_exchange, "field 'layoutExchange'");
    target.layoutExchange = finder.castView(view, R.id.layout_exchange, "field 'layoutExchange'");
    view = finder.findRequiredView(source, R.id.tv_exchangeRate, "field 'tvExchangeRate'");
    target.tvExchangeRate = finder.castView(view, R.id.tv_exchangeRate, "field 'tvExchangeRate'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.tv_deduction, "field 'tvDeduction'");
    target.tvDeduction = finder.castView(view, R.id.tv_deduction, "field 'tvDeduction'");
    view = finder.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = finder.castView(view, R.id.tv_exchange, "field 'tvExchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_totalIntegral, "field 'tvTotalIntegral'");
    target.tvTotalIntegral = finder.castView(view, R.id.tv_totalIntegral, "field 'tvTotalIntegral'");
    view = finder.findRequiredView(source, R.id.iv_balancePay, "field 'ivBalancePay'");
    target.ivBalancePay = finder.castView(view, R.id.iv_balancePay, "field 'ivBalancePay'");
    view = finder.findRequiredView(source, R.id.layout_balancePay, "field 'layoutBalancePay' and method 'onViewClicked'");
    target.layoutBalancePay = finder.castView(view, R.id.layout_balancePay, "field 'layoutBalancePay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bankCardPay, "field 'ivBankCardPay'");
    target.ivBankCardPay = finder.castView(view, R.id.iv_bankCardPay, "field 'ivBankCardPay'");
    view = finder.findRequiredView(source, R.id.layout_bankCardPay, "field 'layoutBankCardPay' and method 'onViewClicked'");
    target.layoutBankCardPay = finder.castView(view, R.id.layout_bankCardPay, "field 'layoutBankCardPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.layoutExchange = null;
    target.tvExchangeRate = null;
    target.editText = null;
    target.tvDeduction = null;
    target.tvExchange = null;
    target.tvTotalIntegral = null;
    target.ivBalancePay = null;
    target.layoutBalancePay = null;
    target.ivBankCardPay = null;
    target.layoutBankCardPay = null;
    target.tvTotal = null;
    target.tvEnter = null;
  }
}
