package com.drarovia.weatherforecast3.ui.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.drarovia.weatherforecast3.util.WeatherUtils;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.Currently;
import com.jndwork.weathersdk.models.weather.WeatherEntity;

import java.util.List;

import satelitte.weather.radar.map.forecast.R;

/** Home's current temperature and summary (else the app name) over a background of the stored opacity. */
public class WeatherWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weather);
        List<Address> addresses = WeatherSdk.getAddresses();
        WeatherEntity weather = addresses.isEmpty() ? null : addresses.get(0).getWeatherEntity();
        Currently currently = weather == null ? null : weather.getCurrently();
        views.setTextViewText(R.id.tv_widget_temperature, currently == null
                ? context.getString(R.string.app_name) : WeatherUtils.formatTemperature(currently.getTemperature()));
        views.setTextViewText(R.id.tv_widget_summary, currently == null ? "" : currently.getSummary());
        views.setInt(R.id.iv_widget_background, "setImageAlpha", Math.round(WidgetOpacity.getOpacity(context) * 255));
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
