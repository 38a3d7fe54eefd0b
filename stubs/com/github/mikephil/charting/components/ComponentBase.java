// Stand-in for MPAndroidChart's ComponentBase, also serving as the chart's Description and Legend (never drawn).
package com.github.mikephil.charting.components;

public class ComponentBase {
    /**
     * The flag is dropped here, while the library keeps it for isEnabled.
     */
    public void setEnabled(boolean enabled) {
    }
}
