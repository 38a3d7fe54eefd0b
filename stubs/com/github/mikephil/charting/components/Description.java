// Stand-in for MPAndroidChart's Description (chart library not served); never drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
