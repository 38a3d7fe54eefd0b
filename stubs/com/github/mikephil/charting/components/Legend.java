// Stand-in for MPAndroidChart's Legend (chart library not served); never drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
