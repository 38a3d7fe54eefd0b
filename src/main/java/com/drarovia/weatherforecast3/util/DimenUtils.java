/*
 * Converts dp to pixels using the system display density, and reads colours by resource id.
 */
package com.drarovia.weatherforecast3.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

public class DimenUtils {

    public static int dpToPx(int dp) {
        // The result is rounded; for example, 16dp at density 2.75 gives 44px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
