/*
 * Turns raw forecast values into display strings in the units held by the AppSettings singleton,
 * read fresh on every call, so a changed setting shows on the next call. The raw values arrive as
 * Fahrenheit, miles per hour, inches per hour, hectopascals and 0–1 fractions. Icon names,
 * bearings, UV indices and moon phases are mapped to string-array entries or drawables by computed
 * index. The remaining helpers cover timezone offsets, null-tolerant emptiness checks, a
 * running-service check, the rate link and a broadcast that redraws every placed widget. All
 * methods are static and keep no state of their own.
 */
package com.drarovia.weatherforecast3.util;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.drarovia.weatherforecast3.prefs.AppSettings;
import com.drarovia.weatherforecast3.ui.home.main.HomeConfig;
import com.drarovia.weatherforecast3.ui.widgets.WeatherWidgetProvider;
import com.drarovia.weatherforecast3.util.helper.ShareUtils;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.TimeZone;

import satelitte.weather.radar.map.forecast.R;

/**
 * Formats forecast values (°F, mph, in/h, hPa, fractions) in the units chosen in AppSettings.
 */
public class WeatherUtils {

    /**
     * Example: 70 °F gives 38 * 5 / 9 = 21.11 °C; double arithmetic keeps the fraction until a
     * formatter rounds it.
     */
    public static double fahrenheitToCelsius(double fahrenheit) {
        return (fahrenheit - 32) * 5 / 9;
    }

    public static String formatTemperature(double fahrenheit) {
        // Math.round rounds halves up, so 21.11 shows as "21°" and -0.4 as "0°"; only the degree
        // sign is appended, never a unit letter.
        double value = AppSettings.getInstance().isFahrenheit() ? fahrenheit : fahrenheitToCelsius(fahrenheit);
        return Math.round(value) + "°";
    }

    /**
     * Apparent temperature and dew point get exactly the same conversion and rounding as air
     * temperature.
     */
    public static String formatApparentTemperature(double fahrenheit) {
        return formatTemperature(fahrenheit);
    }

    public static String formatDewPoint(double fahrenheit) {
        return formatTemperature(fahrenheit);
    }

    public static String formatWindSpeed(Context context, double mph) {
        String unit = AppSettings.getInstance().getWindSpeedUnit();
        // A unit string matching neither constant leaves the value in mph. Example: 10 mph in km/h
        // is 16.09344, which "#0.#" shows as 16.1 followed by the unit string.
        double value = AppSettings.WIND_KMH.equals(unit) ? mph * 1.609344
                : AppSettings.WIND_MS.equals(unit) ? mph * 0.44704 : mph;
        // DecimalFormat uses the default locale, so the decimal separator follows the device
        // language; at most one fractional digit is kept and trailing zeros are dropped.
        return new DecimalFormat("#0.#").format(value) + " " + unit;
    }

    public static String formatPressure(Context context, double hectopascal) {
        String unit = AppSettings.getInstance().getPressureUnit();
        // Example: 1013 hPa in inHg is 29.91389, which "#0.##" shows as 29.91; in mmHg it is
        // 759.81.
        double value = AppSettings.PRESSURE_INHG.equals(unit) ? hectopascal * 0.02953
                : AppSettings.PRESSURE_MMHG.equals(unit) ? hectopascal * 0.750062 : hectopascal;
        return new DecimalFormat("#0.##").format(value) + " " + unit;
    }

    /**
     * Precision comes from the caller's format. Example: 0.02 in/h in millimetres is 0.508,
     * followed by the unit and "/h".
     */
    public static String formatPrecipitation(Context context, double inchesPerHour, DecimalFormat format) {
        String unit = AppSettings.getInstance().getPrecipitationUnit();
        // Any unit other than the millimetre constant keeps inches.
        double value = AppSettings.PRECIP_MM.equals(unit) ? inchesPerHour * 25.4 : inchesPerHour;
        return format.format(value) + " " + unit + "/h";
    }

    public static String formatProbability(double fraction) {
        // 0.3 gives "30%"; the fraction is not clamped, so 1.2 would give "120%".
        return Math.round(fraction * 100) + "%";
    }

    public static String getPrecipTypeName(Context context, String precipType) {
        if ("snow".equals(precipType)) {
            return context.getString(R.string.precip_snow);
        } else if ("sleet".equals(precipType)) {
            return context.getString(R.string.precip_sleet);
        }
        // A null, "rain" or any unlisted type all fall through to the rain text.
        return context.getString(R.string.precip_rain);
    }

    public static String getUvLevel(Context context, double uvIndex) {
        String[] levels = context.getResources().getStringArray(R.array.uv_levels);
        // Bands: below 3 is 0, 3 to under 6 is 1, 6 to under 8 is 2, 8 to under 11 is 3, and 11
        // and up is 4, so uv_levels needs five entries; UV 5 gives index 1.
        int level = uvIndex < 3 ? 0 : uvIndex < 6 ? 1 : uvIndex < 8 ? 2 : uvIndex < 11 ? 3 : 4;
        return levels[level];
    }

    public static String getWindDirection(double bearing, Context context) {
        String[] directions = context.getResources().getStringArray(R.array.wind_directions);
        // The double modulo moves negative bearings into 0–360, and the final % 8 folds a rounded
        // 8 back to the first entry. Example: -10 becomes 350, and 350 / 45 = 7.78 rounds to 8,
        // giving index 0; 90 gives index 2. The array needs eight entries in 45° steps.
        return directions[(int) Math.round(((bearing % 360) + 360) % 360 / 45) % 8];
    }

    /**
     * Moon phase is a fraction of the lunation: 0 new, 0.25 first quarter, 0.5 full, 0.75 last
     * quarter.
     */
    private static int moonPhaseIndex(double moonPhase) {
        // Rounds to the nearest eighth: 0.5 gives 4, while 0.95 gives 7.6, which rounds to 8 and
        // wraps to 0, the new-moon slot.
        return (int) Math.round(moonPhase * 8) % 8;
    }

    public static String getMoonPhaseName(double moonPhase, Context context) {
        return context.getResources().getStringArray(R.array.moon_phases)[moonPhaseIndex(moonPhase)];
    }

    public static int getMoonPhaseIcon(double moonPhase) {
        // Ordered by the index from moonPhaseIndex, so it must stay aligned with the moon_phases
        // string array.
        int[] icons = {R.drawable.ic_moon_0, R.drawable.ic_moon_1, R.drawable.ic_moon_2, R.drawable.ic_moon_3,
                R.drawable.ic_moon_4, R.drawable.ic_moon_5, R.drawable.ic_moon_6, R.drawable.ic_moon_7};
        return icons[moonPhaseIndex(moonPhase)];
    }

    /**
     * Maps the forecast's icon name to a drawable; without a known icon the summary decides
     * between rain, snow and the cloudy default.
     */
    public static int getIconResource(String icon, String summary) {
        // A non-null icon wins even when no case matches it; only a null icon falls back to the
        // lowercased summary. The "" fallback keeps null out of the string switch, which would
        // throw on null.
        String key = icon != null ? icon : summary != null ? summary.toLowerCase() : "";
        switch (key) {
            case "clear-day":
                return R.drawable.ic_clear_day;
            case "clear-night":
                return R.drawable.ic_clear_night;
            case "partly-cloudy-day":
                return R.drawable.ic_partly_cloudy_day;
            case "partly-cloudy-night":
                return R.drawable.ic_partly_cloudy_night;
            case "rain":
                return R.drawable.ic_rain;
            case "snow":
                return R.drawable.ic_snow;
            case "sleet":
                return R.drawable.ic_sleet;
            case "wind":
                return R.drawable.ic_wind;
            case "fog":
                return R.drawable.ic_fog;
        }
        // Reached for unlisted keys. The icon is checked as given, while the summary was
        // lowercased. Example: a null icon with summary "Light Drizzle" becomes "light drizzle"
        // and gives rain; icon "cloudy" gives the cloudy default.
        if (key.contains("rain") || key.contains("drizzle")) {
            return R.drawable.ic_rain;
        } else if (key.contains("snow")) {
            return R.drawable.ic_snow;
        }
        return R.drawable.ic_cloudy_max;
    }

    public static String getSummaryText(String summary, Context context) {
        // Null becomes an empty string, so callers can pass the result straight to a TextView.
        return summary == null ? "" : summary;
    }

    public static String getDailySummaryText(String summary, Context context) {
        return getSummaryText(summary, context);
    }

    public static String formatDayDate(long time, String timezone, Context context) {
        // The time is in epoch seconds and is scaled to milliseconds. The pattern is the weekday
        // name and a comma, followed by the date pattern AppSettings returns.
        return TimeUtils.formatTime(time * 1000L, getTimezoneOffset(timezone),
                "EEEE, " + AppSettings.getInstance().getDateFormat("MM/dd/yyyy"));
    }

    /**
     * The place's present offset from UTC in milliseconds; an unknown id counts as UTC.
     */
    public static int getTimezoneOffset(String timezone) {
        if (timezone == null) {
            return 0;
        }
        // The offset is measured at the current instant, so a date in another daylight-saving
        // period gets today's offset rather than its own.
        return TimeZone.getTimeZone(timezone).getOffset(System.currentTimeMillis());
    }

    public static boolean hasText(TextView textView) {
        // A null view counts as having no text.
        return textView != null && !TextUtils.isEmpty(textView.getText());
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    @SuppressWarnings("deprecation")
    public static boolean isAnyServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every service the platform will report; the first one in this
        // app's package returns true.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (context.getPackageName().equals(service.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static void rateApp(Context context) {
        ShareUtils.openStore(context, "apps/", "details?id=" + context.getPackageName());
        // Reached only when openStore returns without throwing, whether the store app or the web
        // page handled the link.
        HomeConfig.rateHidden = true;
    }

    public static void updateWidgets(Context context) {
        ComponentName provider = new ComponentName(context, WeatherWidgetProvider.class);
        // Ids of every placed widget of this provider; the broadcast is sent even when the array
        // is empty.
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(provider);
        // setComponent makes the broadcast explicit, so only WeatherWidgetProvider receives it,
        // with the ids in the standard extra read by an AppWidgetProvider's onUpdate.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }
}
