/*
 * Connects DriverEditorActivity to its layout. bind looks up each required view by resource id in
 * source, casts it into the matching field of target, and attaches click listeners that all
 * forward to target.onViewClicked, which then branches on the view id. unbind later sets the same
 * eighteen fields back to null. bind must run after the layout has been set, because every lookup
 * here is required and has no fallback.
 */
package com.solnelix.zjtms.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class DriverEditorActivity$$ViewBinder<T extends com.solnelix.zjtms.activity.DriverEditorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error that uses the quoted description if the id is absent or the
   * view is not of the field's type, so renaming an id or changing a field type in the activity
   * must be matched here. The single local view is reused: each listener is attached before view
   * is reassigned to the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // Seven ids get this listener: the back arrow, both photo images, both photo rows, the submit
    // button and the add-image row. All of them share one handler, so only the view id tells them
    // apart. The debouncing base class drops clicks that arrive in rapid succession, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The title, the status icons, the text fields, the contract row and the image list are bound
    // without listeners; the activity sets their content itself.
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_shenfenzheng, "field 'ivShenfenzheng' and method 'onViewClicked'");
    target.ivShenfenzheng = finder.castView(view, R.id.iv_shenfenzheng, "field 'ivShenfenzheng'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_shenfenzheng_status, "field 'ivShenfenzhengStatus'");
    target.ivShenfenzhengStatus = finder.castView(view, R.id.iv_shenfenzheng_status, "field 'ivShenfenzhengStatus'");
    view = finder.findRequiredView(source, R.id.layout_shenfenzheng, "field 'layoutShenfenzheng' and method 'onViewClicked'");
    target.layoutShenfenzheng = finder.castView(view, R.id.layout_shenfenzheng, "field 'layoutShenfenzheng'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_jiashizheng, "field 'ivJiashizheng' and method 'onViewClicked'");
    target.ivJiashizheng = finder.castView(view, R.id.iv_jiashizheng, "field 'ivJiashizheng'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_jiashizheng_status, "field 'ivJiashizhengStatus'");
    target.ivJiashizhengStatus = finder.castView(view, R.id.iv_jiashizheng_status, "field 'ivJiashizhengStatus'");
    view = finder.findRequiredView(source, R.id.layout_jiashizheng, "field 'layoutJiashizheng' and method 'onViewClicked'");
    target.layoutJiashizheng = finder.castView(view, R.id.layout_jiashizheng, "field 'layoutJiashizheng'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // These are the six inputs that the activity reads into its own string fields at the start of
    // each submit attempt.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_shenfenzhen, "field 'etShenfenzhen'");
    target.etShenfenzhen = finder.castView(view, R.id.et_shenfenzhen, "field 'etShenfenzhen'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_shoukuanzhanghu, "field 'etShoukuanzhanghu'");
    target.etShoukuanzhanghu = finder.castView(view, R.id.et_shoukuanzhanghu, "field 'etShoukuanzhanghu'");
    view = finder.findRequiredView(source, R.id.et_yinghang, "field 'etYinghang'");
    target.etYinghang = finder.castView(view, R.id.et_yinghang, "field 'etYinghang'");
    view = finder.findRequiredView(source, R.id.et_kaihuhang, "field 'etKaihuhang'");
    target.etKaihuhang = finder.castView(view, R.id.et_kaihuhang, "field 'etKaihuhang'");
    // The submit button gets a listener like the photo views; the activity also recolours it when
    // the last text field changes.
    view = finder.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = finder.castView(view, R.id.btn_enter, "field 'btnEnter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The add-image row is declared as a LinearLayout in the activity despite its iv prefix, and
    // castView checks the view against that declared type.
    view = finder.findRequiredView(source, R.id.iv_addImg, "field 'ivAddImg' and method 'onViewClicked'");
    target.ivAddImg = finder.castView(view, R.id.iv_addImg, "field 'ivAddImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_hetong, "field 'layoutHetong'");
    target.layoutHetong = finder.castView(view, R.id.layout_hetong, "field 'layoutHetong'");
    // The horizontal list of contract thumbnails, which the activity fills through its own
    // adapter.
    view = finder.findRequiredView(source, R.id.recyclerView_img, "field 'recyclerViewImg'");
    target.recyclerViewImg = finder.castView(view, R.id.recyclerView_img, "field 'recyclerViewImg'");
  }

  /**
   * Clears every bound field so that target no longer refers to the views; the listeners attached
   * in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.ivShenfenzheng = null;
    target.ivShenfenzhengStatus = null;
    target.layoutShenfenzheng = null;
    target.ivJiashizheng = null;
    target.ivJiashizhengStatus = null;
    target.layoutJiashizheng = null;
    target.etName = null;
    target.etShenfenzhen = null;
    target.etMobile = null;
    target.etShoukuanzhanghu = null;
    target.etYinghang = null;
    target.etKaihuhang = null;
    target.btnEnter = null;
    target.ivAddImg = null;
    target.layoutHetong = null;
    target.recyclerViewImg = null;
  }
}
