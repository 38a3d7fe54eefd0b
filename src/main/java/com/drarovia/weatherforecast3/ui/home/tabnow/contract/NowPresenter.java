package com.drarovia.weatherforecast3.ui.home.tabnow.contract;

import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BaseView;
import com.jndwork.weathersdk.models.Address;

/**
 * What the Now tab asks of its presenter.
 */
public interface NowPresenter extends BaseView {
    /** Computes everything the tab shows from the place's forecast and pushes it. */
    void setAddress(Address address);

    /** Fetches the place's forecast again; an error shows a message and keeps the data. */
    void refreshWeather();

    void showCurrentlyDetail();

    void showWeatherDetail();

    /** Opens the hours of the daily item at position. */
    void onDailyItemClick(int position);

    void toggleLockScreen();

    void handleActivityResult();
}
