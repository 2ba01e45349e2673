/*
 * Binds the agreement screen's views to AgreementActivity's fields and wires their clicks. bind
 * looks up each view by id from source and casts it into the matching field. The back icon,
 * confirm, cancel and error-page views get a debouncing listener that forwards to onViewClicked,
 * which tells them apart by id. unbind clears the same seven fields so the activity holds no views
 * after teardown.
 */
package com.solnelix.zjtms.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.view.WebViewInSwip;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field and method in that error, so a changed layout id breaks binding here rather than later
    // as a null field.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // back or confirm runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
    target.tvQuxiao = finder.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.errorpage, "field 'errorpage' and method 'onViewClicked'");
    target.errorpage = finder.castView(view, R.id.errorpage, "field 'errorpage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.swipRefresh, "field 'swipRefresh'");
    target.swipRefresh = finder.castView(view, R.id.swipRefresh, "field 'swipRefresh'");
  }

  /**
   * Must null every field that bind sets; a field added to bind but not here keeps its view
   * reachable after unbind.
   */
  @Override public void unbind(T target) {
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.tvEnter = null;
    target.tvQuxiao = null;
    target.errorpage = null;
    target.webview = null;
    target.swipRefresh = null;
  }
}
