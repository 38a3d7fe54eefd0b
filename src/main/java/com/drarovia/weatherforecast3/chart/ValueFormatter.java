/*
 * Labels chart values as whole degrees: 21.6 rounds to 22 and shows as "22°", and -0.4 shows as
 * "0°".
 */
package com.drarovia.weatherforecast3.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ValueFormatter implements IValueFormatter {
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return Math.round(value) + "°";
    }
}
