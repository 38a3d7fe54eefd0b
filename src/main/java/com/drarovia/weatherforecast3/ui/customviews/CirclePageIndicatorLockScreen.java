/*
 * Draws a row of page dots for the ViewPager passed to setViewPager, one per adapter page. Its own
 * page listener redraws it on every selection, and it measures itself from the page count and a 4
 * dp radius. Colours come only from the two setters; until they run, both paints keep their
 * default black.
 */
package com.drarovia.weatherforecast3.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** A circle per page of the ViewPager, the current page's filled. */
public class CirclePageIndicatorLockScreen extends View {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG), fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;

    public CirclePageIndicatorLockScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline is a quarter of the radius: at density 3 the radius is 12 px and the stroke
        // 3 px.
        strokePaint.setStrokeWidth(radius / 4);
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // The width depends on the page count, which the new pager just changed, so a new layout
        // pass is requested.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each circle takes 3 radii: its diameter and one radius of space.
        setMeasuredDimension(resolveSize((int) (getCount() * 3 * radius), widthMeasureSpec),
                resolveSize((int) (3 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        // Centres the row: with width 300, 3 dots and radius 12 the row is 108 px wide and starts
        // at 96, so the centres fall at 114, 150 and 186.
        float x = (getWidth() - count * 3 * radius) / 2 + 1.5f * radius;
        for (int i = 0; i < count; i++, x += 3 * radius) {
            // The fill is drawn first so the outline stays on top; with count 0 the loop never
            // touches the pager.
            if (i == viewPager.getCurrentItem()) canvas.drawCircle(x, getHeight() / 2f, radius, fillPaint);
            canvas.drawCircle(x, getHeight() / 2f, radius, strokePaint);
        }
    }
}
