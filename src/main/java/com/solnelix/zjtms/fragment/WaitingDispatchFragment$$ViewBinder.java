/*
 * Attaches a WaitingDispatchFragment to its inflated layout. bind looks up four required views by
 * id, casts each to the field's widget type and stores it on the target, then sends clicks on the
 * confirm button to onViewClicked. unbind sets the same four fields back to null, so it belongs
 * after bind and leaves the target holding no view references.
 */
package com.solnelix.zjtms.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

public class WaitingDispatchFragment$$ViewBinder<T extends WaitingDispatchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_selectTotal, "field 'tvSelectTotal'");
    target.tvSelectTotal = (TextView) finder.castView(view, R.id.tv_selectTotal, "field 'tvSelectTotal'");
    view = finder.findRequiredView(source, R.id.layout_selectTotal, "field 'layoutSelectTotal'");
    target.layoutSelectTotal = (LinearLayout) finder.castView(view, R.id.layout_selectTotal, "field 'layoutSelectTotal'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (LRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = (TextView) finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    // The debouncing listener drops further clicks until the current one is handled, so a quick
    // double tap opens the assignment dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvSelectTotal = null;
    target.layoutSelectTotal = null;
    target.recyclerView = null;
    target.tvEnter = null;
  }
}
