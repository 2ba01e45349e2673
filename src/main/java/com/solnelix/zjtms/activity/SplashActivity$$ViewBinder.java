/*
 * Puts the splash screen's views into a SplashActivity by looking up each required view by id and
 * casting it into its field. Taps on the enter label pass through a debouncing listener to the
 * activity's onClick. unbind clears the same three fields.
 */
package com.solnelix.zjtms.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.solnelix.zjtms.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.sliderLayout, "field 'sliderLayout'");
    target.sliderLayout = finder.castView(view, R.id.sliderLayout, "field 'sliderLayout'");
    // The description names both the field and the click method, because this one view backs both.
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listener stays set on the view.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.sliderLayout = null;
    target.tvEnter = null;
  }
}
