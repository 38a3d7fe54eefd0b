/*
 * Posts two notifications on one channel: an ongoing one with Home's current weather, and a daily
 * forecast fired by an alarm. It also builds the weather RemoteViews that the widget uses. Home is
 * the first saved place, and withHome either hands it over at once or fetches its weather first.
 * The alarm's PendingIntent is built the same way when scheduling and when cancelling, which is
 * what lets cancel find it.
 */
package com.drarovia.weatherforecast3.util;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.drarovia.weatherforecast3.prefs.AppSettings;
import com.drarovia.weatherforecast3.receiver.DailyNotificationReceiver;
import com.drarovia.weatherforecast3.ui.home.main.MainActivity;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.Currently;
import com.jndwork.weathersdk.models.weather.DataDay;

import java.util.Calendar;
import java.util.List;

import satelitte.weather.radar.map.forecast.R;

public class NotificationUtils {

    /**
     * Fixed ids, so each new post replaces the last notification of the same kind.
     */
    public static final int ONGOING_ID = 1, DAILY_ID = 2;
    private static final String CHANNEL = "weather";

    public static void showOngoingNotification(Context context) {
        // The application context is kept because the callback may run later, after a fetch.
        Context app = context.getApplicationContext();
        withHome(new WeatherSdk.Callback() {
            @Override
            public void onSuccess(Address home) {
                // The setting is checked when the weather arrives, so a switch turned off during
                // the fetch is respected.
                if (AppSettings.getInstance().isNotifiOngoingEnabled())
                    postOngoing(app, home);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /** Hands Home to the callback, with its forecast fetched first when none is in memory. */
    public static void withHome(WeatherSdk.Callback callback) {
        List<Address> addresses = WeatherSdk.getAddresses();
        // With no saved place the callback gets an error; otherwise Home is the first entry in the
        // list.
        if (addresses.isEmpty())
            callback.onError("No place saved");
        else if (addresses.get(0).getWeatherEntity() != null)
            callback.onSuccess(addresses.get(0));
        else
            WeatherSdk.fetchWeather(addresses.get(0), callback);
    }

    /** The temperature and summary (else the app name): light text on black, or dark text on white. */
    public static RemoteViews weatherViews(Context context, Currently now, boolean dark) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weather);
        views.setTextViewText(R.id.tv_widget_temperature, now == null
                ? context.getString(R.string.app_name) : WeatherUtils.formatTemperature(now.getTemperature()));
        views.setTextViewText(R.id.tv_widget_summary, now == null ? "" : now.getSummary());
        // The dark look is the layout's default, so only the light look overrides anything.
        if (!dark) {
            views.setImageViewResource(R.id.iv_widget_background, android.R.color.white);
            views.setTextColor(R.id.tv_widget_temperature, Color.BLACK);
            views.setTextColor(R.id.tv_widget_summary, Color.BLACK);
        }
        return views;
    }

    private static void postOngoing(Context context, Address home) {
        Currently now = home.getWeatherEntity().getCurrently();
        boolean dark = AppSettings.getInstance().isDarkBackground();
        notify(context, ONGOING_ID, builder(context, home.getName() + " " + WeatherUtils.formatTemperature(now.getTemperature()),
                now.getSummary(), WeatherUtils.getIconResource(now.getIcon(), now.getSummary()))
                .setCustomContentView(weatherViews(context, now, dark))
                .setOngoing(true)
                .setColor(dark ? Color.BLACK : Color.WHITE));
    }

    public static void cancelOngoingNotification(Context context) {
        manager(context).cancel(ONGOING_ID);
    }

    public static void showDailyNotification(Context context, Address address) {
        if (address.getWeatherEntity() == null)
            return;
        // The first daily entry is taken as today.
        DataDay day = address.getWeatherEntity().getDaily().getData().get(0);
        String text = WeatherUtils.formatTemperature(day.getTemperatureMin()) + " / "
                + WeatherUtils.formatTemperature(day.getTemperatureMax());
        // The summary goes on a new line, and the BigTextStyle below lets the expanded
        // notification show both lines.
        if (AppSettings.getInstance().isDailyWeatherNewsEnabled())
            text += "\n" + day.getSummary();
        notify(context, DAILY_ID, builder(context, address.getName(), text,
                WeatherUtils.getIconResource(day.getIcon(), day.getSummary()))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true));
    }

    /** Repeats every day at 7:00. */
    public static void scheduleDailyNotification(Context context) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 7);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        // If 7:00 has already passed today, the first alarm moves to tomorrow; scheduling at 9:30
        // first fires at 7:00 the next day.
        if (at.getTimeInMillis() < System.currentTimeMillis())
            at.add(Calendar.DAY_OF_MONTH, 1);
        // On newer Android, repeating alarms are inexact, so the system may deliver this somewhat
        // after 7:00.
        alarms(context).setRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, dailyIntent(context));
    }

    public static void cancelDailyNotification(Context context) {
        PendingIntent intent = dailyIntent(context);
        alarms(context).cancel(intent);
        // Cancelling the PendingIntent as well removes it from the system, so the next
        // getBroadcast creates a fresh one.
        intent.cancel();
    }

    private static PendingIntent dailyIntent(Context context) {
        // The request code and intent are always the same, so scheduling and cancelling refer to
        // one PendingIntent; Android 12 and up require a mutability flag.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, DailyNotificationReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static AlarmManager alarms(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static NotificationCompat.Builder builder(Context context, String title, String text, int icon) {
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                        PendingIntent.FLAG_IMMUTABLE));
    }

    private static void notify(Context context, int id, NotificationCompat.Builder builder) {
        NotificationManager manager = manager(context);
        // Creating a channel that already exists does nothing harmful, and it does not change that
        // channel's importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        manager.notify(id, builder.build());
    }
}
