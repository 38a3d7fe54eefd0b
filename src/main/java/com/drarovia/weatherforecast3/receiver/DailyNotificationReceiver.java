/*
 * On its broadcast, fetches the forecast for the first stored place and posts the daily
 * notification from it. goAsync keeps the broadcast alive after onReceive returns, until either
 * callback calls finish.
 */
package com.drarovia.weatherforecast3.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarovia.weatherforecast3.util.NotificationUtils;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.models.Address;

import java.util.List;

public class DailyNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        List<Address> addresses = WeatherSdk.getAddresses();
        if (addresses.isEmpty())
            return;
        // The callbacks run after onReceive returns, so they use the application context rather
        // than the receiver's.
        Context app = context.getApplicationContext();
        PendingResult result = goAsync();
        WeatherSdk.fetchWeather(addresses.get(0), new WeatherSdk.Callback() {
            @Override
            public void onSuccess(Address address) {
                NotificationUtils.showDailyNotification(app, address);
                result.finish();
            }

            @Override
            public void onError(String message) {
                // Failure still finishes the pending result so that the broadcast is released; no
                // notification appears.
                result.finish();
            }
        });
    }
}
