/*
 * Connects the bank card activity's view fields to the views in its layout and sends clicks on six
 * of those views to the activity's single onViewClicked handler. bind looks up each id through the
 * finder, casts the view to the field's type and stores it on the target. It attaches a listener
 * right after each lookup that needs one. unbind clears the same fourteen fields. The activity
 * calls bind only after setContentView, because every lookup needs the layout to be in place.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class BindingBankCardEActivity$$ViewBinder<T extends BindingBankCardEActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each listener is attached before the next lookup
    // replaces the view.
    View view;
    // The description string is what ButterKnife puts in its error when the layout lacks this id,
    // so a missing view fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // A debouncing listener ignores a click that arrives before an earlier debounced click has
    // been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to the same method, which tells the views apart with getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.titleBar_tv_right, "field 'titleBarTvRight'");
    target.titleBarTvRight = finder.castView(view, R.id.titleBar_tv_right, "field 'titleBarTvRight'");
    view = finder.findRequiredView(source, R.id.titleBar_iv_right, "field 'titleBarIvRight'");
    target.titleBarIvRight = finder.castView(view, R.id.titleBar_iv_right, "field 'titleBarIvRight'");
    view = finder.findRequiredView(source, R.id.tv_bankType, "field 'tvBankType'");
    target.tvBankType = finder.castView(view, R.id.tv_bankType, "field 'tvBankType'");
    view = finder.findRequiredView(source, R.id.layout_bankType, "field 'layoutBankType' and method 'onViewClicked'");
    target.layoutBankType = finder.castView(view, R.id.layout_bankType, "field 'layoutBankType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.layout_addr, "field 'layoutAddr' and method 'onViewClicked'");
    target.layoutAddr = finder.castView(view, R.id.layout_addr, "field 'layoutAddr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    // No listener here: the activity only shows or hides this section, depending on the bank type
    // the user picks.
    view = finder.findRequiredView(source, R.id.layout_other, "field 'layoutOther'");
    target.layoutOther = finder.castView(view, R.id.layout_other, "field 'layoutOther'");
    view = finder.findRequiredView(source, R.id.et_bankCardNo, "field 'etBankCardNo'");
    target.etBankCardNo = finder.castView(view, R.id.et_bankCardNo, "field 'etBankCardNo'");
    view = finder.findRequiredView(source, R.id.iv_agreement, "field 'ivAgreement' and method 'onViewClicked'");
    target.ivAgreement = finder.castView(view, R.id.iv_agreement, "field 'ivAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.titleBarTvRight = null;
    target.titleBarIvRight = null;
    target.tvBankType = null;
    target.layoutBankType = null;
    target.tvAddr = null;
    target.layoutAddr = null;
    target.etName = null;
    target.layoutOther = null;
    target.etBankCardNo = null;
    target.ivAgreement = null;
    target.tvAgreement = null;
    target.tvEnter = null;
  }
}
