/*
 * Connects a LoginActivity's layout to its fields: bind looks up each required view by resource
 * id, casts it into the matching field, and for the forgot-password, enter and register views also
 * installs a click listener that forwards to onViewClicked. unbind clears the same eight fields.
 * bind has to run after the activity's content view is set, because every lookup is required and
 * fails when its id is absent.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.view.EditLayout;

public class LoginActivity$$ViewBinder<T extends com.solnelix.zjtms.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when R.id.titleBar_tv_title is not
    // found in source.
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.titleBar_tv_right, "field 'titleBarTvRight'");
    target.titleBarTvRight = finder.castView(view, R.id.titleBar_tv_right, "field 'titleBarTvRight'");
    view = finder.findRequiredView(source, R.id.el_tel, "field 'elTel'");
    target.elTel = finder.castView(view, R.id.el_tel, "field 'elTel'");
    view = finder.findRequiredView(source, R.id.tv_cuowu, "field 'tvCuowu'");
    target.tvCuowu = finder.castView(view, R.id.tv_cuowu, "field 'tvCuowu'");
    view = finder.findRequiredView(source, R.id.el_pwd, "field 'elPwd'");
    target.elPwd = finder.castView(view, R.id.el_pwd, "field 'elPwd'");
    view = finder.findRequiredView(source, R.id.tv_forgetpwd, "field 'tvForgetpwd' and method 'onViewClicked'");
    target.tvForgetpwd = finder.castView(view, R.id.tv_forgetpwd, "field 'tvForgetpwd'");
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so one quick double tap cannot start two logins or open two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The same listener type as the forgot-password view, so all three click targets share the one
    // switch in onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_enter, "field 'registerEnter' and method 'onViewClicked'");
    target.registerEnter = finder.castView(view, R.id.register_enter, "field 'registerEnter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the view hierarchy be released; after unbind the activity
    // must not touch these views.
    target.titleBarTvTitle = null;
    target.titleBarTvRight = null;
    target.elTel = null;
    target.tvCuowu = null;
    target.elPwd = null;
    target.tvForgetpwd = null;
    target.tvEnter = null;
    target.registerEnter = null;
  }
}
