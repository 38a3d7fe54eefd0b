/*
 * Binds the rvHour RecyclerView from the inflated layout into an HourlyFragment and clears it
 * again. unbind() may run only once, because it nulls its target and a second call throws
 * IllegalStateException.
 */
package com.drarovia.weatherforecast3.ui.home.tabhourly;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import satelitte.weather.radar.map.forecast.R;

public class HourlyFragment_ViewBinding implements Unbinder {

    private HourlyFragment target;

    public HourlyFragment_ViewBinding(HourlyFragment target, View source) {
        this.target = target;
        target.rvHour = Utils.findRequiredViewAsType(source, R.id.rvHour, "field 'rvHour'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HourlyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHour = null;
    }
}
