/*
 * Drives the Now tab. setAddress stores the chosen place, reads its WeatherEntity and pushes date,
 * hourly list, current weather, sunrise and sunset, charts, daily list and radar page to NowView.
 * The other actions reuse the stored place through entity() to open dialogs or ask the activity to
 * fetch again. It listens on the default EventBus from onAttach until detachView, keeping the
 * auto-start warning and lock-screen icon up to date. The radar clients call radarLoaded to hide
 * the spinner and placeholder once the page is done.
 */
package com.drarovia.weatherforecast3.ui.home.tabnow;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarovia.weatherforecast3.models.BarChartItem;
import com.drarovia.weatherforecast3.models.eventbus.MessageEventSettings;
import com.drarovia.weatherforecast3.prefs.AppSettings;
import com.drarovia.weatherforecast3.service.LockScreenService;
import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BasePresenter;
import com.drarovia.weatherforecast3.ui.home.main.MainListener;
import com.drarovia.weatherforecast3.ui.home.tabhourly.HourlyDialogHelper;
import com.drarovia.weatherforecast3.ui.home.tabnow.contract.NowPresenter;
import com.drarovia.weatherforecast3.ui.home.tabnow.contract.NowView;
import com.drarovia.weatherforecast3.util.TimeUtils;
import com.drarovia.weatherforecast3.util.WeatherUtils;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.events.EventType;
import com.jndwork.weathersdk.events.HomeReadyEvent;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.Currently;
import com.jndwork.weathersdk.models.weather.DataDay;
import com.jndwork.weathersdk.models.weather.DataHour;
import com.jndwork.weathersdk.models.weather.WeatherEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import satelitte.weather.radar.map.forecast.R;

public class NowPresenterImpl extends BasePresenter<NowView> implements NowPresenter {

    private final HourlyDialogHelper dialogs = new HourlyDialogHelper();
    /**
     * The last place given to setAddress; until then it is null, which makes entity() null and the
     * detail actions do nothing.
     */
    private Address address;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // EventBus throws if this is registered twice without unregistering, so onAttach and
        // detachView must come in pairs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);
        super.detachView();
    }

    // Sticky: the drawer decides on the warning before this tab listens.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onHomeReady(HomeReadyEvent event) {
        EventType type = event.getEventType();
        // HOME_SCREEN_READY leaves the icon unchanged; SHOW_ICON_WARNING shows it, and any other
        // type hides it.
        if (getView() != null && type != EventType.HOME_SCREEN_READY) {
            getView().setAutoStartWarningVisibility(type == EventType.SHOW_ICON_WARNING ? View.VISIBLE : View.GONE);
        }
    }

    // The lock icon shows the stored state after any settings event.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingsChanged(MessageEventSettings event) {
        handleActivityResult();
    }

    @Override
    public void setAddress(Address address) {
        // Stored before the view check so refreshWeather and the dialogs use the latest place even
        // while no view is attached.
        this.address = address;
        NowView view = getView();
        if (view == null) return;
        handleActivityResult();
        WeatherEntity w = entity();
        // Without current conditions the whole content is hidden and the radar page is not loaded.
        if (w == null || w.getCurrently() == null) {
            view.setContentVisibility(View.GONE);
            return;
        }
        Currently now = w.getCurrently();
        int offset = WeatherUtils.getTimezoneOffset(w.getTimezone());
        // A missing hourly block gives an empty hourly list and chart.
        List<DataHour> hours = w.getHourly() == null ? new ArrayList<>() : w.getHourly().getData();
        List<DataDay> days = days(w);
        DataDay today = today(w);
        int hourIndex = 0;
        List<Integer> temperatures = new ArrayList<>();
        for (DataHour hour : hours) {
            // hourIndex ends as the index of the last hour not after now: with hour times 3600,
            // 7200 and 10800 and now 8000 it is 1; if every hour is later it stays 0.
            if (hour.getTime() <= now.getTime()) hourIndex = temperatures.size();
            double t = hour.getTemperature();
            // Each hour is rounded to a whole degree; unless the setting is Fahrenheit, the value
            // first goes through fahrenheitToCelsius.
            temperatures.add((int) Math.round(AppSettings.getInstance().isFahrenheit() ? t : WeatherUtils.fahrenheitToCelsius(t)));
        }
        view.showDate(now, offset);
        view.showHourly(hours);
        view.showCurrentlyWeather(now, today, hourIndex);
        String pattern = AppSettings.getInstance().is12HourFormat() ? "hh:mm a" : "HH:mm";
        if (today != null) {
            // Sunrise and sunset are shown only when there is a today, which needs at least one
            // day.
            view.showSunriseSunset(TimeUtils.formatTime(today.getSunriseTime() * 1000L, offset, pattern),
                    TimeUtils.formatTime(today.getSunsetTime() * 1000L, offset, pattern));
        }
        // 24-hour time has no AM/PM part.
        String[] hour = TimeUtils.formatTime(now.getTime() * 1000L, offset, pattern).split(" ");
        // With the 12-hour pattern a time such as "03:15 PM" splits into "03:15" and "PM".
        view.showHourAndType(hour[0], hour.length > 1 ? hour[1] : "");
        view.showUvIndex((int) now.getUvIndex() + " (" + WeatherUtils.getUvLevel(getContext(), now.getUvIndex()) + ")");
        view.showChanceOfRain(WeatherUtils.formatProbability(now.getPrecipProbability()));
        view.showDailyTitle(getContext().getString(R.string.now_today));
        view.showTemperatureChart(temperatures);
        view.showDaily(days);
        // low starts at the largest double and high at its negative, so the first day sets both;
        // with no days both stay unset and no bars are made.
        double low = Double.MAX_VALUE, high = -low;
        for (DataDay day : days) {
            low = Math.min(low, day.getTemperatureMin());
            high = Math.max(high, day.getTemperatureMax());
        }
        List<BarChartItem> bars = new ArrayList<>();
        for (DataDay day : days) {
            // Each bar gets the lowest minimum and the span, floored at 1. Minima 50 and 55 with
            // maxima 70 and 75 give low 50 and span 25; days all at 60 give span 1 instead of 0.
            bars.add(new BarChartItem(day, low, Math.max(1, high - low)));
        }
        view.showChartDaily(bars);
        // The spinner stays until one of the radar clients below reports the page done.
        view.setRadarProgressVisibility(View.VISIBLE);
        // address is non-null here because entity() returned a weather object.
        view.loadRadarMap(WeatherSdk.getRadarUrl(address), new RadarChromeClient(), new RadarWebViewClient());
        view.setContentVisibility(View.VISIBLE);
        view.resetScroll();
    }

    @Override
    public void refreshWeather() {
        // MainActivity fetches again and hands the place to every tab, or shows the failure.
        if (address != null) ((MainListener) getContext()).selectAddress(address, true);
    }

    @Override
    public void showCurrentlyDetail() {
        WeatherEntity w = entity();
        if (w != null) dialogs.showCurrentlyDialog(getContext(), w.getCurrently(), WeatherUtils.getTimezoneOffset(w.getTimezone()), today(w));
    }

    @Override
    public void showWeatherDetail() {
        WeatherEntity w = entity();
        if (w != null) dialogs.showWeatherDetailDialog(getContext(), w, w.getCurrently(), WeatherUtils.getTimezoneOffset(w.getTimezone()));
    }

    @Override
    public void onDailyItemClick(int position) {
        WeatherEntity w = entity();
        // Positions outside the day list, such as -1 or the list size, are ignored.
        if (w != null && getView() != null && position >= 0 && position < days(w).size()) {
            DataDay day = days(w).get(position);
            getView().openHourlyByTime(day.getTime(), day);
        }
    }

    @Override
    public void toggleLockScreen() {
        // The new state is the inverse of the stored one; this call does not redraw the icon,
        // which handleActivityResult reads from AppSettings.
        LockScreenService.setEnabled(getContext(), !AppSettings.getInstance().isLockScreenEnabled());
    }

    @Override
    public void handleActivityResult() {
        // Reads the state from AppSettings rather than from any result data, so it also serves as
        // a plain icon refresh.
        if (getView() != null) getView().setLockScreenIcon(AppSettings.getInstance().isLockScreenEnabled());
    }

    private WeatherEntity entity() {
        return address == null ? null : address.getWeatherEntity();
    }

    private static List<DataDay> days(WeatherEntity w) {
        // A missing daily block gives an empty list, so callers can loop and size-check without a
        // null test.
        return w.getDaily() == null ? new ArrayList<>() : w.getDaily().getData();
    }

    private static DataDay today(WeatherEntity w) {
        DataDay found = null;
        for (DataDay day : days(w)) {
            // Keeps the last day starting at or before now, or the first day when all start later:
            // with day times 0, 86400 and 172800 and now 100000 it returns the day at 86400.
            // getCurrently() must be non-null whenever there are days.
            if (found == null || day.getTime() <= w.getCurrently().getTime()) found = day;
        }
        return found;
    }

    private void radarLoaded() {
        // Both radar clients may call this for one load; hiding views that are already hidden
        // changes nothing.
        if (getView() == null) return;
        getView().setRadarProgressVisibility(View.GONE);
        getView().setFakeRadarVisibility(View.GONE);
    }

    /**
     * Inner rather than static so it can reach this presenter's radarLoaded.
     */
    public class RadarChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only full progress counts; partial updates leave the spinner showing.
            if (newProgress == 100) radarLoaded();
        }
    }

    public class RadarWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            radarLoaded();
        }
    }
}
