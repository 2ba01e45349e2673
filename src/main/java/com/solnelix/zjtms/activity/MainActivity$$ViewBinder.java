/*
 * Binds the views of MainActivity's layout into its fields and wires the clickable ones to its
 * single onClick handler. bind runs once per bind call, looking up each id in source, casting it
 * into the matching target field and, for the four tabs and the cargo layout, installing a
 * debounced listener that forwards the clicked view. unbind clears the same seven fields so the
 * activity stops holding its views. The target fields must not be private, because they are
 * assigned directly from this class in the same package.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.wxbaselibrary.view.TabView;
import com.solnelix.zjtms.R;

public class MainActivity$$ViewBinder<T extends com.solnelix.zjtms.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails at bind time if the id is absent from source, and its
   * description string names the field and method for that error. The shared local view is
   * reassigned for every id, so each listener is attached to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_home, "field 'tabHome' and method 'onClick'");
    target.tabHome = finder.castView(view, R.id.tab_home, "field 'tabHome'");
    // The listener passes the clicked view itself, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_shop, "field 'tabShop' and method 'onClick'");
    target.tabShop = finder.castView(view, R.id.tab_shop, "field 'tabShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_offer, "field 'tabOffer' and method 'onClick'");
    target.tabOffer = finder.castView(view, R.id.tab_offer, "field 'tabOffer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_usercenter, "field 'tabUsercenter' and method 'onClick'");
    target.tabUsercenter = finder.castView(view, R.id.tab_usercenter, "field 'tabUsercenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cargo icon and label get no listener; clicks on them reach the activity through
    // layoutCargo, which is wired below.
    view = finder.findRequiredView(source, R.id.iv_cargo, "field 'ivCargo'");
    target.ivCargo = finder.castView(view, R.id.iv_cargo, "field 'ivCargo'");
    view = finder.findRequiredView(source, R.id.tv_cargo, "field 'tvCargo'");
    target.tvCargo = finder.castView(view, R.id.tv_cargo, "field 'tvCargo'");
    view = finder.findRequiredView(source, R.id.layout_cargo, "field 'layoutCargo' and method 'onClick'");
    target.layoutCargo = finder.castView(view, R.id.layout_cargo, "field 'layoutCargo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, listener-bearing or not.
   */
  @Override public void unbind(T target) {
    target.tabHome = null;
    target.tabShop = null;
    target.tabOffer = null;
    target.tabUsercenter = null;
    target.ivCargo = null;
    target.tvCargo = null;
    target.layoutCargo = null;
  }
}
