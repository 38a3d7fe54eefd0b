// Stand-in for MPAndroidChart's AxisBase: the range only; no lines are drawn.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private boolean customMin, customMax;
    private float min, max;

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        this.min = min;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        this.max = max;
    }

    public float getAxisMinimum() {
        return min;
    }

    public float getAxisMaximum() {
        return max;
    }

    /** Takes the ends the caller did not fix from the data. */
    public void calculate(float dataMin, float dataMax) {
        // Equal ends stay as they are here, whereas the library widens a zero range by one at each
        // end.
        if (!customMin) min = dataMin;
        if (!customMax) max = dataMax;
    }
}
