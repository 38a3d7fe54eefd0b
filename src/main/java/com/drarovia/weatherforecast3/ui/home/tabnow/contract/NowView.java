/*
 * Everything the Now tab's presenter can tell its screen. The presenter passes in formatted text,
 * the hourly, daily and chart lists and the radar page setup, and it switches the content, the
 * radar placeholder, the radar progress and the auto-start warning on and off. The screen gives
 * back only its radar WebView.
 */
package com.drarovia.weatherforecast3.ui.home.tabnow.contract;

import android.webkit.WebView;

import com.drarovia.weatherforecast3.models.BarChartItem;
import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.LoadingView;
import com.drarovia.weatherforecast3.ui.home.tabnow.NowPresenterImpl;
import com.jndwork.weathersdk.models.weather.Currently;
import com.jndwork.weathersdk.models.weather.DataDay;
import com.jndwork.weathersdk.models.weather.DataHour;

import java.util.List;

public interface NowView extends LoadingView {
    void showDate(Currently currently, int timeZone);
    void showCurrentlyWeather(Currently currently, DataDay currentDay, int hourIndex);
    void showSunriseSunset(String sunrise, String sunset);
    void showHourAndType(String hour, String type);
    void showUvIndex(String uvIndexText);
    void showChanceOfRain(String text);
    void showDailyTitle(String dailyTitle);
    void showHourly(List<DataHour> data);
    void showDaily(List<DataDay> data);
    void showTemperatureChart(List<Integer> listTemperature);
    void showChartDaily(List<BarChartItem> data);
    void setFakeRadarVisibility(int visibility);
    void setRadarProgressVisibility(int visibility);
    /**
     * The presenter supplies both clients for the radar page, so loading progress and page events
     * go back to the presenter rather than staying in the view.
     */
    void loadRadarMap(String url, NowPresenterImpl.RadarChromeClient chrome, NowPresenterImpl.RadarWebViewClient client);
    void destroyRadarWebView();
    void setLockScreenIcon(boolean enabled);
    void openHourlyByTime(Long time, DataDay dataDay);
    void setContentVisibility(int visibility);
    void resetScroll();
    WebView getRadarWebView();
    /**
     * Moves the marker for the current hour to another position in the hourly strip.
     */
    void updateHourlyIndex(int position);
    void setAutoStartWarningVisibility(int visibility);
}
