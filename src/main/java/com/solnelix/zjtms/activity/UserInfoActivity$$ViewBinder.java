/*
 * Connects the views of a UserInfoActivity to its fields and sends their clicks back to it. bind
 * looks up each view by resource id in the given source through the ButterKnife Finder. It casts
 * the view to the field's declared type and stores it on the target. Nine of the views also get a
 * DebouncingOnClickListener that forwards the click to target.onViewClicked, which then switches
 * on the view id. unbind clears every field that bind set, so after it runs the activity reads
 * these fields as null.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.wxbaselibrary.view.MImageView;
import com.solnelix.zjtms.R;

/**
 * T is bounded by UserInfoActivity so the binder can write the activity's package-private fields
 * directly; a subclass used as T is bound the same way.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that holds the views and is passed unchanged to each Finder call.
   * findRequiredView throws, naming the description string, if an id is absent from the layout, so
   * binding stops at that view and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView or setOnClickListener call acts on
    // the view found just before it; a lookup and its uses must stay together in this order.
    View view;
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    // castView casts to the field's type, here ImageView; a view of another class at this id fails
    // with the field description in the message rather than a bare ClassCastException.
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // The debouncing listener ignores clicks on any debounced view until a runnable it posts has
    // run, so a fast double tap reaches onViewClicked only once; the anonymous class reaches
    // target through the final parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All nine listeners call the same method with the clicked view, and onViewClicked tells
        // them apart by view.getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    // The result is stored as MImageView, the type declared on the activity's field, so the view
    // at iv_logo must be that class or a subclass.
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userinfo_img, "field 'userinfoImg' and method 'onViewClicked'");
    target.userinfoImg = finder.castView(view, R.id.userinfo_img, "field 'userinfoImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no listener, like this one, are only looked up and stored; the activity fills,
    // shows or hides them itself.
    view = finder.findRequiredView(source, R.id.nicheng, "field 'nicheng'");
    target.nicheng = finder.castView(view, R.id.nicheng, "field 'nicheng'");
    // The row, not the text view inside it, carries the click, so a tap anywhere on the row
    // reaches onViewClicked.
    view = finder.findRequiredView(source, R.id.layout_name, "field 'layoutName' and method 'onViewClicked'");
    target.layoutName = finder.castView(view, R.id.layout_name, "field 'layoutName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jiancheng, "field 'jiancheng'");
    target.jiancheng = finder.castView(view, R.id.jiancheng, "field 'jiancheng'");
    view = finder.findRequiredView(source, R.id.layout_jianchen, "field 'layoutJianchen' and method 'onViewClicked'");
    target.layoutJianchen = finder.castView(view, R.id.layout_jianchen, "field 'layoutJianchen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xingming, "field 'xingming'");
    target.xingming = finder.castView(view, R.id.xingming, "field 'xingming'");
    view = finder.findRequiredView(source, R.id.layout_xingming, "field 'layoutXingming'");
    target.layoutXingming = finder.castView(view, R.id.layout_xingming, "field 'layoutXingming'");
    view = finder.findRequiredView(source, R.id.mingchen, "field 'mingchen'");
    target.mingchen = finder.castView(view, R.id.mingchen, "field 'mingchen'");
    view = finder.findRequiredView(source, R.id.layout_mingchen, "field 'layoutMingchen'");
    target.layoutMingchen = finder.castView(view, R.id.layout_mingchen, "field 'layoutMingchen'");
    view = finder.findRequiredView(source, R.id.xingbie, "field 'xingbie'");
    target.xingbie = finder.castView(view, R.id.xingbie, "field 'xingbie'");
    view = finder.findRequiredView(source, R.id.layout_xingbie, "field 'layoutXingbie'");
    target.layoutXingbie = finder.castView(view, R.id.layout_xingbie, "field 'layoutXingbie'");
    view = finder.findRequiredView(source, R.id.qiyediqu, "field 'qiyediqu'");
    target.qiyediqu = finder.castView(view, R.id.qiyediqu, "field 'qiyediqu'");
    view = finder.findRequiredView(source, R.id.layout_qiyediqu, "field 'layoutQiyediqu' and method 'onViewClicked'");
    target.layoutQiyediqu = finder.castView(view, R.id.layout_qiyediqu, "field 'layoutQiyediqu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shenfenz, "field 'shenfenz'");
    target.shenfenz = finder.castView(view, R.id.shenfenz, "field 'shenfenz'");
    view = finder.findRequiredView(source, R.id.layout_shenfenz, "field 'layoutShenfenz'");
    target.layoutShenfenz = finder.castView(view, R.id.layout_shenfenz, "field 'layoutShenfenz'");
    view = finder.findRequiredView(source, R.id.lianxiren, "field 'lianxiren'");
    target.lianxiren = finder.castView(view, R.id.lianxiren, "field 'lianxiren'");
    view = finder.findRequiredView(source, R.id.layout_lianxiren, "field 'layoutLianxiren'");
    target.layoutLianxiren = finder.castView(view, R.id.layout_lianxiren, "field 'layoutLianxiren'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.layout_mobile, "field 'layoutMobile'");
    target.layoutMobile = finder.castView(view, R.id.layout_mobile, "field 'layoutMobile'");
    view = finder.findRequiredView(source, R.id.diqu, "field 'diqu'");
    target.diqu = finder.castView(view, R.id.diqu, "field 'diqu'");
    view = finder.findRequiredView(source, R.id.layout_diqu, "field 'layoutDiqu' and method 'onViewClicked'");
    target.layoutDiqu = finder.castView(view, R.id.layout_diqu, "field 'layoutDiqu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xukehao, "field 'xukehao'");
    target.xukehao = finder.castView(view, R.id.xukehao, "field 'xukehao'");
    view = finder.findRequiredView(source, R.id.layout_xukehao, "field 'layoutXukehao'");
    target.layoutXukehao = finder.castView(view, R.id.layout_xukehao, "field 'layoutXukehao'");
    // xiuga_pwd is bound as a LinearLayout; its click reaches onViewClicked, which opens the
    // password screen.
    view = finder.findRequiredView(source, R.id.xiuga_pwd, "field 'xiugaPwd' and method 'onViewClicked'");
    target.xiugaPwd = finder.castView(view, R.id.xiuga_pwd, "field 'xiugaPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row forwards clicks only while it is enabled; the activity disables it for one account
    // kind, and a disabled view fires no click.
    view = finder.findRequiredView(source, R.id.layout_qurenzheng, "field 'layoutQurenzheng' and method 'onViewClicked'");
    target.layoutQurenzheng = finder.castView(view, R.id.layout_qurenzheng, "field 'layoutQurenzheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.renzhe_status, "field 'renzheStatus'");
    target.renzheStatus = finder.castView(view, R.id.renzhe_status, "field 'renzheStatus'");
    view = finder.findRequiredView(source, R.id.shoukuanname, "field 'shoukuanname'");
    target.shoukuanname = finder.castView(view, R.id.shoukuanname, "field 'shoukuanname'");
    view = finder.findRequiredView(source, R.id.layout_shoukuanname, "field 'layoutShoukuanname'");
    target.layoutShoukuanname = finder.castView(view, R.id.layout_shoukuanname, "field 'layoutShoukuanname'");
    view = finder.findRequiredView(source, R.id.zhuanghuid, "field 'zhuanghuid'");
    target.zhuanghuid = finder.castView(view, R.id.zhuanghuid, "field 'zhuanghuid'");
    view = finder.findRequiredView(source, R.id.layout_zhanghuid, "field 'layoutZhanghuid'");
    target.layoutZhanghuid = finder.castView(view, R.id.layout_zhanghuid, "field 'layoutZhanghuid'");
    view = finder.findRequiredView(source, R.id.kaihuhang, "field 'kaihuhang'");
    target.kaihuhang = finder.castView(view, R.id.kaihuhang, "field 'kaihuhang'");
    view = finder.findRequiredView(source, R.id.layout_kaihuhang, "field 'layoutKaihuhang'");
    target.layoutKaihuhang = finder.castView(view, R.id.layout_kaihuhang, "field 'layoutKaihuhang'");
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    // Plain View fields need no cast, so the found view is assigned directly; the same holds for
    // the four view_* fields below.
    target.background = view;
    view = finder.findRequiredView(source, R.id.layout_bank, "field 'layoutBank'");
    target.layoutBank = finder.castView(view, R.id.layout_bank, "field 'layoutBank'");
    view = finder.findRequiredView(source, R.id.iv_renzhen, "field 'ivRenzhen'");
    target.ivRenzhen = finder.castView(view, R.id.iv_renzhen, "field 'ivRenzhen'");
    view = finder.findRequiredView(source, R.id.view_img, "field 'viewImg'");
    target.viewImg = view;
    view = finder.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewOne = view;
    view = finder.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.viewTwo = view;
    view = finder.findRequiredView(source, R.id.view_diqu, "field 'viewDiqu'");
    target.viewDiqu = view;
  }

  /**
   * Nulls exactly the fields bind set, in the same order, so the activity holds no reference to
   * its views. The listeners attached in bind are not removed here and stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.ivLogo = null;
    target.userinfoImg = null;
    target.nicheng = null;
    target.layoutName = null;
    target.jiancheng = null;
    target.layoutJianchen = null;
    target.xingming = null;
    target.layoutXingming = null;
    target.mingchen = null;
    target.layoutMingchen = null;
    target.xingbie = null;
    target.layoutXingbie = null;
    target.qiyediqu = null;
    target.layoutQiyediqu = null;
    target.shenfenz = null;
    target.layoutShenfenz = null;
    target.lianxiren = null;
    target.layoutLianxiren = null;
    target.mobile = null;
    target.layoutMobile = null;
    target.diqu = null;
    target.layoutDiqu = null;
    target.xukehao = null;
    target.layoutXukehao = null;
    target.xiugaPwd = null;
    target.layoutQurenzheng = null;
    target.renzheStatus = null;
    target.shoukuanname = null;
    target.layoutShoukuanname = null;
    target.zhuanghuid = null;
    target.layoutZhanghuid = null;
    target.kaihuhang = null;
    target.layoutKaihuhang = null;
    target.background = null;
    target.layoutBank = null;
    target.ivRenzhen = null;
    target.viewImg = null;
    target.viewOne = null;
    target.viewTwo = null;
    target.viewDiqu = null;
  }
}
