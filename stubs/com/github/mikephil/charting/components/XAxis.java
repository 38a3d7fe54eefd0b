// Stand-in for MPAndroidChart's XAxis (chart library not served).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
