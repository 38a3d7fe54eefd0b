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

    public static final int ONGOING_ID = 1, DAILY_ID = 2;
    private static final String CHANNEL = "weather";

    public static void showOngoingNotification(Context context) {
        List<Address> addresses = WeatherSdk.getAddresses();
        if (addresses.isEmpty())
            return;
        Address home = addresses.get(0);
        if (home.getWeatherEntity() != null) {
            postOngoing(context, home);
            return;
        }
        Context app = context.getApplicationContext();
        WeatherSdk.fetchWeather(home, new WeatherSdk.Callback() {
            @Override
            public void onSuccess(Address address) {
                if (AppSettings.getInstance().isNotifiOngoingEnabled())
                    postOngoing(app, address);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    private static void postOngoing(Context context, Address home) {
        Currently now = home.getWeatherEntity().getCurrently();
        notify(context, ONGOING_ID, builder(context, home.getName() + " " + WeatherUtils.formatTemperature(now.getTemperature()),
                now.getSummary(), WeatherUtils.getIconResource(now.getIcon(), now.getSummary()))
                .setOngoing(true)
                .setColor(AppSettings.getInstance().isDarkBackground() ? Color.BLACK : Color.WHITE));
    }

    public static void cancelOngoingNotification(Context context) {
        manager(context).cancel(ONGOING_ID);
    }

    public static void showDailyNotification(Context context, Address address) {
        if (address.getWeatherEntity() == null)
            return;
        DataDay day = address.getWeatherEntity().getDaily().getData().get(0);
        String text = WeatherUtils.formatTemperature(day.getTemperatureMin()) + " / "
                + WeatherUtils.formatTemperature(day.getTemperatureMax());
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
        if (at.getTimeInMillis() < System.currentTimeMillis())
            at.add(Calendar.DAY_OF_MONTH, 1);
        alarms(context).setRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, dailyIntent(context));
    }

    public static void cancelDailyNotification(Context context) {
        PendingIntent intent = dailyIntent(context);
        alarms(context).cancel(intent);
        intent.cancel();
    }

    private static PendingIntent dailyIntent(Context context) {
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        manager.notify(id, builder.build());
    }
}
