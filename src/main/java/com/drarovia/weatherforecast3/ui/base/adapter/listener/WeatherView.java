/*
 * Callback for a click on a list item, giving the clicked view and its position.
 */
package com.drarovia.weatherforecast3.ui.base.adapter.listener;

import android.view.View;

public interface WeatherView {
    void onItemClick(View view, int position);
}
