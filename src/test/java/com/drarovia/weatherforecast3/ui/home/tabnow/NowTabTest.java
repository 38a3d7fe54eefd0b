package com.drarovia.weatherforecast3.ui.home.tabnow;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import com.drarovia.weatherforecast3.TestSupport;
import com.drarovia.weatherforecast3.prefs.AppSettings;
import com.drarovia.weatherforecast3.ui.home.main.MainActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.models.Address;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import satelitte.weather.radar.map.forecast.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NowTabTest {
    private TestSupport.TestServer server;
    private Address place;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        place = TestSupport.addPlace(server, "Springfield", 40.71, -74.01, TestSupport.forecast(70, "Light rain"));
        activity = TestSupport.startMain().get();
        TestSupport.idle();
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

    private Intent started(int clickId) {
        v(clickId).performClick();
        TestSupport.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void refresh() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NowFragment) ((NowFragment) f).onRefresh();
        }
    }

    @Test
    public void valuesAndChartInBothUnits() {
        assertEquals("70° F 75° 65% 30% 5 (Moderate) 06:00 AM", text(R.id.tvTemperature) + " " + text(R.id.tvTypeTemperature) + " "
                + text(R.id.tvMaxTemperature) + " " + text(R.id.tvHumidity) + " " + text(R.id.tv_chance_of_rain) + " "
                + text(R.id.tv_uv_index) + " " + text(R.id.tvSunrise));
        assertTrue(v(R.id.ll_detail_weather_detail).isShown() && v(R.id.ll_detail_currently).isShown());
        RecyclerView hours = v(R.id.rvHour);
        assertEquals("Now 48", text(hours.getChildAt(0), R.id.tv_item_time) + " " + hours.getAdapter().getItemCount());
        // Rules: 50dp an hour; axis from coldest - 5 to hottest + 2.
        assertEquals(48 * 50, hours.getMinimumWidth());
        LineChart chart = v(R.id.line_chart_hourly);
        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        assertEquals("48 117.0 65.0 119.0", set.getEntryCount() + " " + set.getEntryForIndex(47).getY() + " "
                + chart.getAxisLeft().getAxisMinimum() + " " + chart.getAxisLeft().getAxisMaximum());
        RecyclerView days = v(R.id.rvDay);
        assertEquals("Today 8", text(days.getChildAt(0), R.id.tv_item_time) + " " + days.getAdapter().getItemCount());
        assertEquals(8, ((RecyclerView) v(R.id.rvChartDaily)).getAdapter().getItemCount());

        AppSettings.getInstance().setFahrenheit(false);
        activity.selectAddress(place, false);
        TestSupport.idle();
        assertEquals("21°C", text(R.id.tvTemperature) + text(R.id.tvTypeTemperature));
        assertEquals(47f, set.getEntryForIndex(47).getY(), 0);
    }

    @Test
    public void refreshDialogsAndDayTap() throws Exception {
        server.put(40.71, -74.01, TestSupport.forecast(40, "Snow"));
        refresh();
        TestSupport.waitFor(() -> "40°".equals(text(R.id.tvTemperature)));

        v(R.id.lnl_details).performClick();
        assertEquals("45°", dialogText(R.id.tvMaxTemperature));
        TestSupport.idle();
        v(R.id.ll_detail_weather_detail).performClick();
        assertEquals("06:00 PM", dialogText(R.id.tvSunset));

        ((RecyclerView) v(R.id.rvDay)).getChildAt(1).performClick();
        TestSupport.idle();
        // HourlyByTimeFragment: the 24 hours of that day.
        assertEquals(24, ((RecyclerView) v(R.id.rv_by_time)).getAdapter().getItemCount());
        assertEquals("Snow", text(R.id.tv_by_time_summary));
    }

    @Test
    public void radarShareRateAndLock() {
        WebView web = v(R.id.web_radar_address);
        assertEquals(WeatherSdk.getRadarUrl(place), shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        assertFalse(v(R.id.progress_bar_radar).isShown() || v(R.id.iv_fake_radar_map).isShown());
        Intent radar = started(R.id.fr_group_radar);
        assertTrue(radar.getComponent().getClassName().endsWith("RadarActivity"));
        assertEquals(place.getId(), radar.getLongExtra("ADDRESS_ID", 0));
        Intent share = started(R.id.rll_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
        assertTrue(started(R.id.iv_rate_home).getDataString().startsWith("market://details?id="));

        started(R.id.iv_lock_home);
        assertTrue(AppSettings.getInstance().isLockScreenEnabled());
        assertNotNull(shadowOf(activity.getApplication()).getNextStartedService());
        assertEquals(R.drawable.ic_lock_home, shadowOf(((ImageView) v(R.id.iv_lock_home)).getDrawable()).getCreatedFromResId());
        started(R.id.iv_lock_home);
        assertNotNull(shadowOf(activity.getApplication()).getNextStoppedService());
    }

    @Test
    public void offlineKeepsData() {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(started(R.id.fr_group_radar));
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertTrue(started(R.id.iv_gift_home).getAction().endsWith("WIFI_SETTINGS"));

        new File(server.dir, "40.71,-74.01.json").delete();
        ShadowToast.reset();
        refresh();
        TestSupport.waitFor(() -> "No network connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("70°", text(R.id.tvTemperature));
        activity.clearAddress();
        TestSupport.idle();
        assertFalse(v(R.id.lnl_currently).isShown());
    }
}
