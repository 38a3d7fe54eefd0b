/*
 * Wraps one private SharedPreferences file as a process-wide singleton, with a typed getter and
 * setter per setting. Each getter supplies its own default, so a never-written key reads as
 * Fahrenheit, 12-hour clock, mph, hPa and inches, with every on/off feature off. Writes go through
 * the two private put helpers, which call apply, so the in-memory value changes at once while the
 * disk write happens in the background. getInstance returns null until init has run.
 */
package com.drarovia.weatherforecast3.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings, kept in SharedPreferences. init must run first (the application does it).
 */
public class AppSettings {
    /**
     * These are the stored values and the defaults, but the setters accept any string, so a getter
     * may return something outside this set.
     */
    public static final String WIND_MPH = "mph", WIND_KMH = "km/h", WIND_MS = "m/s";
    public static final String PRESSURE_HPA = "hPa", PRESSURE_INHG = "inHg", PRESSURE_MMHG = "mmHg";
    public static final String PRECIP_IN = "in", PRECIP_MM = "mm";

    /**
     * Set by init; each call replaces it with a fresh wrapper over the same file.
     */
    private static AppSettings instance;
    private final SharedPreferences prefs;

    private AppSettings(Context context) {
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context is used so the singleton keeps no activity alive.
        instance = new AppSettings(context.getApplicationContext());
    }

    public static AppSettings getInstance() {
        return instance;
    }

    private void put(String key, boolean value) {
        // Each call commits its own edit, so setting several values makes several separate writes.
        prefs.edit().putBoolean(key, value).apply();
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean isFahrenheit() {
        // The key strings are what is persisted; changing one leaves existing stored values
        // unread, and the default comes back.
        return prefs.getBoolean("fahrenheit", true);
    }

    public void setFahrenheit(boolean value) {
        put("fahrenheit", value);
    }

    public boolean is12HourFormat() {
        return prefs.getBoolean("12_hour", true);
    }

    public void set12HourFormat(boolean value) {
        put("12_hour", value);
    }

    /**
     * The caller supplies the default, so the date format has no fallback of its own.
     */
    public String getDateFormat(String defaultFormat) {
        return prefs.getString("date_format", defaultFormat);
    }

    public void setDateFormat(String value) {
        put("date_format", value);
    }

    public String getWindSpeedUnit() {
        return prefs.getString("wind_speed_unit", WIND_MPH);
    }

    public void setWindSpeedUnit(String value) {
        put("wind_speed_unit", value);
    }

    public String getPressureUnit() {
        return prefs.getString("pressure_unit", PRESSURE_HPA);
    }

    public void setPressureUnit(String value) {
        put("pressure_unit", value);
    }

    public String getPrecipitationUnit() {
        return prefs.getString("precipitation_unit", PRECIP_IN);
    }

    public void setPrecipitationUnit(String value) {
        put("precipitation_unit", value);
    }

    /**
     * No setter in this class pairs with this getter; it defaults to off.
     */
    public boolean isWideLayout() {
        return prefs.getBoolean("wide_layout", false);
    }

    public boolean isDailyNotificationEnabled() {
        return prefs.getBoolean("daily_notification", false);
    }

    public void setDailyNotificationEnabled(boolean value) {
        put("daily_notification", value);
    }

    public boolean isNotifiOngoingEnabled() {
        return prefs.getBoolean("notifi_ongoing", false);
    }

    public void setNotifiOngoingEnabled(boolean value) {
        put("notifi_ongoing", value);
    }

    public boolean isDarkBackground() {
        return prefs.getBoolean("dark_background", false);
    }

    public void setDarkBackground(boolean value) {
        put("dark_background", value);
    }

    public boolean isLockScreenEnabled() {
        return prefs.getBoolean("lock_screen", false);
    }

    public void setLockScreenEnabled(boolean value) {
        put("lock_screen", value);
    }

    public boolean isDailyWeatherNewsEnabled() {
        return prefs.getBoolean("daily_weather_news", false);
    }

    public void setDailyWeatherNewsEnabled(boolean value) {
        put("daily_weather_news", value);
    }

    public boolean isAutoStartEnabled() {
        return prefs.getBoolean("auto_start", false);
    }

    public void setAutoStartEnabled(boolean value) {
        put("auto_start", value);
    }
}
