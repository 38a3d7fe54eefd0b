/*
 * Connects ChangeOpacityFragment's preview image and seek bar fields to the layout, and routes
 * clicks on the apply button and on the root container to the fragment. Each lookup fails when the
 * id is missing or the view has the wrong type. unbind nulls the fields and removes both
 * listeners, and it may run only once.
 */
package com.drarovia.weatherforecast3.ui.widget_guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import satelitte.weather.radar.map.forecast.R;

public class ChangeOpacityFragment_ViewBinding implements Unbinder {
  private ChangeOpacityFragment target;

  private View applyView;

  private View containerView;

  @UiThread
  public ChangeOpacityFragment_ViewBinding(final ChangeOpacityFragment target, View source) {
    this.target = target;

    View view;
    target.ivBackgroundPreview = Utils.findRequiredViewAsType(source, R.id.iv_background_preview, "field 'ivBackgroundPreview'", ImageView.class);
    target.seekBarOpacity = Utils.findRequiredViewAsType(source, R.id.seek_bar_opacity, "field 'seekBarOpacity'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onApply'");
    applyView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // quick double tap on apply saves and notifies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_container, "method 'fakeClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fakeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeOpacityFragment target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackgroundPreview = null;
    target.seekBarOpacity = null;

    // Removing the listeners drops their references to the fragment.
    applyView.setOnClickListener(null);
    applyView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
