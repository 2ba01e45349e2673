/*
 * Looks up each view of the LogisticsDetailActivity layout by resource id, casts it to the type of
 * the matching activity field and stores it there. It also attaches click listeners to four of
 * those views, and all four forward to the activity's onViewClicked. bind must run after the
 * activity's content view is set, because every lookup searches the given source. unbind later
 * clears the same fields, so the two methods must list the same set of fields for none to be left
 * holding a view.
 */
package com.solnelix.zjtms.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.view.WebViewInSwip;

/**
 * The type parameter is bounded by LogisticsDetailActivity, so the same binder can fill the fields
 * on that activity or on any subclass of it.
 */
public class LogisticsDetailActivity$$ViewBinder<T extends LogisticsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws when the id is absent from source, and
   * the quoted description names the field and method in that error. castView then checks the view
   * against the field's declared type, so a widget class that changes in the layout fails here
   * rather than at a later use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // processed on the main thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    // logistics, guiji and errorpage share one handler with the back arrow. onViewClicked tells
    // them apart by view id, so each listener passes its own clicked view p0 rather than a fixed
    // value.
    view = finder.findRequiredView(source, R.id.logistics, "field 'logistics' and method 'onViewClicked'");
    target.logistics = finder.castView(view, R.id.logistics, "field 'logistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guiji, "field 'guiji' and method 'onViewClicked'");
    target.guiji = finder.castView(view, R.id.guiji, "field 'guiji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group gets no listener of its own; switching tabs is driven only by the click
    // listeners on its two buttons.
    view = finder.findRequiredView(source, R.id.all_mark_radio_group, "field 'allMarkRadioGroup'");
    target.allMarkRadioGroup = finder.castView(view, R.id.all_mark_radio_group, "field 'allMarkRadioGroup'");
    view = finder.findRequiredView(source, R.id.errorpage, "field 'errorpage' and method 'onViewClicked'");
    target.errorpage = finder.castView(view, R.id.errorpage, "field 'errorpage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.swipRefresh, "field 'swipRefresh'");
    target.swipRefresh = finder.castView(view, R.id.swipRefresh, "field 'swipRefresh'");
    view = finder.findRequiredView(source, R.id.layout_guiji, "field 'layoutGuiji'");
    target.layoutGuiji = finder.castView(view, R.id.layout_guiji, "field 'layoutGuiji'");
    view = finder.findRequiredView(source, R.id.yunshu_status, "field 'yunshuStatus'");
    target.yunshuStatus = finder.castView(view, R.id.yunshu_status, "field 'yunshuStatus'");
    view = finder.findRequiredView(source, R.id.dingdanhao, "field 'dingdanhao'");
    target.dingdanhao = finder.castView(view, R.id.dingdanhao, "field 'dingdanhao'");
    view = finder.findRequiredView(source, R.id.chepaihao, "field 'chepaihao'");
    target.chepaihao = finder.castView(view, R.id.chepaihao, "field 'chepaihao'");
    view = finder.findRequiredView(source, R.id.siji, "field 'siji'");
    target.siji = finder.castView(view, R.id.siji, "field 'siji'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.address_f, "field 'addressF'");
    target.addressF = finder.castView(view, R.id.address_f, "field 'addressF'");
    view = finder.findRequiredView(source, R.id.address_s, "field 'addressS'");
    target.addressS = finder.castView(view, R.id.address_s, "field 'addressS'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.layout_logistics, "field 'layoutLogistics'");
    target.layoutLogistics = finder.castView(view, R.id.layout_logistics, "field 'layoutLogistics'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity stops referencing its views.
   * The listeners attached in bind stay on the views and still point at target.
   */
  @Override public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.logistics = null;
    target.guiji = null;
    target.allMarkRadioGroup = null;
    target.errorpage = null;
    target.webview = null;
    target.swipRefresh = null;
    target.layoutGuiji = null;
    target.yunshuStatus = null;
    target.dingdanhao = null;
    target.chepaihao = null;
    target.siji = null;
    target.mobile = null;
    target.addressF = null;
    target.addressS = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.layoutLogistics = null;
  }
}
