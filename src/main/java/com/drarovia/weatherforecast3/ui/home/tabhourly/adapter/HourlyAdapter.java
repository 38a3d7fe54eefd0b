/*
 * Fills weather rows for either hours or days, setting all five row fields through bind. The day
 * list wins whenever it is non-null, so setDays(null) returns to hours. setData and setDays redraw
 * at once, while setTimezone and setMoonPhase only store values that apply on the next bind or
 * tap. A tap hands the row's data, the timezone and a moon phase to HourlyDialogHelper.
 */
package com.drarovia.weatherforecast3.ui.home.tabhourly.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovia.weatherforecast3.prefs.AppSettings;
import com.drarovia.weatherforecast3.ui.home.tabhourly.HourlyDialogHelper;
import com.drarovia.weatherforecast3.util.TimeUtils;
import com.drarovia.weatherforecast3.util.WeatherUtils;
import com.jndwork.weathersdk.models.weather.DataDay;
import com.jndwork.weathersdk.models.weather.DataHour;

import java.util.ArrayList;
import java.util.List;

import satelitte.weather.radar.map.forecast.R;

/**
 * One row per hour, or per day once setDays is called; a tap opens the row's detail dialog.
 */
public class HourlyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final HourlyDialogHelper dialogHelper = new HourlyDialogHelper();
    /**
     * Read only while days is null, and must then be non-null; setData ensures this, the
     * constructor does not.
     */
    private List<DataHour> hours;
    private List<DataDay> days;
    /**
     * Read when rows are bound and also, through the click lambdas, when a row is tapped.
     */
    private String timezone;
    /**
     * Used only by hour rows, since day rows pass their own day's moon phase.
     */
    private double moonPhase;

    public HourlyAdapter(Context context, List<DataHour> hours) {
        this.context = context;
        this.hours = hours;
    }

    public void setData(List<DataHour> hours) {
        // A null list becomes empty so getItemCount and binding still work.
        this.hours = hours != null ? hours : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setDays(List<DataDay> days) {
        this.days = days;
        notifyDataSetChanged();
    }

    // Rows look the same for every day.
    public void setDay(int day) {
    }

    public void setMoonPhase(double moonPhase) {
        this.moonPhase = moonPhase;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        if (days != null) {
            DataDay day = days.get(position);
            bind(row, WeatherUtils.formatDayDate(day.getTime(), timezone, context),
                    WeatherUtils.getIconResource(day.getIcon(), day.getSummary()),
                    WeatherUtils.getDailySummaryText(day.getSummary(), context),
                    WeatherUtils.formatTemperature(day.getTemperatureMin()) + " / " + WeatherUtils.formatTemperature(day.getTemperatureMax()),
                    WeatherUtils.formatProbability(day.getPrecipProbability()));
            // The lambda reads the timezone field at tap time, so a later setTimezone also applies
            // to rows already shown.
            row.setOnClickListener(v -> dialogHelper.showHourlyDetailDialog(context, day, null, timezone, day.getMoonPhase()));
            return;
        }
        DataHour hour = hours.get(position);
        // The setting is read at bind time, so a 12h/24h change shows only after the next redraw.
        String pattern = AppSettings.getInstance().is12HourFormat() ? "hh:mm a" : "HH:mm";
        // Hour times are seconds and are multiplied by 1000L into a long millisecond value, e.g.
        // 1700000000 becomes 1700000000000, without int overflow.
        bind(row, TimeUtils.formatTime(hour.getTime() * 1000L, WeatherUtils.getTimezoneOffset(timezone), pattern),
                WeatherUtils.getIconResource(hour.getIcon(), hour.getSummary()),
                WeatherUtils.getSummaryText(hour.getSummary(), context),
                WeatherUtils.formatTemperature(hour.getTemperature()),
                WeatherUtils.formatProbability(hour.getPrecipProbability()));
        // Hour rows all use the adapter-wide moonPhase, read at tap time, rather than one value
        // per hour.
        row.setOnClickListener(v -> dialogHelper.showHourlyDetailDialog(context, null, hour, timezone, moonPhase));
    }

    @Override
    public int getItemCount() {
        // The day count takes priority, matching the mode check in onBindViewHolder.
        return days != null ? days.size() : hours.size();
    }

    /**
     * Looks up the five views again on every bind, so item_weather_row must contain all five ids.
     */
    private static void bind(View row, String time, int icon, String summary, String temperature, String rain) {
        ((TextView) row.findViewById(R.id.tv_row_time)).setText(time);
        ((ImageView) row.findViewById(R.id.iv_row_icon)).setImageResource(icon);
        ((TextView) row.findViewById(R.id.tv_row_summary)).setText(summary);
        ((TextView) row.findViewById(R.id.tv_row_temperature)).setText(temperature);
        ((TextView) row.findViewById(R.id.tv_row_rain)).setText(rain);
    }
}
