/*
 * Exercises the navigation drawer: the place list showing three rows until More expands it, the
 * Home row, a radar result that hands back a place, and the links that start settings, store, mail
 * and share activities. The title follows the selected place, so each selection is confirmed with
 * waitForTitle.
 */
package com.drarovia.weatherforecast3.ui.home.navigation;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarovia.weatherforecast3.ui.home.main.MainActivity;
import com.jndwork.weathersdk.WeatherSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import satelitte.weather.radar.map.forecast.R;

import static com.drarovia.weatherforecast3.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {
    /**
     * Set by each test before waitForTitle reads it inside its lambda.
     */
    private MainActivity main;

    @After
    public void reset() {
        tearDown();
    }

    private void waitForTitle(String title) {
        // The title changes only after the chosen place's forecast loads.
        waitFor(() -> main.getTitle().equals(title));
    }

    @Test
    public void moreListsAllPlacesAndHomeRowAndRadarResultSelect() throws Exception {
        TestServer server = startServer();
        for (int i = 0; i < 5; i++)
            addPlace(server, "Place " + i, 10 + i, 20, forecast(60 + i, "Sky"));
        main = startMain().get();
        RecyclerView list = main.findViewById(R.id.rv_address);
        TextView more = main.findViewById(R.id.tv_more);
        // The collapsed list shows three of the five places.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lnl_more).getVisibility());
        assertEquals("Version 1.0", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());

        more.performClick();
        idle();
        // Expanded, the list shows all five and the label turns to "Less".
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Less", more.getText().toString());
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        waitForTitle("Place 4");

        more.performClick();
        idle();
        assertEquals(3, list.getAdapter().getItemCount());
        main.findViewById(R.id.lnl_home).performClick();
        // The Home row selects the first place added.
        waitForTitle("Place 0");

        // The radar screen hands back the place it showed.
        main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer)
                .onActivityResult(888, Activity.RESULT_OK, new Intent().putExtra("ADDRESS_ID", WeatherSdk.getAddresses().get(2).getId()));
        // Request code 888 with the ADDRESS_ID extra is what the drawer fragment accepts; the id
        // is the place at index 2, so "Place 2" becomes the title.
        waitForTitle("Place 2");
    }

    @Test
    public void linksStartTheirIntents() {
        // No server is started here; only the started intents are checked.
        main = startMain().get();
        int[] links = {R.id.lnl_languages_settings, R.id.lnl_get_full_version, R.id.lnl_more_app, R.id.lnl_rate,
                R.id.lnl_report_problem, R.id.lnl_share};
        StringBuilder started = new StringBuilder();
        for (int link : links) {
            main.findViewById(link).performClick();
            idle();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Report and share go through a chooser, so the inner intent is unwrapped first.
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            started.append(intent.getAction()).append(' ').append(intent.getData()).append('\n');
        }
        String id = main.getPackageName();
        // Robolectric records startActivity without resolving it, so the market scheme appears
        // rather than the web fallback; ".pro" marks the full version and the app name is
        // URL-encoded.
        assertEquals("android.settings.LOCALE_SETTINGS null\n"
                + "android.intent.action.VIEW market://details?id=" + id + ".pro\n"
                + "android.intent.action.VIEW market://search?q=pub:Weather%20Radar\n"
                + "android.intent.action.VIEW market://details?id=" + id + "\n"
                + "android.intent.action.SENDTO mailto:support@example.com\n"
                + "android.intent.action.SEND null\n", started.toString());
    }
}
