/*
 * Binds SettingActivity's views by id for ButterKnife. bind looks up each of the nine views in the
 * inflated source, casts it into the matching field of the target, and gives seven of them a
 * debouncing click listener that forwards to the activity's single onViewClicked dispatcher.
 * unbind clears the same nine fields so the activity no longer holds them. The activity must have
 * set its content view before bind runs, because every lookup is required and a missing id fails
 * the binding.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView is followed by castView on the same id, so a view whose class does not
   * match its field fails at bind time instead of later. The quoted descriptions only label the
   * field or method in ButterKnife's error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon is both stored and wired for clicks, which is why its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first has
    // been handled, so a double tap does not open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and cache-size text views only get fields; they have no click handler.
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.cache_size_text, "field 'cacheSizeText'");
    target.cacheSizeText = finder.castView(view, R.id.cache_size_text, "field 'cacheSizeText'");
    view = finder.findRequiredView(source, R.id.system_setting_layout_clear_cache, "field 'systemSettingLayoutClearCache' and method 'onViewClicked'");
    target.systemSettingLayoutClearCache = finder.castView(view, R.id.system_setting_layout_clear_cache, "field 'systemSettingLayoutClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.system_setting_feedback, "field 'systemSettingFeedback' and method 'onViewClicked'");
    target.systemSettingFeedback = finder.castView(view, R.id.system_setting_feedback, "field 'systemSettingFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.system_setting_about_ftx, "field 'systemSettingAboutFtx' and method 'onViewClicked'");
    target.systemSettingAboutFtx = finder.castView(view, R.id.system_setting_about_ftx, "field 'systemSettingAboutFtx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.system_setting_update, "field 'systemSettingUpdate' and method 'onViewClicked'");
    target.systemSettingUpdate = finder.castView(view, R.id.system_setting_update, "field 'systemSettingUpdate'");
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
    view = finder.findRequiredView(source, R.id.system_setting_message, "field 'systemSettingMessage' and method 'onViewClicked'");
    target.systemSettingMessage = finder.castView(view, R.id.system_setting_message, "field 'systemSettingMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Unbind nulls exactly the fields bind assigned. The listeners stay on the views and still
   * capture the target until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.cacheSizeText = null;
    target.systemSettingLayoutClearCache = null;
    target.systemSettingFeedback = null;
    target.systemSettingAboutFtx = null;
    target.systemSettingUpdate = null;
    target.tvEnter = null;
    target.systemSettingMessage = null;
  }
}
