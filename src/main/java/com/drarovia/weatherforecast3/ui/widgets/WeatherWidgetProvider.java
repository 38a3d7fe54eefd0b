/*
 * Redraws every instance of the home-screen widget when the system asks for an update. It gets
 * Home through NotificationUtils.withHome, which may fetch a forecast first. It then builds the
 * dark form of the shared weather layout and sets the background's alpha from the stored opacity.
 */
package com.drarovia.weatherforecast3.ui.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.drarovia.weatherforecast3.util.NotificationUtils;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.Currently;

import satelitte.weather.radar.map.forecast.R;

/** Home's current temperature and summary (else the app name) over a background of the stored opacity. */
public class WeatherWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        NotificationUtils.withHome(new WeatherSdk.Callback() {
            @Override
            public void onSuccess(Address home) {
                draw(context, appWidgetManager, appWidgetIds, home.getWeatherEntity().getCurrently());
            }

            @Override
            public void onError(String message) {
                // Any error, including having no saved place, still redraws the widget, showing
                // the app name and an empty summary.
                draw(context, appWidgetManager, appWidgetIds, null);
            }
        });
    }

    private static void draw(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, Currently currently) {
        RemoteViews views = NotificationUtils.weatherViews(context, currently, true);
        // Opacity from 0 to 1 is mapped to alpha from 0 to 255; the default 0.8 gives 204.
        views.setInt(R.id.iv_widget_background, "setImageAlpha", Math.round(WidgetOpacity.getOpacity(context) * 255));
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
