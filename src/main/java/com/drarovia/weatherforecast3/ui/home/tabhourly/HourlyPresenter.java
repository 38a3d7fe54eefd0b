/*
 * Turns an Address's stored weather into calls on the hourly view: the timezone first, then the
 * first day's moon phase when present, then the hour list with day index 0. A missing address,
 * weather entity or hourly block produces an empty list instead.
 */
package com.drarovia.weatherforecast3.ui.home.tabhourly;

import android.content.Context;

import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BasePresenter;
import com.drarovia.weatherforecast3.util.WeatherUtils;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.DataDay;
import com.jndwork.weathersdk.models.weather.Hourly;
import com.jndwork.weathersdk.models.weather.WeatherEntity;

import java.util.ArrayList;
import java.util.List;

public class HourlyPresenter extends BasePresenter<HourlyContract.View> implements HourlyContract.Presenter {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void loadWeather(Address address) {
        // With no attached view there is nothing to call, so the request is dropped.
        if (getView() == null) return;

        if (address != null && address.getWeatherEntity() != null && address.getWeatherEntity().getHourly() != null) {
            WeatherEntity weatherEntity = address.getWeatherEntity();
            getView().showTimezone(weatherEntity.getTimezone());
            if (weatherEntity.getDaily() != null) {
                List<DataDay> listDay = weatherEntity.getDaily().getData();
                // The moon phase is read only from the first daily entry, and it is skipped when
                // WeatherUtils.isEmpty reports the list empty or that entry is null.
                if (!WeatherUtils.isEmpty(listDay)) {
                    DataDay dataDay = listDay.get(0);
                    if (dataDay != null) {
                        getView().showMoonPhase(dataDay.getMoonPhase());
                    }
                }
            }
            Hourly hourly = weatherEntity.getHourly();
            if (hourly != null) {
                getView().showHourlyData(hourly.getData(), 0);
                return;
            }
        }
        getView().showHourlyData(new ArrayList<>(), 0);
    }

}
