/*
 * Pairs the daily tab's view and presenter. The presenter takes a place and answers by calling
 * showDailyData with that place's days and timezone; the view also gets whatever LoadingView
 * declares.
 */
package com.drarovia.weatherforecast3.ui.home.tabdaily;

import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BaseView;
import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.LoadingView;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.DataDay;

import java.util.List;

public interface DailyContract {
    interface View extends LoadingView {
        void showDailyData(List<DataDay> days, String timezone);
    }

    interface Presenter extends BaseView {
        void loadWeather(Address address);
    }
}
