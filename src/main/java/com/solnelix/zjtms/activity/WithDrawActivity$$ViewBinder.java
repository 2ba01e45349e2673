/*
 * Binds WithDrawActivity's layout views to its fields and routes clicks to its onViewClicked
 * handler. bind looks up each ID in source and casts it into the matching field. For the back
 * icon, the confirm button and the all-balance button it also attaches a click listener that
 * passes the clicked view to target.onViewClicked, where a switch on the view ID picks the action.
 * unbind clears the stored fields so the target no longer references its views.
 */
package com.solnelix.zjtms.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class WithDrawActivity$$ViewBinder<T extends com.solnelix.zjtms.activity.WithDrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the ID is absent from the layout, so
    // every ID bound here must exist in activity_with_draw.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          // DebouncingOnClickListener collapses rapid repeated taps into one doClick call, so a
          // double tap does not run the handler twice in a row.
          @Override
          public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_bankName, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bankName, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_cardNum, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_cardNum, "field 'tvCardNum'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    // tv_all is wired for clicks only and has no field, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields drops the activity's references to its views.
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.tvBankName = null;
    target.tvCardNum = null;
    target.etAmount = null;
    target.tvBalance = null;
    target.tvAttention = null;
    target.tvEnter = null;
  }
}
