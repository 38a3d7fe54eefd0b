/*
 * Static Android helpers: converting dp to pixels with the display density, checking for a
 * connected active network, and showing a short toast.
 */
package com.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class CommonUtils {

    public static int dpToPx(Context context, int dp) {
        // Rounds rather than truncates: at density 2.625, 3 dp gives 7.875 and becomes 8 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
