// Stand-in for MPAndroidChart's LineChart (not served): draws each set's line, fill and values; no touch, zoom or grid.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.*;
import com.github.mikephil.charting.data.*;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setDragEnabled(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
    public void setTouchEnabled(boolean enabled) { }
    public void setDrawGridBackground(boolean enabled) { }
    public void setDragDecelerationEnabled(boolean enabled) { }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public LineData getData() { return data; }

    public void setData(LineData data) { this.data = data; invalidate(); }

    public void notifyDataSetChanged() { invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int sets = data == null ? 0 : data.getDataSetCount();
        float minX = Float.MAX_VALUE, maxX = -minX, minY = minX, maxY = -minX;
        for (int s = 0; s < sets; s++) {
            for (int i = 0; i < data.getDataSetByIndex(s).getEntryCount(); i++) {
                Entry e = data.getDataSetByIndex(s).getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return;
        xAxis.calculate(minX, maxX);
        axisLeft.calculate(minY, maxY);
        float dp = getResources().getDisplayMetrics().density;
        // Room for the value labels: above the top and half a label at each side.
        float left = getPaddingLeft() + 16 * dp, top = getPaddingTop() + 32 * dp, bottom = getHeight() - getPaddingBottom();
        float width = getWidth() - getPaddingRight() - 16 * dp - left;
        float xSpan = Math.max(xAxis.getAxisMaximum() - xAxis.getAxisMinimum(), 1f);
        float ySpan = Math.max(axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum(), 1f);
        for (int s = 0; s < sets; s++) {
            LineDataSet set = (LineDataSet) data.getDataSetByIndex(s);
            int n = set.getEntryCount();
            if (n == 0) continue;
            float[] px = new float[n], py = new float[n];
            Path line = new Path();
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                px[i] = left + (e.getX() - xAxis.getAxisMinimum()) / xSpan * width;
                py[i] = bottom - (e.getY() - axisLeft.getAxisMinimum()) / ySpan * (bottom - top);
                if (i == 0) line.moveTo(px[i], py[i]); else line.lineTo(px[i], py[i]);
            }
            if (set.isDrawFilledEnabled() && set.getFillDrawable() != null) {
                Path area = new Path(line);
                area.lineTo(px[n - 1], bottom);
                area.lineTo(px[0], bottom);
                canvas.save();
                canvas.clipPath(area);
                set.getFillDrawable().setBounds((int) px[0], (int) top, (int) px[n - 1] + 1, (int) bottom);
                set.getFillDrawable().draw(canvas);
                canvas.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * dp);
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getValueTextColor());
            paint.setTextSize(set.getValueTextSize() * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                String text = set.getValueFormatter() == null ? String.valueOf(e.getY())
                        : set.getValueFormatter().getFormattedValue(e.getY(), e, s, viewPortHandler);
                canvas.drawText(text, px[i], py[i] - 6 * dp, paint);
            }
        }
    }
}
