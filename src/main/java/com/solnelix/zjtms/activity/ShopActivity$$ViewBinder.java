/*
 * Binds ShopActivity's single container layout from the inflated view into its field, and unbind
 * nulls it again. It installs no click listeners.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solnelix.zjtms.R;

public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
  }

  @Override public void unbind(T target) {
    target.linearLayout = null;
  }
}
