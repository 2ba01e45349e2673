/*
 * Binds the car editor screen's views to the activity fields that share their names, and sends
 * clicks from eight of those views to the activity's single onViewClicked handler. bind looks up
 * each id in the given source, casts the view to the field's type and stores it on the target.
 * unbind clears the same fields afterwards. The click-wired ids match the @OnClick list on
 * CarEditorActivity.onViewClicked, so adding a clickable view means changing both places.
 */
package com.solnelix.zjtms.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class CarEditorActivity$$ViewBinder<T extends CarEditorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, look it up with findRequiredView, which throws when the id is absent from the
   * inflated layout, then castView assigns it to the field. The description string names the field
   * and method and appears in that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view found just
    // before it.
    View view;
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // DebouncingOnClickListener drops a repeated click that arrives before the first one has been
    // handled, so a double tap does not open two screens or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_xinshizheng, "field 'ivXinshizheng' and method 'onViewClicked'");
    target.ivXinshizheng = finder.castView(view, R.id.iv_xinshizheng, "field 'ivXinshizheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_xinshizheng_status, "field 'ivXinshizhengStatus'");
    target.ivXinshizhengStatus = finder.castView(view, R.id.iv_xinshizheng_status, "field 'ivXinshizhengStatus'");
    view = finder.findRequiredView(source, R.id.layout_xinshizheng, "field 'layoutXinshizheng' and method 'onViewClicked'");
    target.layoutXinshizheng = finder.castView(view, R.id.layout_xinshizheng, "field 'layoutXinshizheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvName has no listener; taps are caught by its parent row layoutName, which is wired below.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.layout_name, "field 'layoutName' and method 'onViewClicked'");
    target.layoutName = finder.castView(view, R.id.layout_name, "field 'layoutName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    // layoutMobile is bound but gets no click listener, so the mobile row is not clickable.
    view = finder.findRequiredView(source, R.id.layout_mobile, "field 'layoutMobile'");
    target.layoutMobile = finder.castView(view, R.id.layout_mobile, "field 'layoutMobile'");
    // The two EditText fields take typed input and need no click handling.
    view = finder.findRequiredView(source, R.id.et_chepaihao, "field 'etChepaihao'");
    target.etChepaihao = finder.castView(view, R.id.et_chepaihao, "field 'etChepaihao'");
    view = finder.findRequiredView(source, R.id.tv_chenxing, "field 'tvChenxing'");
    target.tvChenxing = finder.castView(view, R.id.tv_chenxing, "field 'tvChenxing'");
    view = finder.findRequiredView(source, R.id.layout_chexing, "field 'layoutChexing' and method 'onViewClicked'");
    target.layoutChexing = finder.castView(view, R.id.layout_chexing, "field 'layoutChexing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_chengyunli, "field 'etChengyunli'");
    target.etChengyunli = finder.castView(view, R.id.et_chengyunli, "field 'etChengyunli'");
    view = finder.findRequiredView(source, R.id.tv_fenzu, "field 'tvFenzu'");
    target.tvFenzu = finder.castView(view, R.id.tv_fenzu, "field 'tvFenzu'");
    view = finder.findRequiredView(source, R.id.layout_fenzu, "field 'layoutFenzu' and method 'onViewClicked'");
    target.layoutFenzu = finder.castView(view, R.id.layout_fenzu, "field 'layoutFenzu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnEnter routes through the same onViewClicked, which then chooses between the add and edit
    // requests.
    view = finder.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = finder.castView(view, R.id.btn_enter, "field 'btnEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chechang, "field 'tvChechang'");
    target.tvChechang = finder.castView(view, R.id.tv_chechang, "field 'tvChechang'");
    view = finder.findRequiredView(source, R.id.layout_chechang, "field 'layoutChechang' and method 'onViewClicked'");
    target.layoutChechang = finder.castView(view, R.id.layout_chechang, "field 'layoutChechang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the target holds no views after unbinding. The click
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.ivXinshizheng = null;
    target.ivXinshizhengStatus = null;
    target.layoutXinshizheng = null;
    target.tvName = null;
    target.layoutName = null;
    target.tvMobile = null;
    target.layoutMobile = null;
    target.etChepaihao = null;
    target.tvChenxing = null;
    target.layoutChexing = null;
    target.etChengyunli = null;
    target.tvFenzu = null;
    target.layoutFenzu = null;
    target.btnEnter = null;
    target.tvChechang = null;
    target.layoutChechang = null;
  }
}
