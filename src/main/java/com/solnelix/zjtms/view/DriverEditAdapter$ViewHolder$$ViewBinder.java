/*
 * Looks up the image view and the delete view of a DriverEditAdapter.ViewHolder by id in the given
 * source and stores them in its fields, while unbind sets both fields back to null.
 */
package com.solnelix.zjtms.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solnelix.zjtms.R;

public class DriverEditAdapter$ViewHolder$$ViewBinder<T extends DriverEditAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required, so a layout lacking either id makes the lookup fail with the quoted
   * field name in its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
    target.ivDelete = null;
  }
}
