/*
 * Holds an id, a label and an icon resource id for one entry.
 */
package com.drarovia.weatherforecast3.ui.widget_guide;

class GuideEntry {
    int id;
    String label;
    int iconRes;

    GuideEntry(int id, String label, int iconRes) {
        this.id = id;
        this.iconRes = iconRes;
        this.label = label;
    }
}
