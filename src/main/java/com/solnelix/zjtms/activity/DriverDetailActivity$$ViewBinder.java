/*
 * Connects DriverDetailActivity's title bar, six driver text fields, two document images, edit and
 * delete buttons and contract image list to its fields. Taps on the back icon and on both buttons
 * go to onViewClicked. Each view is looked up in the inflated layout and cast to the field's
 * declared type. unbind clears all thirteen fields.
 */
package com.solnelix.zjtms.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class DriverDetailActivity$$ViewBinder<T extends DriverDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description, which names both the field
    // and the click method, so the layout and the activity must keep these ids in step.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // All three click listeners call one target method, which tells the views apart by id.
    // Debouncing means a fast double tap calls it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_shenfenzhen, "field 'tvShenfenzhen'");
    target.tvShenfenzhen = finder.castView(view, R.id.tv_shenfenzhen, "field 'tvShenfenzhen'");
    view = finder.findRequiredView(source, R.id.tv_zhanghuming, "field 'tvZhanghuming'");
    target.tvZhanghuming = finder.castView(view, R.id.tv_zhanghuming, "field 'tvZhanghuming'");
    view = finder.findRequiredView(source, R.id.tv_yinghang, "field 'tvYinghang'");
    target.tvYinghang = finder.castView(view, R.id.tv_yinghang, "field 'tvYinghang'");
    view = finder.findRequiredView(source, R.id.tv_kaihuhang, "field 'tvKaihuhang'");
    target.tvKaihuhang = finder.castView(view, R.id.tv_kaihuhang, "field 'tvKaihuhang'");
    view = finder.findRequiredView(source, R.id.iv_shenfenzhen, "field 'ivShenfenzhen'");
    target.ivShenfenzhen = finder.castView(view, R.id.iv_shenfenzhen, "field 'ivShenfenzhen'");
    view = finder.findRequiredView(source, R.id.iv_jiashizhen, "field 'ivJiashizhen'");
    target.ivJiashizhen = finder.castView(view, R.id.iv_jiashizhen, "field 'ivJiashizhen'");
    // btnBianji is cast to TextView, so the view with this id in the layout must be a TextView or
    // a subclass of it, such as a Button.
    view = finder.findRequiredView(source, R.id.btn_bianji, "field 'btnBianji' and method 'onViewClicked'");
    target.btnBianji = finder.castView(view, R.id.btn_bianji, "field 'btnBianji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_shanchu, "field 'btnShanchu' and method 'onViewClicked'");
    target.btnShanchu = finder.castView(view, R.id.btn_shanchu, "field 'btnShanchu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerViewImg gets no click listener here. Its field is only assigned.
    view = finder.findRequiredView(source, R.id.recyclerView_img, "field 'recyclerViewImg'");
    target.recyclerViewImg = finder.castView(view, R.id.recyclerView_img, "field 'recyclerViewImg'");
  }

  /**
   * Clears every field set in bind so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvShenfenzhen = null;
    target.tvZhanghuming = null;
    target.tvYinghang = null;
    target.tvKaihuhang = null;
    target.ivShenfenzhen = null;
    target.ivJiashizhen = null;
    target.btnBianji = null;
    target.btnShanchu = null;
    target.recyclerViewImg = null;
  }
}
