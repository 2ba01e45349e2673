/*
 * Wires WalletActivity's views and click handling. bind looks up each view in source by resource
 * id and stores the ones the activity keeps as fields. It attaches debouncing click listeners that
 * all forward to the activity's single onViewClicked(View) handler. unbind clears only the stored
 * fields and leaves the listeners on the views. bind has to run before the activity touches any of
 * these fields, so onCreate calls ButterKnife.bind right after setContentView.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so every id listed here has to exist in the inflated
   * layout. The description string names the field or method that needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // The listener passes the clicked view on, so onViewClicked can tell the sources apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.layout_personal, "field 'layoutPersonal'");
    target.layoutPersonal = finder.castView(view, R.id.layout_personal, "field 'layoutPersonal'");
    // The company withdrawal row is both stored and made clickable, because Init toggles its
    // visibility.
    view = finder.findRequiredView(source, R.id.layout_withdraw_e, "field 'layoutWithdrawE' and method 'onViewClicked'");
    target.layoutWithdrawE = finder.castView(view, R.id.layout_withdraw_e, "field 'layoutWithdrawE'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_accountName, "field 'tvAccountName'");
    target.tvAccountName = finder.castView(view, R.id.tv_accountName, "field 'tvAccountName'");
    view = finder.findRequiredView(source, R.id.tv_cardNum, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_cardNum, "field 'tvCardNum'");
    view = finder.findRequiredView(source, R.id.tv_bankName, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bankName, "field 'tvBankName'");
    // The recharge, withdraw, transaction-details and reset-password rows only get a listener. The
    // activity keeps no field for them, so unbind has nothing to clear for these four.
    view = finder.findRequiredView(source, R.id.layout_recharge, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_withdraw, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_transactionDetails, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_resetPwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the eight stored view references so the activity no longer holds the views. The fields
   * must not be read after this.
   */
  @Override public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.tvBalance = null;
    target.layoutPersonal = null;
    target.layoutWithdrawE = null;
    target.tvAccountName = null;
    target.tvCardNum = null;
    target.tvBankName = null;
  }
}
