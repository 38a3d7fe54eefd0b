// Stand-in for MPAndroidChart's LineDataSet; it draws itself for the stand-in LineChart.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Entry> values;
    private boolean drawFilled;
    private int color = Color.BLACK, valueTextColor = Color.BLACK;
    private float lineWidth = 1f, valueTextSize = 10f;
    private IValueFormatter valueFormatter;
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        // The label is dropped here, while the library keeps it for getLabel and the legend.
        this.values = values;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    /**
     * Circles are never drawn here, while the library draws them by default.
     */
    public void setDrawCircles(boolean enabled) {
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    /** Draws the line scaled from the axes' range into area, its fill below it, then its values. */
    public void draw(Canvas canvas, RectF area, AxisBase x, AxisBase y, int index, float dp) {
        int n = values.size();
        if (n == 0) return;
        float xSpan = Math.max(x.getAxisMaximum() - x.getAxisMinimum(), 1f);
        float ySpan = Math.max(y.getAxisMaximum() - y.getAxisMinimum(), 1f);
        float[] px = new float[n], py = new float[n];
        Path line = new Path();
        for (int i = 0; i < n; i++) {
            Entry e = values.get(i);
            px[i] = area.left + (e.getX() - x.getAxisMinimum()) / xSpan * area.width();
            py[i] = area.bottom - (e.getY() - y.getAxisMinimum()) / ySpan * area.height();
            if (i == 0) line.moveTo(px[i], py[i]);
            line.lineTo(px[i], py[i]);
        }
        if (drawFilled && fillDrawable != null) {
            Path fill = new Path(line);
            fill.lineTo(px[n - 1], area.bottom);
            fill.lineTo(px[0], area.bottom);
            canvas.save();
            canvas.clipPath(fill);
            fillDrawable.setBounds((int) px[0], (int) area.top, (int) px[n - 1] + 1, (int) area.bottom);
            fillDrawable.draw(canvas);
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(lineWidth * dp);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(valueTextColor);
        paint.setTextSize(valueTextSize * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            Entry e = values.get(i);
            // Without a formatter, the raw float is printed, for example 56.0, while the library
            // falls back to a default formatter.
            canvas.drawText(valueFormatter == null ? String.valueOf(e.getY())
                    : valueFormatter.getFormattedValue(e.getY(), e, index, new ViewPortHandler()), px[i], py[i] - 6 * dp, paint);
        }
    }
}
