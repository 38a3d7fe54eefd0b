/*
 * Turns epoch milliseconds plus a zone offset into text; formatDate puts a short weekday in front
 * of the user's chosen date pattern.
 */
package com.drarovia.weatherforecast3.util;

import android.content.Context;

import com.drarovia.weatherforecast3.prefs.AppSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Formats a UTC instant shifted by the place's offset, so the text shows the place's local
     * time whatever the device's zone.
     */
    public static String formatTime(long millis, int offsetMillis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Shifting by the offset and then formatting in UTC prints local time: 12:00 UTC with an
        // offset of 10,800,000 ms (3 hours) prints 15:00.
        return format.format(new Date(millis + offsetMillis));
    }

    public static String formatDate(Context context, long millis, int offsetMillis) {
        // MM/dd/yyyy is passed to the settings lookup along with the request for the date pattern.
        return formatTime(millis, offsetMillis, "EEE, " + AppSettings.getInstance().getDateFormat("MM/dd/yyyy"));
    }
}
