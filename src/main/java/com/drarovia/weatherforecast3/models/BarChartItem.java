package com.drarovia.weatherforecast3.models;

/** A day's bar: labels, and its ends as fractions (0..1) of the range of all days. */
public class BarChartItem {
    public final String max, min;
    public final float top, bottom;

    public BarChartItem(String max, String min, float top, float bottom) {
        this.max = max;
        this.min = min;
        this.top = top;
        this.bottom = bottom;
    }
}
