// Stand-in for MPAndroidChart's ViewPortHandler (chart library not served): empty, passed to formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
