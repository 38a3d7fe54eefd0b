/*
 * Initializes the settings singleton and then the weather SDK once per process, before any
 * activity, service or receiver is created.
 */
package com.drarovia.weatherforecast3;

import android.app.Application;

import com.drarovia.weatherforecast3.prefs.AppSettings;
import com.jndwork.weathersdk.WeatherSdk;

public class WeatherApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings.init(this);
        WeatherSdk.init(this);
    }
}
