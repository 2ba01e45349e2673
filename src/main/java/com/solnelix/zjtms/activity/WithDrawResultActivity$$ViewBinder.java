/*
 * Binds WithDrawResultActivity's layout views to its fields and sends clicks on the back icon and
 * the confirm button to its onViewClicked. bind looks up each ID in source, fails with the quoted
 * description if one is missing from the layout, and casts the view into its field. unbind nulls
 * every field that bind set.
 */
package com.solnelix.zjtms.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class WithDrawResultActivity$$ViewBinder<T extends com.solnelix.zjtms.activity.WithDrawResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          // Each tap is forwarded with the clicked view, so onViewClicked tells the back icon from
          // the confirm button by its ID.
          @Override
          public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    // The image, result text, reason, account and amount views get no listeners; Init fills them
    // from the PayResultBean.
    view = finder.findRequiredView(source, R.id.iv_result, "field 'ivResult'");
    target.ivResult = finder.castView(view, R.id.iv_result, "field 'ivResult'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.tv_accountName, "field 'tvAccountName'");
    target.tvAccountName = finder.castView(view, R.id.tv_accountName, "field 'tvAccountName'");
    view = finder.findRequiredView(source, R.id.tv_withDrawAmount, "field 'tvWithDrawAmount'");
    target.tvWithDrawAmount = finder.castView(view, R.id.tv_withDrawAmount, "field 'tvWithDrawAmount'");
    // tvEnter is both stored and clickable: Init relabels it according to the result, and its
    // click decides which screens close.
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
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to its views.
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.ivResult = null;
    target.tvResult = null;
    target.tvReason = null;
    target.tvAccountName = null;
    target.tvWithDrawAmount = null;
    target.tvEnter = null;
  }
}
