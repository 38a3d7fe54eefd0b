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
import com.jndwork.weathersdk.models.weather.DataHour;

import java.util.ArrayList;
import java.util.List;

import satelitte.weather.radar.map.forecast.R;

/**
 * One row per hour; a tap opens the hourly detail dialog for that hour.
 */
public class HourlyAdapter extends RecyclerView.Adapter<HourlyAdapter.RowHolder> {

    private final Context context;
    private final HourlyDialogHelper dialogHelper = new HourlyDialogHelper();
    private List<DataHour> hours;
    private String timezone;
    private double moonPhase;

    public HourlyAdapter(Context context, List<DataHour> hours) {
        this.context = context;
        this.hours = hours;
    }

    // A null list shows no rows.
    public void setData(List<DataHour> hours) {
        this.hours = hours != null ? hours : new ArrayList<>();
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
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        DataHour hour = hours.get(position);
        String pattern = AppSettings.getInstance().is12HourFormat() ? "hh:mm a" : "HH:mm";
        holder.bind(TimeUtils.formatTime(hour.getTime() * 1000L, WeatherUtils.getTimezoneOffset(timezone), pattern),
                WeatherUtils.getIconResource(hour.getIcon(), hour.getSummary()),
                WeatherUtils.getSummaryText(hour.getSummary(), context),
                WeatherUtils.formatTemperature(hour.getTemperature()),
                WeatherUtils.formatProbability(hour.getPrecipProbability()));
        holder.itemView.setOnClickListener(v -> dialogHelper.showHourlyDetailDialog(context, null, hour, timezone, moonPhase));
    }

    @Override
    public int getItemCount() {
        return hours.size();
    }

    // item_weather_row, also used by the Daily tab.
    public static class RowHolder extends RecyclerView.ViewHolder {
        private final TextView time, summary, temperature, rain;
        private final ImageView icon;

        public RowHolder(View view) {
            super(view);
            time = view.findViewById(R.id.tv_row_time);
            icon = view.findViewById(R.id.iv_row_icon);
            summary = view.findViewById(R.id.tv_row_summary);
            temperature = view.findViewById(R.id.tv_row_temperature);
            rain = view.findViewById(R.id.tv_row_rain);
        }

        public void bind(String timeText, int iconRes, String summaryText, String temperatureText, String rainText) {
            time.setText(timeText);
            icon.setImageResource(iconRes);
            summary.setText(summaryText);
            temperature.setText(temperatureText);
            rain.setText(rainText);
        }
    }
}
