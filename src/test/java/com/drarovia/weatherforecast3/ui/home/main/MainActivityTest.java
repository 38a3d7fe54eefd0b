/*
 * Starts MainActivity with two locally served places and checks that the first one added,
 * Springfield, gives the title and fills the Now tab.
 */
package com.drarovia.weatherforecast3.ui.home.main;

import android.view.ViewGroup;
import android.widget.TextView;

import com.drarovia.weatherforecast3.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import satelitte.weather.radar.map.forecast.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheHomePlaceForecastOnTheNowTab() throws Exception {
        TestSupport.TestServer server = TestSupport.startServer();
        TestSupport.addPlace(server, "Springfield", 40.71, -74.01, TestSupport.forecast(70, "Light rain"));
        // The second place has other coordinates and so its own file; its forecast cannot reach
        // the first place's values.
        TestSupport.addPlace(server, "Shelbyville", 51.5, -0.12, TestSupport.forecast(40, "Fog"));

        MainActivity activity = TestSupport.startMain().get();
        // The summary fills in after the fetch; startMain only waits for the pager's address.
        TestSupport.waitFor(() -> "Light rain".equals(text(activity, R.id.tvSummary)));

        assertEquals("Springfield", activity.getTitle().toString());
        assertEquals("70°", text(activity, R.id.tvTemperature));
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        // There are three tabs; only the first and third labels are checked.
        assertEquals(3, tabs.getChildCount());
        assertEquals("Now", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Daily", ((TextView) tabs.getChildAt(2)).getText().toString());
    }
}
