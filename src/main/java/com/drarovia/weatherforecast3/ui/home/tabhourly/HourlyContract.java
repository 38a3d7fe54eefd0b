/*
 * Declares the two sides of the hourly tab: a view that receives an hour list with a day index, a
 * moon phase and a timezone, and a presenter that loads weather for an Address.
 */
package com.drarovia.weatherforecast3.ui.home.tabhourly;

import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BaseView;
import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.LoadingView;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.DataHour;

import java.util.List;

public interface HourlyContract {
    interface View extends LoadingView {
        public void showHourlyData(List<DataHour> dataHourList, int day);

        public void showMoonPhase(double moonPhase);

        public void showTimezone(String timezone);
    }

    interface Presenter extends BaseView {
        public void loadWeather(Address address);
    }
}
