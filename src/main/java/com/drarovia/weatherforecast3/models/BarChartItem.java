/*
 * Turns one day's forecast into a bar: formatted high and low labels, plus both ends scaled into
 * the chart's range.
 */
package com.drarovia.weatherforecast3.models;

import com.drarovia.weatherforecast3.util.WeatherUtils;
import com.jndwork.weathersdk.models.weather.DataDay;

/** A day's bar: labels, and its ends as fractions of the range from low. */
public class BarChartItem {
    public final String max, min;
    public final float top, bottom;

    public BarChartItem(DataDay day, double low, double range) {
        max = WeatherUtils.formatTemperature(day.getTemperatureMax());
        min = WeatherUtils.formatTemperature(day.getTemperatureMin());
        // With low 10 and range 20, a max of 25 gives top 0.75 and a min of 15 gives bottom 0.25.
        top = (float) ((day.getTemperatureMax() - low) / range);
        bottom = (float) ((day.getTemperatureMin() - low) / range);
    }
}
