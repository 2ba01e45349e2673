/*
 * Connects ChangePwdActivity's nine fields to views in its inflated layout. bind looks up each
 * view by id and casts it into its field. It gives the back icon, the get-code text and the enter
 * text listeners that all call onViewClicked with the clicked view, so the activity can switch on
 * that view's id. unbind sets all nine fields back to null.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.view.EditLayout;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when a view with this id is absent, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; the activity tells the three buttons apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    // elTel and elPwd are cast to EditLayout, so each layout must declare that view type at that
    // id.
    view = finder.findRequiredView(source, R.id.el_tel, "field 'elTel'");
    target.elTel = finder.castView(view, R.id.el_tel, "field 'elTel'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_getCode, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_codeError, "field 'tvCodeError'");
    target.tvCodeError = finder.castView(view, R.id.tv_codeError, "field 'tvCodeError'");
    view = finder.findRequiredView(source, R.id.el_pwd, "field 'elPwd'");
    target.elPwd = finder.castView(view, R.id.el_pwd, "field 'elPwd'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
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
   * Clearing the fields drops the activity's references to the views.
   */
  @Override
  public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.elTel = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvCodeError = null;
    target.elPwd = null;
    target.tvProtocol = null;
    target.tvEnter = null;
  }
}
