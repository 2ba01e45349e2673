/*
 * Connects EnterpriseActivity's view fields to the views in its layout and sends clicks to its one
 * handler. bind looks up each view by id in the source, casts it to the field's type and stores it
 * on the target. Six of these views also get a click listener that forwards to onViewClicked,
 * where the view id picks the action. unbind clears the same seventeen fields, so the activity
 * stops holding the views. bind must run after the layout is set, because the lookups search views
 * that already exist.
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

/**
 * The type bound T lets one binder serve EnterpriseActivity and its subclasses, with the fields
 * reached directly on the target.
 */
public class EnterpriseActivity$$ViewBinder<T extends EnterpriseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each field keeps its own reference after castView.
    View view;
    // findRequiredView fails when the id is missing from the source; the quoted text names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap on a button does not
    // start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are only read or updated by the activity, such as the title
    // text and the status icons.
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.yiye_status, "field 'yiyeStatus'");
    target.yiyeStatus = finder.castView(view, R.id.yiye_status, "field 'yiyeStatus'");
    view = finder.findRequiredView(source, R.id.layout_wenjian, "field 'layoutWenjian' and method 'onViewClicked'");
    target.layoutWenjian = finder.castView(view, R.id.layout_wenjian, "field 'layoutWenjian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_yunshu, "field 'ivYunshu' and method 'onViewClicked'");
    target.ivYunshu = finder.castView(view, R.id.iv_yunshu, "field 'ivYunshu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_yunshu_status, "field 'ivYunshuStatus'");
    target.ivYunshuStatus = finder.castView(view, R.id.iv_yunshu_status, "field 'ivYunshuStatus'");
    view = finder.findRequiredView(source, R.id.layout_yunshu, "field 'layoutYunshu' and method 'onViewClicked'");
    target.layoutYunshu = finder.castView(view, R.id.layout_yunshu, "field 'layoutYunshu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_licenseNo, "field 'etLicenseNo'");
    target.etLicenseNo = finder.castView(view, R.id.et_licenseNo, "field 'etLicenseNo'");
    view = finder.findRequiredView(source, R.id.et_people, "field 'etPeople'");
    target.etPeople = finder.castView(view, R.id.et_people, "field 'etPeople'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_yunshu_hao, "field 'etYunshuHao'");
    target.etYunshuHao = finder.castView(view, R.id.et_yunshu_hao, "field 'etYunshuHao'");
    view = finder.findRequiredView(source, R.id.et_xinyong_hao, "field 'etXinyongHao'");
    target.etXinyongHao = finder.castView(view, R.id.et_xinyong_hao, "field 'etXinyongHao'");
    // tvEnter is the last of the six views that forward clicks; its id leads onViewClicked to
    // submit the form.
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etJiancheng is bound last, but the order does not matter, since each lookup is independent.
    view = finder.findRequiredView(source, R.id.et_jiancheng, "field 'etJiancheng'");
    target.etJiancheng = finder.castView(view, R.id.et_jiancheng, "field 'etJiancheng'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field after the views are released keeps the activity from holding them; any
    // later field access then throws instead of touching old views.
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.ivImg = null;
    target.ivStatus = null;
    target.yiyeStatus = null;
    target.layoutWenjian = null;
    target.ivYunshu = null;
    target.ivYunshuStatus = null;
    target.layoutYunshu = null;
    target.etName = null;
    target.etLicenseNo = null;
    target.etPeople = null;
    target.etMobile = null;
    target.etYunshuHao = null;
    target.etXinyongHao = null;
    target.tvEnter = null;
    target.etJiancheng = null;
  }
}
