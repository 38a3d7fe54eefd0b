/*
 * Binds the daily tab's list view and later releases it. The constructor looks the view up by id
 * and stores it in rvDay, failing if the layout lacks it or it is not a RecyclerView. unbind
 * clears the field and throws if called a second time.
 */
package com.drarovia.weatherforecast3.ui.home.tabdaily;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import satelitte.weather.radar.map.forecast.R;

public class DailyFragment_ViewBinding implements Unbinder {

    private DailyFragment target;

    public DailyFragment_ViewBinding(DailyFragment target, View source) {
        this.target = target;
        target.rvDay = Utils.findRequiredViewAsType(source, R.id.rvHour, "field 'rvDay'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DailyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDay = null;
    }
}
