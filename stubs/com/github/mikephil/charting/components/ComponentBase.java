// Stand-in for MPAndroidChart's ComponentBase: only what the app calls.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) { }
}
