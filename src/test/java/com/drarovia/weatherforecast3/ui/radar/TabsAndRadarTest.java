/*
 * Checks MainActivity's tabs and the radar screens against forecasts from a local server. It
 * covers the hourly and daily lists and their detail dialogs, the radar tab shown when
 * AppConfig.radarFlag is set, and RadarActivity opened from the drawer. start registers Oslo first
 * and then Lima, and launches MainActivity into a, so Oslo is the place shown at launch.
 * AppConfig.radarFlag is static, so reset clears it after every test, lest it leak into the next.
 */
package com.drarovia.weatherforecast3.ui.radar;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarovia.weatherforecast3.AppConfig;
import com.drarovia.weatherforecast3.prefs.AppSettings;
import com.drarovia.weatherforecast3.ui.home.main.MainActivity;
import com.drarovia.weatherforecast3.ui.home.main.adapter.HomePagerAdapter;
import com.drarovia.weatherforecast3.ui.home.navigation.NavigationDrawerFragment;
import com.drarovia.weatherforecast3.ui.home.tabRadar.TabRadarFragment;
import com.drarovia.weatherforecast3.ui.home.tabdaily.DailyFragment;
import com.drarovia.weatherforecast3.ui.home.tabhourly.HourlyDialogHelper;
import com.drarovia.weatherforecast3.ui.home.tabhourly.HourlyFragment;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.DataHour;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import satelitte.weather.radar.map.forecast.R;

import static com.drarovia.weatherforecast3.TestSupport.*;
import static com.drarovia.weatherforecast3.util.TimeUtils.formatTime;
import static com.jndwork.weathersdk.WeatherSdk.getRadarUrl;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabsAndRadarTest {
    /**
     * home is the first place registered, Oslo, and lima is the second.
     */
    private Address home, lima;
    private MainActivity a;

    @After
    public void reset() {
        tearDown();
        AppConfig.radarFlag = false;
    }

    private void start() throws Exception {
        TestServer server = startServer();
        home = addPlace(server, "Oslo", 59.91, 10.75, forecast(50, "Fog"));
        lima = addPlace(server, "Lima", -12.05, -77.04, forecast(70, "Sun"));
        a = startMain().get();
    }

    /**
     * Calls start itself, so a test uses either tab or start, never both. If several fragments
     * match, the last one wins. The result is null if none matches. idle runs afterwards so the
     * page has bound its data before it is read.
     */
    private View tab(Class<?> type) throws Exception {
        start();
        View page = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) page = f.getView();
        }
        idle();
        return page;
    }

    private static String text(int id) {
        // Reads from the most recently shown dialog, so it must follow the click or call that
        // opened it.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static String url(View webView) {
        // The WebView shadow records the last URL passed to loadUrl, which is what the radar
        // checks compare.
        return shadowOf((WebView) webView).getLastLoadedUrl();
    }

    private static NavigationDrawerFragment drawer(AppCompatActivity a) {
        return (NavigationDrawerFragment) a.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
    }

    /** Deletes every place as the Locations screen does, then hands its result to the drawer. */
    private static String deleteAll(AppCompatActivity a, View radar) {
        for (Address place : WeatherSdk.getAddresses()) WeatherSdk.deleteAddress(place.getId());
        // The code 113 and RESULT_OK are handed straight to the drawer, as if Locations had
        // returned. The string joins the radar's last URL and the title, so one assert covers
        // both.
        drawer(a).onActivityResult(113, Activity.RESULT_OK, null);
        idle();
        return url(radar) + " " + a.getTitle();
    }

    @Test
    public void hourlyTabShowsAnHourInTheChosenUnitsAndScrollsToTop() throws Exception {
        // Settings are fixed before tab starts the app, so the dialog uses Celsius, 24-hour time
        // and km/h whatever was stored before.
        AppSettings settings = AppSettings.getInstance();
        settings.setFahrenheit(false);
        settings.set12HourFormat(false);
        settings.setWindSpeedUnit(AppSettings.WIND_KMH);
        RecyclerView rv = tab(HourlyFragment.class).findViewById(R.id.rvHour);
        assertEquals(48, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Forecast times are in seconds, while formatTime takes milliseconds, hence the factor of
        // 1000.
        long time = home.getWeatherEntity().getHourly().getData().get(2).getTime();
        // The forecast's 52 °F shows as 11° because (52 − 32) × 5 / 9 ≈ 11.1. Its 10 mph shows as
        // 16.1 km/h because 10 × 1.609 ≈ 16.09.
        assertEquals(formatTime(time * 1000, 0, "HH:mm") + " 11° 65 % 16.1 km/h", // 52 °F, 10 mph
                text(R.id.tvTimeHour) + " " + text(R.id.tvTemperature) + " " + text(R.id.tvHumidity) + " " + text(R.id.tvWidSpeed));
        // A tap on the selected tab scrolls back to the first hour.
        View hourlyTab = ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(1);
        // Child 1 is the hourly tab, since radar is off and so not first. This click makes sure it
        // is selected before scrolling.
        hourlyTab.performClick();
        rv.scrollToPosition(40);
        idle();
        // Proves the scroll moved the list, so the later check for position 0 cannot pass by
        // chance.
        assertEquals(true, rv.getChildAdapterPosition(rv.getChildAt(0)) > 0);
        hourlyTab.performClick();
        idle();
        assertEquals(0, rv.getChildAdapterPosition(rv.getChildAt(0)));
    }

    @Test
    public void dailyTabShowsADayAndDialogPrefersDayThenHourElseKeepsTexts() throws Exception {
        RecyclerView rv = tab(DailyFragment.class).findViewById(R.id.rvHour);
        assertEquals(8, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        long time = home.getWeatherEntity().getDaily().getData().get(1).getTime();
        assertEquals("44° 56° " + formatTime(time * 1000, 0, "EEEE, MM/dd/yyyy"),
                text(R.id.tvMinTemperature) + " " + text(R.id.tvMaxTemperature) + " " + text(R.id.tvDateHourly));
        HourlyDialogHelper helper = new HourlyDialogHelper();
        DataHour hour = home.getWeatherEntity().getHourly().getData().get(0);
        // With no day, the hour fills the dialog. The next call passes neither day nor hour.
        helper.showHourlyDetailDialog(a, null, hour, "UTC", 0);
        helper.showHourlyDetailDialog(a, null, null, "UTC", 0);
        // After the call with neither day nor hour, the latest dialog still reads the hour's 50°,
        // and its min and max row is hidden.
        assertEquals("50°", text(R.id.tvTemperature));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.llMinMaxTemperature).getVisibility());
        // Given both a day and an hour, the day's min and max are shown.
        helper.showHourlyDetailDialog(a, home.getWeatherEntity().getDaily().getData().get(1), hour, "UTC", 0);
        assertEquals("44° 56°", text(R.id.tvMinTemperature) + " " + text(R.id.tvMaxTemperature));
    }

    @Test
    public void radarTabIsFirstWithFlagAndLoadsRadar() throws Exception {
        // Set before tab starts the app, so the pager is built with the radar page first, making
        // four tabs instead of three.
        AppConfig.radarFlag = true;
        View radar = tab(TabRadarFragment.class);
        assertEquals(getRadarUrl(home), url(radar));
        assertEquals("TabRadarFragment 4", a.getHomePagerAdapter().getItem(0).getClass().getSimpleName() + " "
                + ((ViewGroup) a.findViewById(R.id.tabs)).getChildCount());
        // With no places left, the radar loads about:blank and the title falls back to the app
        // name.
        assertEquals("about:blank Weather Radar", deleteAll(a, radar));
        AppConfig.radarFlag = false;
        // A fresh adapter built with the flag off has three pages, so the flag alone adds the
        // radar page.
        assertEquals(3, new HomePagerAdapter(a.getSupportFragmentManager(), a).getCount());
    }

    @Test
    public void drawerRadarOpensPlaceMovesAndReturnsIt() throws Exception {
        start();
        // Row 1 selects Lima, so the radar button below opens RadarActivity for Lima after its 300
        // ms delay.
        drawer(a).onItemClick(null, 1);
        a.findViewById(R.id.rll_weather_radar).performClick();
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(300));
        RadarActivity r = Robolectric.buildActivity(RadarActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        View radar = r.findViewById(R.id.radar_fragment);
        assertEquals(getRadarUrl(lima), url(radar));
        // The drawer inside RadarActivity switches the radar to Oslo without leaving the screen.
        drawer(r).onItemClick(null, 0);
        assertEquals(getRadarUrl(home), url(radar));
        assertEquals("about:blank Weather Radar", deleteAll(r, radar));
        r.onBackPressed();
        // Back returns the id of the place last shown on the radar, Oslo, even after every place
        // was deleted.
        assertEquals(home.getId(), shadowOf(r).getResultIntent().getLongExtra("ADDRESS_ID", 0));
    }
}
