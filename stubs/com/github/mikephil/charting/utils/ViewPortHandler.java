// Stand-in for MPAndroidChart's ViewPortHandler: empty, passed to formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
