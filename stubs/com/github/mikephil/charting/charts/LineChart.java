// Stand-in for MPAndroidChart's LineChart: draws each set's line, fill and values; no touch, zoom or grid.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.*;
import com.github.mikephil.charting.data.*;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private final ComponentBase description = new ComponentBase(), legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragDecelerationEnabled(boolean enabled) {
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Only schedules a redraw, and the ranges are found again in every onDraw. The library's
     * notifyDataSetChanged recomputes the axis ranges and offsets at once.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float minX = Float.MAX_VALUE, maxX = -minX, minY = minX, maxY = -minX;
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        // With no data or no entries, nothing is drawn here, while the library draws its no-data
        // text.
        if (minX > maxX) return;
        xAxis.calculate(minX, maxX);
        axisLeft.calculate(minY, maxY);
        float dp = getResources().getDisplayMetrics().density;
        // Room for the value labels: above the top and half a label at each side.
        RectF area = new RectF(getPaddingLeft() + 16 * dp, getPaddingTop() + 32 * dp,
                getWidth() - getPaddingRight() - 16 * dp, getHeight() - getPaddingBottom());
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ((LineDataSet) data.getDataSetByIndex(s)).draw(canvas, area, xAxis, axisLeft, s, dp);
        }
    }
}
