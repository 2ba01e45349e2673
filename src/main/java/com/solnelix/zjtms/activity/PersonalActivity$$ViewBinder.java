/*
 * Connects PersonalActivity's 36 view fields to views found in the source by resource id, and
 * wires 18 of those views to call the activity's single onViewClicked handler. bind must run once
 * the layout holding these ids is in place, because every lookup is a required one. unbind
 * reverses only the field assignments. Since all 18 listeners forward to the same method, the
 * activity tells the views apart by id.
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
 * Typed on T extends PersonalActivity so the same binder serves the activity or a subclass of it.
 * It assigns the activity's package-visible fields directly rather than through setters.
 */
public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single View local is reused for every lookup. Each pair of calls first finds the view by
   * id, failing with the quoted description if the id is absent. It then casts the view to the
   * field's declared type, failing with the field description if the type does not match.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title bar's back image is both a field and a click target. Its description names both
    // uses, so a missing id reports the field and the method together.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // Each wired view gets its own anonymous DebouncingOnClickListener whose doClick passes the
    // clicked view on, so onViewClicked can switch on its id. ButterKnife's debouncing drops a
    // click that arrives before clicking is re-enabled after the previous one, across all of these
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Views whose description names only a field, like this title text, are looked up and cast but
    // get no listener.
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_renxiang, "field 'ivRenxiang' and method 'onViewClicked'");
    target.ivRenxiang = finder.castView(view, R.id.iv_renxiang, "field 'ivRenxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Status icons are bound without listeners; the activity swaps their image after an upload for
    // that slot succeeds.
    view = finder.findRequiredView(source, R.id.iv_renxiang_status, "field 'ivRenxiangStatus'");
    target.ivRenxiangStatus = finder.castView(view, R.id.iv_renxiang_status, "field 'ivRenxiangStatus'");
    // For each photo slot both the image and its enclosing layout are wired. A tap on either
    // reaches onViewClicked, which treats the image and the layout differently.
    view = finder.findRequiredView(source, R.id.layout_renxiang, "field 'layoutRenxiang' and method 'onViewClicked'");
    target.layoutRenxiang = finder.castView(view, R.id.layout_renxiang, "field 'layoutRenxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_guohui, "field 'ivGuohui' and method 'onViewClicked'");
    target.ivGuohui = finder.castView(view, R.id.iv_guohui, "field 'ivGuohui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_guohui_status, "field 'ivGuohuiStatus'");
    target.ivGuohuiStatus = finder.castView(view, R.id.iv_guohui_status, "field 'ivGuohuiStatus'");
    view = finder.findRequiredView(source, R.id.layout_guohui, "field 'layoutGuohui' and method 'onViewClicked'");
    target.layoutGuohui = finder.castView(view, R.id.layout_guohui, "field 'layoutGuohui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.layout_shenfen, "field 'layoutShenfen' and method 'onViewClicked'");
    target.layoutShenfen = finder.castView(view, R.id.layout_shenfen, "field 'layoutShenfen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Text inputs are bound only; the activity reads their text when the form is submitted.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_card, "field 'etCard'");
    target.etCard = finder.castView(view, R.id.et_card, "field 'etCard'");
    view = finder.findRequiredView(source, R.id.iv_chetou, "field 'ivChetou' and method 'onViewClicked'");
    target.ivChetou = finder.castView(view, R.id.iv_chetou, "field 'ivChetou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_chetou_status, "field 'ivChetouStatus'");
    target.ivChetouStatus = finder.castView(view, R.id.iv_chetou_status, "field 'ivChetouStatus'");
    view = finder.findRequiredView(source, R.id.layout_chetou, "field 'layoutChetou' and method 'onViewClicked'");
    target.layoutChetou = finder.castView(view, R.id.layout_chetou, "field 'layoutChetou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_guache, "field 'ivGuache' and method 'onViewClicked'");
    target.ivGuache = finder.castView(view, R.id.iv_guache, "field 'ivGuache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_guache_status, "field 'ivGuacheStatus'");
    target.ivGuacheStatus = finder.castView(view, R.id.iv_guache_status, "field 'ivGuacheStatus'");
    view = finder.findRequiredView(source, R.id.layout_guache, "field 'layoutGuache' and method 'onViewClicked'");
    target.layoutGuache = finder.castView(view, R.id.layout_guache, "field 'layoutGuache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_xingshiz, "field 'ivXingshiz' and method 'onViewClicked'");
    target.ivXingshiz = finder.castView(view, R.id.iv_xingshiz, "field 'ivXingshiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_xingshiz_status, "field 'ivXingshizStatus'");
    target.ivXingshizStatus = finder.castView(view, R.id.iv_xingshiz_status, "field 'ivXingshizStatus'");
    view = finder.findRequiredView(source, R.id.layout_xingshiz, "field 'layoutXingshiz' and method 'onViewClicked'");
    target.layoutXingshiz = finder.castView(view, R.id.layout_xingshiz, "field 'layoutXingshiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_xingshig, "field 'ivXingshig' and method 'onViewClicked'");
    target.ivXingshig = finder.castView(view, R.id.iv_xingshig, "field 'ivXingshig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_xingshig_status, "field 'ivXingshigStatus'");
    target.ivXingshigStatus = finder.castView(view, R.id.iv_xingshig_status, "field 'ivXingshigStatus'");
    view = finder.findRequiredView(source, R.id.layout_xingshig, "field 'layoutXingshig' and method 'onViewClicked'");
    target.layoutXingshig = finder.castView(view, R.id.layout_xingshig, "field 'layoutXingshig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_chetou_hao, "field 'etChetouHao'");
    target.etChetouHao = finder.castView(view, R.id.et_chetou_hao, "field 'etChetouHao'");
    view = finder.findRequiredView(source, R.id.et_guache_hao, "field 'etGuacheHao'");
    target.etGuacheHao = finder.castView(view, R.id.et_guache_hao, "field 'etGuacheHao'");
    view = finder.findRequiredView(source, R.id.et_chengyunli, "field 'etChengyunli'");
    target.etChengyunli = finder.castView(view, R.id.et_chengyunli, "field 'etChengyunli'");
    view = finder.findRequiredView(source, R.id.et_chekuan, "field 'etChekuan'");
    target.etChekuan = finder.castView(view, R.id.et_chekuan, "field 'etChekuan'");
    view = finder.findRequiredView(source, R.id.et_chegao, "field 'etChegao'");
    target.etChegao = finder.castView(view, R.id.et_chegao, "field 'etChegao'");
    // The submit view is wired; onViewClicked starts the form submission when this id is clicked.
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Bound as text only; it displays the value returned after layoutChexing, wired next, is
    // tapped.
    view = finder.findRequiredView(source, R.id.tv_chenxing, "field 'tvChenxing'");
    target.tvChenxing = finder.castView(view, R.id.tv_chenxing, "field 'tvChenxing'");
    view = finder.findRequiredView(source, R.id.layout_chexing, "field 'layoutChexing' and method 'onViewClicked'");
    target.layoutChexing = finder.castView(view, R.id.layout_chexing, "field 'layoutChexing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chechang, "field 'tvChechang'");
    target.tvChechang = finder.castView(view, R.id.tv_chechang, "field 'tvChechang'");
    view = finder.findRequiredView(source, R.id.layout_chechang, "field 'layoutChechang' and method 'onViewClicked'");
    target.layoutChechang = finder.castView(view, R.id.layout_chechang, "field 'layoutChechang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Last binding, with no listener. Its text is sent with the submission but never checked for
    // emptiness.
    view = finder.findRequiredView(source, R.id.et_nicheng, "field 'etNicheng'");
    target.etNicheng = finder.castView(view, R.id.et_nicheng, "field 'etNicheng'");
  }

  /**
   * Clears every field assigned in bind so the activity stops holding the views; the click
   * listeners stay attached to the views themselves. Any code that reads these fields after unbind
   * sees null.
   */
  @Override
  public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.ivRenxiang = null;
    target.ivRenxiangStatus = null;
    target.layoutRenxiang = null;
    target.ivGuohui = null;
    target.ivGuohuiStatus = null;
    target.layoutGuohui = null;
    target.ivImg = null;
    target.ivStatus = null;
    target.layoutShenfen = null;
    target.etName = null;
    target.etCard = null;
    target.ivChetou = null;
    target.ivChetouStatus = null;
    target.layoutChetou = null;
    target.ivGuache = null;
    target.ivGuacheStatus = null;
    target.layoutGuache = null;
    target.ivXingshiz = null;
    target.ivXingshizStatus = null;
    target.layoutXingshiz = null;
    target.ivXingshig = null;
    target.ivXingshigStatus = null;
    target.layoutXingshig = null;
    target.etChetouHao = null;
    target.etGuacheHao = null;
    target.etChengyunli = null;
    target.etChekuan = null;
    target.etChegao = null;
    target.tvEnter = null;
    target.tvChenxing = null;
    target.layoutChexing = null;
    target.tvChechang = null;
    target.layoutChechang = null;
    target.etNicheng = null;
  }
}
