// Stand-in for MPAndroidChart's LineDataSet.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    private List<Entry> values;
    private boolean drawFilled;
    private int color = Color.BLACK, valueTextColor = Color.BLACK;
    private float lineWidth = 1f, valueTextSize = 10f;
    private IValueFormatter valueFormatter;
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> values, String label) { this.values = values; }
    public void setValues(List<Entry> values) { this.values = values; }
    @Override
    public int getEntryCount() { return values.size(); }
    @Override
    public Entry getEntryForIndex(int index) { return values.get(index); }
    public void setDrawCircles(boolean enabled) { }
    public void setDrawFilled(boolean enabled) { drawFilled = enabled; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }
    public void setLineWidth(float width) { lineWidth = width; }
    public float getLineWidth() { return lineWidth; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public float getValueTextSize() { return valueTextSize; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    public int getValueTextColor() { return valueTextColor; }
    public void setValueFormatter(IValueFormatter formatter) { valueFormatter = formatter; }
    public IValueFormatter getValueFormatter() { return valueFormatter; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    public Drawable getFillDrawable() { return fillDrawable; }
}
