/*
 * Wires CargoFragment's layout. bind finds each id in the source view, casts it and stores it in
 * the matching package-visible field. For the three sort tabs and the filter row it also installs
 * a click listener that forwards to onViewClicked. unbind clears the same seven fields.
 */
package com.solnelix.zjtms.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

/**
 * Binds CargoFragment's view fields and the sort tab and filter click handler. Any required id
 * missing from the layout throws while binding.
 */
public class CargoFragment$$ViewBinder<T extends CargoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings are used only in the exception message when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_none, "field 'tvNone' and method 'onViewClicked'");
    target.tvNone = finder.castView(view, R.id.tv_none, "field 'tvNone'");
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_arrive, "field 'tvArrive' and method 'onViewClicked'");
    target.tvArrive = finder.castView(view, R.id.tv_arrive, "field 'tvArrive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_load, "field 'tvLoad' and method 'onViewClicked'");
    target.tvLoad = finder.castView(view, R.id.tv_load, "field 'tvLoad'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_screening, "field 'layoutScreening' and method 'onViewClicked'");
    target.layoutScreening = finder.castView(view, R.id.layout_screening, "field 'layoutScreening'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list gets no listener here; CargoFragment sets its refresh, load-more and item listeners
    // itself.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Called from onDestroyView so the fragment holds no views after they are destroyed.
   */
  @Override public void unbind(T target) {
    // Every field that bind set is cleared, including recyclerView. CargoFragment's reply
    // callbacks check recyclerView for null before touching it.
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.tvNone = null;
    target.tvArrive = null;
    target.tvLoad = null;
    target.layoutScreening = null;
    target.recyclerView = null;
  }
}
