/*
 * Reads and writes a single float in a preferences file of its own.
 */
package com.drarovia.weatherforecast3.ui.widgets;

import android.content.Context;
import android.content.SharedPreferences;

/** The stored opacity (0..1) of the home-screen widget's background. */
public class WidgetOpacity {
    private static final String KEY = "widget_opacity";

    public static float getOpacity(Context context) {
        // Stays 0.8 until a value has been saved.
        return prefs(context).getFloat(KEY, 0.8f);
    }

    public static void setOpacity(Context context, float opacity) {
        // apply writes to disk in the background, but getOpacity sees the new value at once.
        prefs(context).edit().putFloat(KEY, opacity).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // The same key also names the preferences file.
        return context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }
}
