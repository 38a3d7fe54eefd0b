/*
 * Covers the Now tab for one place, Springfield, at 70 °F with "Light rain": its figures and
 * hourly chart in Fahrenheit and Celsius, its buttons, a pull-to-refresh with a new forecast, and
 * the offline paths. setUp starts the server, adds the place and opens MainActivity; tearDown
 * closes everything.
 */
package com.drarovia.weatherforecast3.ui.home.tabnow;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.common.CommonUtils;
import com.drarovia.weatherforecast3.TestSupport;
import com.drarovia.weatherforecast3.prefs.AppSettings;
import com.drarovia.weatherforecast3.ui.home.main.MainActivity;
import com.drarovia.weatherforecast3.util.GiftAdHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.ads.AdListener;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.models.Address;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import java.io.File;
import satelitte.weather.radar.map.forecast.R;

import static com.drarovia.weatherforecast3.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NowTabTest {
    private TestServer server;
    private Address place;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        place = addPlace(server, "Springfield", 40.71, -74.01, forecast(70, "Light rain"));
        activity = startMain().get();
        // An extra idle lets the Now fragment's views settle after the pager has its address.
        idle();
    }

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private <T extends View> T v(int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns null when the click started no activity.
     */
    private Intent started(int clickId) {
        v(clickId).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private int lockIcon() {
        // Reads which drawable resource the lock icon was created from.
        return shadowOf(((ImageView) v(R.id.iv_lock_home)).getDrawable()).getCreatedFromResId();
    }

    private void refresh() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Calls onRefresh on every NowFragment, as a swipe would.
            if (f instanceof NowFragment) ((NowFragment) f).onRefresh();
        }
    }

    @Test
    public void valuesAndChartInBothUnits() {
        // Today's max is 70 + 5, rain chance is 0.3, UV 5 falls in the "Moderate" band, and
        // sunrise is 06:00 in the forecast's UTC zone.
        assertEquals("75° 30% 5 (Moderate) 06:00 AM", text(R.id.tvMaxTemperature) + " " + text(R.id.tv_chance_of_rain) + " "
                + text(R.id.tv_uv_index) + " " + text(R.id.tvSunrise));
        RecyclerView hours = v(R.id.rvHour), days = v(R.id.rvDay), bars = v(R.id.rvChartDaily);
        // The first hour is labelled "Now" and the first day "Today"; there are 48 hours, 8 days
        // and 8 daily bars.
        assertEquals("Now 48 Today 8 8", text(hours.getChildAt(0), R.id.tv_item_time) + " " + hours.getAdapter().getItemCount() + " "
                + text(days.getChildAt(0), R.id.tv_item_time) + " " + days.getAdapter().getItemCount() + " " + bars.getAdapter().getItemCount());
        LineChart chart = v(R.id.line_chart_hourly);
        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        // Hour 47 at base 70 is 117 °F.
        assertEquals(117f, set.getEntryForIndex(47).getY(), 0);
        // Axis from the coldest - 5 to the hottest + 2; 50dp per hour outside the wide layout.
        assertEquals("65.0 119.0", chart.getAxisLeft().getAxisMinimum() + " " + chart.getAxisLeft().getAxisMaximum());
        // The hour list is 48 × 50dp wide.
        assertEquals(48 * CommonUtils.dpToPx(activity, 50), hours.getMinimumWidth());
        assertTrue(v(R.id.ll_detail_currently).isShown() && v(R.id.ll_detail_weather_detail).isShown());
        v(R.id.scrollWeather).scrollTo(0, 300);
        // Scrolled away from the top, pull-to-refresh is off; back at the top it is on again.
        assertFalse(v(R.id.swipe_refresh_layout).isEnabled());
        v(R.id.scrollWeather).scrollTo(0, 0);
        assertTrue(v(R.id.swipe_refresh_layout).isEnabled());

        AppSettings.getInstance().setFahrenheit(false);
        // Reselecting the same place redraws it in Celsius.
        activity.selectAddress(place, false);
        idle();
        // 117 °F is 47.2 °C, and the chart entry holds 47.
        assertEquals(47f, set.getEntryForIndex(47).getY(), 0);
        v(R.id.iv_gift_home).performClick();
        // The activity is destroyed while work from the gift click may still be posted; the idle
        // after it runs that work with no screen, and the @After tearDown then finds nothing left
        // to close.
        tearDown();
        idle();
    }

    @Test
    public void actionsRefreshAndOffline() throws Exception {
        WebView web = v(R.id.web_radar_address);
        // The radar WebView loads the SDK's radar URL for this place.
        assertEquals(WeatherSdk.getRadarUrl(place), shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        // Once the page finishes, both the progress bar and the fake map image are hidden.
        assertFalse(v(R.id.progress_bar_radar).isShown() || v(R.id.iv_fake_radar_map).isShown());
        // The radar screen opens with this place's id in ADDRESS_ID.
        assertEquals(place.getId(), started(R.id.fr_group_radar).getLongExtra("ADDRESS_ID", 0));
        // Share goes through a chooser; its inner intent carries the store link ending in this
        // package.
        Intent share = started(R.id.rll_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
        assertNotNull(started(R.id.iv_rate_home));
        // The lock icon and the drawer's toggle agree whichever is used.
        started(R.id.iv_lock_home);
        // Clicking the lock icon turns the lock screen on and the drawer toggle follows; clicking
        // the toggle switches both back off.
        assertTrue(lockIcon() == R.drawable.ic_lock_home && ((ToggleButton) v(R.id.tg_lock_screen)).isChecked());
        v(R.id.tg_lock_screen).performClick();
        assertEquals(R.drawable.ic_unlock_home, lockIcon());
        assertFalse(AppSettings.getInstance().isLockScreenEnabled());

        // No ad is filled: the load and its three retries fail; the icon stays hidden.
        v(R.id.iv_gift_home).performClick();
        // The ad's current listener is read by reflection and wrapped, so each failure is counted
        // and still passed on.
        AdListener listener = ReflectionHelpers.getField(GiftAdHolder.giftAd, "listener");
        int[] failures = {0};
        GiftAdHolder.giftAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                failures[0]++;
                listener.onAdFailedToLoad(errorCode);
            }
        });
        idle();
        // Every failure reached the original listener, and none of them showed the icon.
        assertEquals(4, failures[0]);
        assertFalse(v(R.id.iv_gift_home).isShown());

        server.put(40.71, -74.01, forecast(40, "Snow"));
        // The refresh fetches the newly written base-40 forecast.
        refresh();
        waitFor(() -> "40°".equals(text(R.id.tvTemperature)));
        v(R.id.lnl_details).performClick();
        // The details dialog shows today's max of 45 and a 30% rain chance.
        assertEquals("45° (rain)30%", dialogText(R.id.tvMaxTemperature) + " " + dialogText(R.id.tv_rain_probability));
        idle();
        v(R.id.ll_detail_weather_detail).performClick();
        // Sunset is 18:00 UTC.
        assertEquals("06:00 PM", dialogText(R.id.tvSunset));
        ((RecyclerView) v(R.id.rvDay)).getChildAt(1).performClick();
        // Tapping day 1 lists its 24 hours along with its summary.
        idle();
        assertEquals(24, ((RecyclerView) v(R.id.rv_by_time)).getAdapter().getItemCount());
        assertEquals("Snow", text(R.id.tv_by_time_summary));

        // With no active network, the gift opens Wi-Fi settings, and the radar starts nothing and
        // shows a toast instead.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertTrue(started(R.id.iv_gift_home).getAction().endsWith("WIFI_SETTINGS"));
        assertNull(started(R.id.fr_group_radar));
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Deleting the file makes the next fetch fail: the refresh shows a toast and the last
        // temperature stays on screen.
        new File(server.dir, "40.71,-74.01.json").delete();
        refresh();
        waitFor(() -> "No network connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("40°", text(R.id.tvTemperature));
        // Clearing the place hides the current-conditions block.
        activity.clearAddress();
        idle();
        assertFalse(v(R.id.lnl_currently).isShown());
    }
}
