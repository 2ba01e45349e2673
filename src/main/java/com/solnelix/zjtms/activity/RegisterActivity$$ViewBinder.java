/*
 * Connects the views of RegisterActivity's layout to its fields and sends four of those views'
 * clicks to its onViewClicked method. bind looks up each view by id in the source, casts it to the
 * field's type and stores it on the target. When a click is wanted, it also attaches a listener.
 * unbind clears the same fourteen fields. It implements ButterKnife's binder interface, so
 * ButterKnife.bind(activity) reaches bind and ButterKnife.unbind reaches unbind.
 */
package com.solnelix.zjtms.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails when the id is absent from source, so a layout missing any of
   * these ids stops binding at the first gap. The quoted text only labels that failure and the
   * cast failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.titleBar_tv_right, "field 'titleBarTvRight'");
    target.titleBarTvRight = finder.castView(view, R.id.titleBar_tv_right, "field 'titleBarTvRight'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.el_tel, "field 'elTel'");
    target.elTel = finder.castView(view, R.id.el_tel, "field 'elTel'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // The label names both the field and the click method, because this view serves both.
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_getCode, "field 'tvGetCode'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled. A quick double tap on "get code" or "register" therefore gives one request, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same target method. It tells the buttons apart by view id,
        // so the ids here must match its switch cases.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_codeError, "field 'tvCodeError'");
    target.tvCodeError = finder.castView(view, R.id.tv_codeError, "field 'tvCodeError'");
    view = finder.findRequiredView(source, R.id.el_pwd, "field 'elPwd'");
    target.elPwd = finder.castView(view, R.id.el_pwd, "field 'elPwd'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.el_pwd_quren, "field 'elPwdQuren'");
    target.elPwdQuren = finder.castView(view, R.id.el_pwd_quren, "field 'elPwdQuren'");
    view = finder.findRequiredView(source, R.id.login_enter, "field 'loginEnter' and method 'onViewClicked'");
    target.loginEnter = finder.castView(view, R.id.login_enter, "field 'loginEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleBarTvTitle = null;
    target.titleBarTvRight = null;
    target.ivLogo = null;
    target.elTel = null;
    target.checkbox = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvCodeError = null;
    target.elPwd = null;
    target.tvProtocol = null;
    target.layout = null;
    target.tvEnter = null;
    target.elPwdQuren = null;
    target.loginEnter = null;
  }
}
