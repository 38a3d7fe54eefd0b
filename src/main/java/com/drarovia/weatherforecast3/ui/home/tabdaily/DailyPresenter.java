/*
 * Answers the daily tab with the days from the chosen place's stored weather, reading only what
 * the Address already holds.
 */
package com.drarovia.weatherforecast3.ui.home.tabdaily;

import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BasePresenter;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.WeatherEntity;

import java.util.ArrayList;

public class DailyPresenter extends BasePresenter<DailyContract.View> implements DailyContract.Presenter {

    // A place without daily data empties the list.
    @Override
    public void loadWeather(Address address) {
        // With no view attached the request is dropped and nothing is shown.
        if (getView() == null) return;
        WeatherEntity weather = address != null ? address.getWeatherEntity() : null;
        if (weather != null && weather.getDaily() != null && weather.getDaily().getData() != null) {
            getView().showDailyData(weather.getDaily().getData(), weather.getTimezone());
        } else {
            // The null timezone is passed on to the adapter's setTimezone as well.
            getView().showDailyData(new ArrayList<>(), null);
        }
    }
}
