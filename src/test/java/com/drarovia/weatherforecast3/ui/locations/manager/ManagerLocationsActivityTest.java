/*
 * Runs the Locations manager screen through a whole session. The screen is opened from
 * MainActivity's drawer, and places are typed in while the geocoder shadow returns answers set by
 * the test. The result is then handed back to MainActivity, and its drawer list, title and
 * forecast summary are checked. A local server answers forecasts by coordinates. The helpers share
 * main and screen, so main must be started before openLocations, and openLocations must run before
 * add or close.
 */
package com.drarovia.weatherforecast3.ui.locations.manager;

import android.app.Activity;
import android.location.Address;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovia.weatherforecast3.ui.home.main.MainActivity;
import com.jndwork.weathersdk.WeatherSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import satelitte.weather.radar.map.forecast.R;

import static com.drarovia.weatherforecast3.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManagerLocationsActivityTest {
    private MainActivity main;
    /**
     * Replaced on each openLocations call, so add and close always act on the latest Locations
     * screen.
     */
    private ManagerLocationsActivity screen;

    @After
    public void reset() {
        tearDown();
    }

    /**
     * The drawer's Locations row makes main start an activity for a result. The screen is built
     * from that very intent, so it gets the extras main sent. The returned rows each hold the
     * place's delete control at child index 1.
     */
    private ViewGroup openLocations() {
        main.findViewById(R.id.lnl_location).performClick();
        screen = Robolectric.buildActivity(ManagerLocationsActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        return screen.findViewById(R.id.lnl_locations);
    }

    private RecyclerView close() {
        // Back must end with RESULT_OK. receiveResult finds the request by the intent that started
        // screen, so passing screen's own intent routes the result to main's original request.
        // idle then lets main rebuild rv_address before it is returned.
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
        idle();
        return main.findViewById(R.id.rv_address);
    }

    /** The Geocoder finds latLon, or nothing. */
    private void add(String name, double... latLon) {
        List<Address> found = new ArrayList<>();
        // With no coordinates, the shadow returns an empty list. Two values give one Address at
        // that latitude and longitude, so latLon takes either none or both.
        if (latLon.length > 0) {
            found.add(new Address(Locale.US));
            found.get(0).setLatitude(latLon[0]);
            found.get(0).setLongitude(latLon[1]);
        }
        // Set before the click, so the lookup the click triggers sees this answer.
        shadowOf(screen.geocoder).setFromLocation(found);
        ((EditText) screen.findViewById(R.id.et_location_name)).setText(name);
        screen.findViewById(R.id.btn_add_location).performClick();
    }

    private void waitForSummary(String summary) {
        // Polled through waitFor, because the summary changes only after the forecast comes back
        // from the server.
        waitFor(() -> summary.equals(((TextView) main.findViewById(R.id.tvSummary)).getText().toString()));
    }

    @Test
    public void placesAreAddedSelectedAndDeletedAndFailuresGiveMessages() throws Exception {
        TestServer server = startServer();
        // Atlantis, added at 0,0, gets no forecast here, which drives the failed-fetch case below.
        server.put(40.71, -74.01, forecast(70, "Light rain"));
        server.put(51.5, -0.12, forecast(40, "Fog"));
        main = startMain().get();

        openLocations();
        // A name of only spaces is rejected as empty.
        add(" ");
        assertEquals("Enter a place name", ShadowToast.getTextOfLatestToast());
        add("Nowhere");
        assertEquals("No place found with that name", ShadowToast.getTextOfLatestToast());
        // The shadow now fails every lookup with this message, which the screen reports as a
        // network problem. It is cleared before the real adds.
        shadowOf(screen.geocoder).setErrorMessage("offline");
        add("Ogdenville");
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        shadowOf(screen.geocoder).setErrorMessage(null);
        add("Springfield", 40.7128, -74.006);
        add("Shelbyville", 51.5, -0.12);
        add("Atlantis", 0, 0);
        RecyclerView list = close();
        // Rows keep the order the places were added in, so row 1 is Shelbyville and row 2 is
        // Atlantis.
        assertEquals("Shelbyville", ((TextView) list.getChildAt(1)).getText().toString());
        // No place was shown before, so Home opens.
        waitForSummary("Light rain");

        // A row closes the drawer and shows its place.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer opens without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        list.getChildAt(1).performClick();
        waitForSummary("Fog");
        // No frames are drawn here, so the closing slide is stepped by hand.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // A failed fetch gives a message; the tabs and the drawer keep the shown place.
        list.getChildAt(2).performClick();
        // The toast appears only after the fetch fails, so it is polled rather than read at once.
        waitFor(() -> "No forecast for Atlantis".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Shelbyville", main.getTitle().toString());
        // Radar starts its activity after a delay, hence the 300 ms of looper time. It must carry
        // Shelbyville's id, the second stored address, not the id of Atlantis.
        main.findViewById(R.id.rll_weather_radar).performClick();
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(WeatherSdk.getAddresses().get(1).getId(),
                shadowOf(main).getNextStartedActivityForResult().intent.getLongExtra("ADDRESS_ID", 0));

        // Deleting the shown place brings Home back.
        ((ViewGroup) openLocations().getChildAt(1)).getChildAt(1).performClick();
        // Deleting row 1 leaves two rows, and main falls back to the first place, Springfield.
        assertEquals(2, close().getAdapter().getItemCount());
        waitForSummary("Light rain");
        assertEquals("Springfield", main.getTitle().toString());
    }
}
