/*
 * Starts store, share and mail activities for the app, each keyed by the package name. Every store
 * link goes through openStore, which tries the store app's market scheme first and falls back to
 * the web store page.
 */
package com.drarovia.weatherforecast3.util.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import satelitte.weather.radar.map.forecast.R;

/** The paid app's id suffix and the e-mail address are placeholders. */
public final class ShareUtils {
    private static final String STORE = "https://play.google.com/store/";

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, STORE + "apps/details?id=" + context.getPackageName());
        // The send intent is wrapped in a chooser, so callers inspecting the start see it as the
        // chooser's EXTRA_INTENT.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.now_share_via)));
    }

    public static void openFullVersion(Context context) {
        openStore(context, "apps/", "details?id=" + context.getPackageName() + ".pro");
    }

    public static void openMoreApps(Context context) {
        // Uri.encode escapes the app name, so a space becomes %20.
        openStore(context, "", "search?q=pub:" + Uri.encode(context.getString(R.string.app_name)));
    }

    public static void reportProblem(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@example.com"))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.nav_report_problem)));
    }

    /** The store app's page, or the same page on the web without a store app. */
    public static void openStore(Context context, String webFolder, String path) {
        try {
            // With no activity for the market scheme, startActivity throws
            // ActivityNotFoundException and the same path is retried under STORE. webFolder exists
            // because detail pages sit under "apps/" on the web while search sits directly under
            // STORE. An exception from the second start is not caught.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + path)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + webFolder + path)));
        }
    }
}
