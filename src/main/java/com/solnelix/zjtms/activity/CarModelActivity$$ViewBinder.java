/*
 * Looks up the title-bar back icon, title text and vehicle list view in the layout and stores them
 * in the target activity's fields. It also sends taps on the back icon to onViewClicked. bind must
 * run before those fields are read, and unbind clears the same three fields.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

public class CarModelActivity$$ViewBinder<T extends CarModelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // The debouncing wrapper drops a rapid repeat tap, so a double tap does not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView_type, "field 'recyclerViewCarType'");
    target.recyclerViewCarType = finder.castView(view, R.id.recyclerView_type, "field 'recyclerViewCarType'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released along with the layout after teardown.
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.recyclerViewCarType = null;
  }
}
