/*
 * Connects MessageSettingActivity's fields to the views of its inflated layout and sends clicks
 * from the back icon and the six push toggles to the activity's onViewClicked. bind can only run
 * after the layout is set, because each lookup requires the view to exist. unbind later clears the
 * same eight fields so the activity stops referencing its views. The title text view is bound as a
 * field only and gets no click listener.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

/**
 * Typed on the activity subclass so the casts assign straight into its package-private fields; the
 * binder keeps no fields of its own.
 */
public class MessageSettingActivity$$ViewBinder<T extends com.solnelix.zjtms.activity.MessageSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent from
    // source, so a layout missing any of these ids stops binding here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // DebouncingOnClickListener ignores further clicks until a task it posts to the main thread
    // has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every clickable view leads to the same method, which tells them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.push_yichang, "field 'pushYichang' and method 'onViewClicked'");
    target.pushYichang = finder.castView(view, R.id.push_yichang, "field 'pushYichang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.push_jingbiao, "field 'pushJingbiao' and method 'onViewClicked'");
    target.pushJingbiao = finder.castView(view, R.id.push_jingbiao, "field 'pushJingbiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.push_xitong, "field 'pushXitong' and method 'onViewClicked'");
    target.pushXitong = finder.castView(view, R.id.push_xitong, "field 'pushXitong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.push_wuliu, "field 'pushWuliu' and method 'onViewClicked'");
    target.pushWuliu = finder.castView(view, R.id.push_wuliu, "field 'pushWuliu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.push_zhineng, "field 'pushZhineng' and method 'onViewClicked'");
    target.pushZhineng = finder.castView(view, R.id.push_zhineng, "field 'pushZhineng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.push_caiwu, "field 'pushCaiwu' and method 'onViewClicked'");
    target.pushCaiwu = finder.castView(view, R.id.push_caiwu, "field 'pushCaiwu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // These nulls match the assignments in bind one to one; the click listeners set on the views
    // are not removed.
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.pushYichang = null;
    target.pushJingbiao = null;
    target.pushXitong = null;
    target.pushWuliu = null;
    target.pushZhineng = null;
    target.pushCaiwu = null;
  }
}
