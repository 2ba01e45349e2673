/*
 * Binds the account-opening screen's views to the activity's fields and sends taps on ten of them
 * to one click handler. bind looks up each id in the source through the finder, which raises an
 * error when a required view is absent. It then casts the view to the field's type and, for each
 * clickable id, attaches a debouncing listener that calls onViewClicked. unbind clears all 22
 * fields so the activity stops holding view references.
 */
package com.solnelix.zjtms.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class OpenAccountActivity$$ViewBinder<T extends com.solnelix.zjtms.activity.OpenAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one view variable is reused for every lookup; each listener captures target, not view,
    // so reassigning view later does not change where earlier clicks go.
    View view;
    // The description string is used only in the error raised when the id is missing, naming the
    // field and the method that needed that view.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // ButterKnife's debouncing listener drops further clicks, on any view, until the current one
    // has been handled and the main loop has moved on, so a quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method, which decides what to do by switching on the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are only written or read by the activity, for example the
    // title text set at start-up.
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_IDCardNum, "field 'tvIDCardNum'");
    target.tvIDCardNum = finder.castView(view, R.id.tv_IDCardNum, "field 'tvIDCardNum'");
    view = finder.findRequiredView(source, R.id.iv_IDCard_z, "field 'ivIDCardZ'");
    target.ivIDCardZ = finder.castView(view, R.id.iv_IDCard_z, "field 'ivIDCardZ'");
    view = finder.findRequiredView(source, R.id.layout_IDCard_z, "field 'layoutIDCardZ' and method 'onViewClicked'");
    target.layoutIDCardZ = finder.castView(view, R.id.layout_IDCard_z, "field 'layoutIDCardZ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_IDCard_f, "field 'ivIDCardF'");
    target.ivIDCardF = finder.castView(view, R.id.iv_IDCard_f, "field 'ivIDCardF'");
    view = finder.findRequiredView(source, R.id.layout_IDCard_f, "field 'layoutIDCardF' and method 'onViewClicked'");
    target.layoutIDCardF = finder.castView(view, R.id.layout_IDCard_f, "field 'layoutIDCardF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_forever, "field 'ivForever'");
    target.ivForever = finder.castView(view, R.id.iv_forever, "field 'ivForever'");
    view = finder.findRequiredView(source, R.id.layout_forever, "field 'layoutForever' and method 'onViewClicked'");
    target.layoutForever = finder.castView(view, R.id.layout_forever, "field 'layoutForever'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vld, "field 'tvVld'");
    target.tvVld = finder.castView(view, R.id.tv_vld, "field 'tvVld'");
    view = finder.findRequiredView(source, R.id.layout_vld, "field 'layoutVld' and method 'onViewClicked'");
    target.layoutVld = finder.castView(view, R.id.layout_vld, "field 'layoutVld'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.layout_city, "field 'layoutCity' and method 'onViewClicked'");
    target.layoutCity = finder.castView(view, R.id.layout_city, "field 'layoutCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address, password and code inputs get no listener; their text is read only when the form
    // is submitted.
    view = finder.findRequiredView(source, R.id.et_addr, "field 'etAddr'");
    target.etAddr = finder.castView(view, R.id.et_addr, "field 'etAddr'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // Tapping this view requests an SMS code; the activity also disables it and shows the
    // countdown in its text.
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_getCode, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The submit button; the handler runs its field checks before any network call is made.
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
   * Only the fields are set to null; the click listeners stay attached to the views and still
   * refer to the target.
   */
  @Override
  public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.tvName = null;
    target.tvIDCardNum = null;
    target.ivIDCardZ = null;
    target.layoutIDCardZ = null;
    target.ivIDCardF = null;
    target.layoutIDCardF = null;
    target.ivForever = null;
    target.layoutForever = null;
    target.tvVld = null;
    target.layoutVld = null;
    target.tvCity = null;
    target.layoutCity = null;
    target.etAddr = null;
    target.etPwd = null;
    target.tvTel = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.ivAgreement = null;
    target.tvAgreement = null;
    target.tvEnter = null;
  }
}
