/*
 * Connects the user center fragment's fields to views in the layout it inflated, and sends taps on
 * sixteen of those views to the fragment's single onViewClicked handler. bind runs top to bottom.
 * Each step looks up a required view by id in source, casts it to the field's declared type and
 * stores it on target. For clickable views it also attaches a debouncing listener. unbind only
 * reverses the field assignments, by setting all forty-five fields to null; the click listeners
 * stay on the views.
 */
package com.solnelix.zjtms.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.wxbaselibrary.view.MImageView;
import com.solnelix.zjtms.R;

/**
 * T may be UserCenterFragment or any subclass of it, so target is typed as T and every field write
 * compiles without a cast.
 */
public class UserCenterFragment$$ViewBinder<T extends com.solnelix.zjtms.fragment.UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures the final target rather than
    // this local, so reassigning view for the next id never changes which handler an earlier
    // listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    // castView casts to the field's declared type through generic inference, here TextView. A view
    // of an incompatible type under this id raises an exception whose message carries the quoted
    // description.
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    // A description that names both a field and a method marks a view that is stored on target and
    // also gets a click listener.
    view = finder.findRequiredView(source, R.id.titleBar_iv_right, "field 'titleBarIvRight' and method 'onViewClicked'");
    target.titleBarIvRight = finder.castView(view, R.id.titleBar_iv_right, "field 'titleBarIvRight'");
    // DebouncingOnClickListener drops a second tap that arrives before it re-enables itself. A
    // fast double tap therefore starts one screen or one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share onViewClicked, which tells them apart by the clicked view's
        // id, so the view passed in as p0 must be the tapped view itself.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    // The cast target is the field's declared MImageView type. This view and layout_user reach the
    // same case in onViewClicked.
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_jifen, "field 'tvJifen'");
    target.tvJifen = finder.castView(view, R.id.tv_jifen, "field 'tvJifen'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    // The user row gets its own listener but shares the image's case in the handler, so either tap
    // opens the same screen.
    view = finder.findRequiredView(source, R.id.layout_user, "field 'layoutUser' and method 'onViewClicked'");
    target.layoutUser = finder.castView(view, R.id.layout_user, "field 'layoutUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The personal and enterprise rows stay clickable only while the fragment leaves them enabled.
    // When the fragment disables them, taps no longer reach this listener.
    view = finder.findRequiredView(source, R.id.layout_geren, "field 'layoutGeren' and method 'onViewClicked'");
    target.layoutGeren = finder.castView(view, R.id.layout_geren, "field 'layoutGeren'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_qiye, "field 'layoutQiye' and method 'onViewClicked'");
    target.layoutQiye = finder.castView(view, R.id.layout_qiye, "field 'layoutQiye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jine, "field 'tvJine'");
    target.tvJine = finder.castView(view, R.id.tv_jine, "field 'tvJine'");
    // The wallet row's listener is bound once here. The fragment decides at tap time, from the
    // shared user record, which dialog or screen to open.
    view = finder.findRequiredView(source, R.id.layout_qianbao, "field 'layoutQianbao' and method 'onViewClicked'");
    target.layoutQianbao = finder.castView(view, R.id.layout_qianbao, "field 'layoutQianbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_shuju, "field 'layoutShuju' and method 'onViewClicked'");
    target.layoutShuju = finder.castView(view, R.id.layout_shuju, "field 'layoutShuju'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_siji, "field 'layoutSiji' and method 'onViewClicked'");
    target.layoutSiji = finder.castView(view, R.id.layout_siji, "field 'layoutSiji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_xianlu, "field 'layoutXianlu' and method 'onViewClicked'");
    target.layoutXianlu = finder.castView(view, R.id.layout_xianlu, "field 'layoutXianlu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cheliang, "field 'layoutCheliang' and method 'onViewClicked'");
    target.layoutCheliang = finder.castView(view, R.id.layout_cheliang, "field 'layoutCheliang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_pingjia, "field 'layoutPingjia' and method 'onViewClicked'");
    target.layoutPingjia = finder.castView(view, R.id.layout_pingjia, "field 'layoutPingjia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_yaoqing, "field 'layoutYaoqing' and method 'onViewClicked'");
    target.layoutYaoqing = finder.castView(view, R.id.layout_yaoqing, "field 'layoutYaoqing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_renzheng, "field 'tvRenzheng'");
    target.tvRenzheng = finder.castView(view, R.id.tv_renzheng, "field 'tvRenzheng'");
    view = finder.findRequiredView(source, R.id.qiye_renzheng, "field 'qiyeRenzheng'");
    target.qiyeRenzheng = finder.castView(view, R.id.qiye_renzheng, "field 'qiyeRenzheng'");
    view = finder.findRequiredView(source, R.id.layout_chenyun, "field 'layoutChenyun'");
    target.layoutChenyun = finder.castView(view, R.id.layout_chenyun, "field 'layoutChenyun'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.layout_chongzhi, "field 'layoutChongzhi'");
    target.layoutChongzhi = finder.castView(view, R.id.layout_chongzhi, "field 'layoutChongzhi'");
    // alertDivider is declared as a plain View, so the found view is stored without castView and
    // any view type under that id is accepted.
    view = finder.findRequiredView(source, R.id.alert_divider, "field 'alertDivider'");
    target.alertDivider = view;
    view = finder.findRequiredView(source, R.id.layout_tixian, "field 'layoutTixian'");
    target.layoutTixian = finder.castView(view, R.id.layout_tixian, "field 'layoutTixian'");
    view = finder.findRequiredView(source, R.id.layout_liushui, "field 'layoutLiushui'");
    target.layoutLiushui = finder.castView(view, R.id.layout_liushui, "field 'layoutLiushui'");
    view = finder.findRequiredView(source, R.id.layout_youhui, "field 'layoutYouhui'");
    target.layoutYouhui = finder.castView(view, R.id.layout_youhui, "field 'layoutYouhui'");
    view = finder.findRequiredView(source, R.id.layout_mima, "field 'layoutMima'");
    target.layoutMima = finder.castView(view, R.id.layout_mima, "field 'layoutMima'");
    view = finder.findRequiredView(source, R.id.layout_zhifubao, "field 'layoutZhifubao'");
    target.layoutZhifubao = finder.castView(view, R.id.layout_zhifubao, "field 'layoutZhifubao'");
    view = finder.findRequiredView(source, R.id.layout_weixin, "field 'layoutWeixin'");
    target.layoutWeixin = finder.castView(view, R.id.layout_weixin, "field 'layoutWeixin'");
    view = finder.findRequiredView(source, R.id.layout_yinghang, "field 'layoutYinghang'");
    target.layoutYinghang = finder.castView(view, R.id.layout_yinghang, "field 'layoutYinghang'");
    view = finder.findRequiredView(source, R.id.layout_putong, "field 'layoutPutong'");
    target.layoutPutong = finder.castView(view, R.id.layout_putong, "field 'layoutPutong'");
    view = finder.findRequiredView(source, R.id.dengji, "field 'dengji'");
    target.dengji = finder.castView(view, R.id.dengji, "field 'dengji'");
    view = finder.findRequiredView(source, R.id.layout_renzhe, "field 'layoutRenzhe'");
    target.layoutRenzhe = finder.castView(view, R.id.layout_renzhe, "field 'layoutRenzhe'");
    // The info-fee row is bound late in the sequence. A layout without it still fails here, after
    // every earlier field has been set.
    view = finder.findRequiredView(source, R.id.layout_xinxifei, "field 'layoutXinxifei' and method 'onViewClicked'");
    target.layoutXinxifei = finder.castView(view, R.id.layout_xinxifei, "field 'layoutXinxifei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qiandao, "field 'ivQiandao'");
    target.ivQiandao = finder.castView(view, R.id.iv_qiandao, "field 'ivQiandao'");
    view = finder.findRequiredView(source, R.id.tv_qiandao, "field 'tvQiandao'");
    target.tvQiandao = finder.castView(view, R.id.tv_qiandao, "field 'tvQiandao'");
    // btnQiandao is a LinearLayout acting as the sign-in button. The fragment disables it once
    // signed, which stops it from delivering clicks to this listener.
    view = finder.findRequiredView(source, R.id.btn_qiandao, "field 'btnQiandao' and method 'onViewClicked'");
    target.btnQiandao = finder.castView(view, R.id.btn_qiandao, "field 'btnQiandao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five star images are bound individually because the fragment toggles their visibility
    // one by one to show a score from 1 to 5.
    view = finder.findRequiredView(source, R.id.star_o, "field 'starO'");
    target.starO = finder.castView(view, R.id.star_o, "field 'starO'");
    view = finder.findRequiredView(source, R.id.star_t, "field 'starT'");
    target.starT = finder.castView(view, R.id.star_t, "field 'starT'");
    view = finder.findRequiredView(source, R.id.star_th, "field 'starTh'");
    target.starTh = finder.castView(view, R.id.star_th, "field 'starTh'");
    view = finder.findRequiredView(source, R.id.star_f, "field 'starF'");
    target.starF = finder.castView(view, R.id.star_f, "field 'starF'");
    view = finder.findRequiredView(source, R.id.star_fi, "field 'starFi'");
    target.starFi = finder.castView(view, R.id.star_fi, "field 'starFi'");
    view = finder.findRequiredView(source, R.id.tv_qiehuan, "field 'tvQiehuan'");
    target.tvQiehuan = finder.castView(view, R.id.tv_qiehuan, "field 'tvQiehuan'");
    // The role-switch button is bound like the others. Whether it can be tapped depends on the
    // visibility the fragment gives it.
    view = finder.findRequiredView(source, R.id.btn_qihuan, "field 'btnQihuan' and method 'onViewClicked'");
    target.btnQihuan = finder.castView(view, R.id.btn_qihuan, "field 'btnQihuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_background, "field 'layoutBackground'");
    target.layoutBackground = finder.castView(view, R.id.layout_background, "field 'layoutBackground'");
    // layout_coupon has a click handler but no field. Only the lookup and listener happen here,
    // and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_coupon, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBarTvTitle = null;
    target.titleBarIvRight = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvJifen = null;
    target.ratingBar = null;
    target.layoutUser = null;
    target.layoutGeren = null;
    target.layoutQiye = null;
    target.tvJine = null;
    target.layoutQianbao = null;
    target.layoutShuju = null;
    target.layoutSiji = null;
    target.layoutXianlu = null;
    target.layoutCheliang = null;
    target.layoutPingjia = null;
    target.layoutYaoqing = null;
    target.tvRenzheng = null;
    target.qiyeRenzheng = null;
    target.layoutChenyun = null;
    target.tvMoney = null;
    target.layoutChongzhi = null;
    target.alertDivider = null;
    target.layoutTixian = null;
    target.layoutLiushui = null;
    target.layoutYouhui = null;
    target.layoutMima = null;
    target.layoutZhifubao = null;
    target.layoutWeixin = null;
    target.layoutYinghang = null;
    target.layoutPutong = null;
    target.dengji = null;
    target.layoutRenzhe = null;
    target.layoutXinxifei = null;
    target.ivQiandao = null;
    target.tvQiandao = null;
    target.btnQiandao = null;
    target.starO = null;
    target.starT = null;
    target.starTh = null;
    target.starF = null;
    target.starFi = null;
    target.tvQiehuan = null;
    target.btnQihuan = null;
    target.layoutBackground = null;
  }
}
