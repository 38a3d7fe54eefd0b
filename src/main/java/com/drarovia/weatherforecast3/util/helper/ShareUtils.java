package com.drarovia.weatherforecast3.util.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import satelitte.weather.radar.map.forecast.R;

/**
 * Share, store and e-mail intents. The paid app's id suffix and the e-mail address are placeholders.
 */
public final class ShareUtils {
    private static final String STORE = "https://play.google.com/store/";

    /** A send chooser with the app's store link. */
    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, STORE + "apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.now_share_via)));
    }

    public static void openFullVersion(Context context) {
        String path = "details?id=" + context.getPackageName() + ".pro";
        openStore(context, "market://" + path, STORE + "apps/" + path);
    }

    public static void openMoreApps(Context context) {
        String path = "search?q=pub:" + Uri.encode(context.getString(R.string.app_name));
        openStore(context, "market://" + path, STORE + path);
    }

    public static void reportProblem(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@example.com"))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.now_report_problem)));
    }

    /** The store app's page, or the same page on the web without a store app. */
    private static void openStore(Context context, String market, String web) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(market)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
        }
    }
}
