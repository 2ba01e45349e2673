/*
 * Connects BiddInvitationActivity's view fields and click handling to its inflated layout. bind
 * looks up each id through the Finder, casts the view into the matching target field and, for six
 * of the eight views, adds a listener that forwards to target.onViewClicked, whose switch picks
 * the action by id. unbind clears the same eight fields.
 */
package com.solnelix.zjtms.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

public class BiddInvitationActivity$$ViewBinder<T extends BiddInvitationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is absent, the Finder raises an error whose message is the
   * description string naming the field and handler. The one view variable is reused, so each
   * setOnClickListener attaches to the view found just above it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled.
    // The clicked view is passed on so onViewClicked can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.titleBar_iv_right, "field 'titleBarIvRight' and method 'onViewClicked'");
    target.titleBarIvRight = finder.castView(view, R.id.titleBar_iv_right, "field 'titleBarIvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_none, "field 'tvNone' and method 'onViewClicked'");
    target.tvNone = finder.castView(view, R.id.tv_none, "field 'tvNone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_arrive, "field 'tvArrive' and method 'onViewClicked'");
    target.tvArrive = finder.castView(view, R.id.tv_arrive, "field 'tvArrive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_load, "field 'tvLoad' and method 'onViewClicked'");
    target.tvLoad = finder.castView(view, R.id.tv_load, "field 'tvLoad'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_screening, "field 'layoutScreening' and method 'onViewClicked'");
    target.layoutScreening = finder.castView(view, R.id.layout_screening, "field 'layoutScreening'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Like the title text, the list gets a field but no click listener; row taps go through the
    // adapter's item listener.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Only the target's references are cleared; the listeners added in bind are not removed from
    // the views.
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.titleBarIvRight = null;
    target.tvNone = null;
    target.tvArrive = null;
    target.tvLoad = null;
    target.layoutScreening = null;
    target.recyclerView = null;
  }
}
