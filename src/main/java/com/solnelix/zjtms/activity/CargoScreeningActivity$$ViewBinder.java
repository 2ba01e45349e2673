/*
 * Connects CargoScreeningActivity's fields to the views in its inflated layout and routes their
 * clicks back to it. bind looks up each id under source, casts the view to the field's declared
 * type and stores it on target. Eight of those views also get a click listener, and every one of
 * them forwards to the single target.onViewClicked, which tells them apart by view id. unbind
 * clears each of the 22 fields that bind set, so after it the target holds no view references.
 */
package com.solnelix.zjtms.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

/**
 * The type parameter lets the same binder serve CargoScreeningActivity or any subclass, since it
 * only reads and writes fields and calls onViewClicked on the target.
 */
public class CargoScreeningActivity$$ViewBinder<T extends com.solnelix.zjtms.activity.CargoScreeningActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is resolved against source through finder, so the same code works for whatever
   * container the finder searches. The description string is only used in the error reported when
   * an id is absent or the cast fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each click listener is attached to the view just
    // found, before the variable is overwritten by the next lookup.
    View view;
    // findRequiredView fails with the given description rather than returning null, so a layout
    // without this id stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    // castView checks the view against the field's type, for example ImageView for titleBarIvLeft,
    // and names the field if it does not match.
    target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
    // DebouncingOnClickListener lets doClick through once and drops clicks that follow it in quick
    // succession, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target, not this binder, decides what the click means by switching on p0's id, so a
        // new clickable view needs a matching case there as well as a listener here.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_weight_min, "field 'etWeightMin'");
    target.etWeightMin = finder.castView(view, R.id.et_weight_min, "field 'etWeightMin'");
    view = finder.findRequiredView(source, R.id.et_weight_max, "field 'etWeightMax'");
    target.etWeightMax = finder.castView(view, R.id.et_weight_max, "field 'etWeightMax'");
    view = finder.findRequiredView(source, R.id.et_volume_min, "field 'etVolumeMin'");
    target.etVolumeMin = finder.castView(view, R.id.et_volume_min, "field 'etVolumeMin'");
    view = finder.findRequiredView(source, R.id.et_volume_max, "field 'etVolumeMax'");
    target.etVolumeMax = finder.castView(view, R.id.et_volume_max, "field 'etVolumeMax'");
    view = finder.findRequiredView(source, R.id.tv_loadTime_start, "field 'tvLoadTimeStart'");
    target.tvLoadTimeStart = finder.castView(view, R.id.tv_loadTime_start, "field 'tvLoadTimeStart'");
    // The row layouts, not the time text views inside them, carry the listener, so a tap anywhere
    // in the row opens the picker.
    view = finder.findRequiredView(source, R.id.layout_loadTime_start, "field 'layoutLoadTimeStart' and method 'onViewClicked'");
    target.layoutLoadTimeStart = finder.castView(view, R.id.layout_loadTime_start, "field 'layoutLoadTimeStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_loadTime_end, "field 'tvLoadTimeEnd'");
    target.tvLoadTimeEnd = finder.castView(view, R.id.tv_loadTime_end, "field 'tvLoadTimeEnd'");
    view = finder.findRequiredView(source, R.id.layout_loadTime_end, "field 'layoutLoadTimeEnd' and method 'onViewClicked'");
    target.layoutLoadTimeEnd = finder.castView(view, R.id.layout_loadTime_end, "field 'layoutLoadTimeEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_arrivalTime_start, "field 'tvArrivalTimeStart'");
    target.tvArrivalTimeStart = finder.castView(view, R.id.tv_arrivalTime_start, "field 'tvArrivalTimeStart'");
    view = finder.findRequiredView(source, R.id.layout_arrivalTime_start, "field 'layoutArrivalTimeStart' and method 'onViewClicked'");
    target.layoutArrivalTimeStart = finder.castView(view, R.id.layout_arrivalTime_start, "field 'layoutArrivalTimeStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_arrivalTime_end, "field 'tvArrivalTimeEnd'");
    target.tvArrivalTimeEnd = finder.castView(view, R.id.tv_arrivalTime_end, "field 'tvArrivalTimeEnd'");
    view = finder.findRequiredView(source, R.id.layout_arrivalTime_end, "field 'layoutArrivalTimeEnd' and method 'onViewClicked'");
    target.layoutArrivalTimeEnd = finder.castView(view, R.id.layout_arrivalTime_end, "field 'layoutArrivalTimeEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_price_min, "field 'etPriceMin'");
    target.etPriceMin = finder.castView(view, R.id.et_price_min, "field 'etPriceMin'");
    view = finder.findRequiredView(source, R.id.et_price_max, "field 'etPriceMax'");
    target.etPriceMax = finder.castView(view, R.id.et_price_max, "field 'etPriceMax'");
    view = finder.findRequiredView(source, R.id.tv_originating, "field 'tvOriginating'");
    target.tvOriginating = finder.castView(view, R.id.tv_originating, "field 'tvOriginating'");
    view = finder.findRequiredView(source, R.id.layout_originating, "field 'layoutOriginating' and method 'onViewClicked'");
    target.layoutOriginating = finder.castView(view, R.id.layout_originating, "field 'layoutOriginating'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_destination, "field 'tvDestination'");
    target.tvDestination = finder.castView(view, R.id.tv_destination, "field 'tvDestination'");
    view = finder.findRequiredView(source, R.id.layout_destination, "field 'layoutDestination' and method 'onViewClicked'");
    target.layoutDestination = finder.castView(view, R.id.layout_destination, "field 'layoutDestination'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_enter is both bound as a field and wired for clicks; its id must match the case in
    // onViewClicked that builds the result.
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are reset; the click listeners stay on the views, which are not reachable from
   * this binder after bind returns.
   */
  @Override
  public void unbind(T target) {
    // Each field bind assigned is set back to null here, so any field added to bind must also be
    // cleared in this list.
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.etName = null;
    target.etWeightMin = null;
    target.etWeightMax = null;
    target.etVolumeMin = null;
    target.etVolumeMax = null;
    target.tvLoadTimeStart = null;
    target.layoutLoadTimeStart = null;
    target.tvLoadTimeEnd = null;
    target.layoutLoadTimeEnd = null;
    target.tvArrivalTimeStart = null;
    target.layoutArrivalTimeStart = null;
    target.tvArrivalTimeEnd = null;
    target.layoutArrivalTimeEnd = null;
    target.etPriceMin = null;
    target.etPriceMax = null;
    target.tvOriginating = null;
    target.layoutOriginating = null;
    target.tvDestination = null;
    target.layoutDestination = null;
    target.tvEnter = null;
  }
}
