/*
 * Actions the Now tab asks of its presenter: take a place, refresh its weather, react to taps on
 * the current block, the detail view and daily items, toggle the lock screen, and handle a
 * returning activity result.
 */
package com.drarovia.weatherforecast3.ui.home.tabnow.contract;

import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BaseView;
import com.jndwork.weathersdk.models.Address;

public interface NowPresenter extends BaseView {
    void setAddress(Address address);

    void refreshWeather();

    void showCurrentlyDetail();

    void showWeatherDetail();

    void onDailyItemClick(int position);

    void toggleLockScreen();

    void handleActivityResult();
}
