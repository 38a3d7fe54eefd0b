/*
 * Shows one strip cell per forecast day, with a short weekday label and a weather icon, on top of
 * the hourly adapter's shared list and helpers. Taps go to the WeatherView listener with the
 * tapped row's position. A title set beforehand replaces the first day's label.
 */
package com.drarovia.weatherforecast3.ui.home.tabnow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.drarovia.weatherforecast3.ui.base.adapter.listener.WeatherView;
import com.drarovia.weatherforecast3.util.TimeUtils;
import com.drarovia.weatherforecast3.util.WeatherUtils;
import com.jndwork.weathersdk.models.weather.DataDay;

import java.util.List;

import satelitte.weather.radar.map.forecast.R;

public class WeatherDailyAdapter extends WeatherHourlyAdapter {
    private final WeatherView listener;
    private String dailyTitle;

    public WeatherDailyAdapter(Context context, List<DataDay> data, WeatherView listener) {
        super(context, data);
        this.listener = listener;
    }

    public void setDailyTitle(String dailyTitle) {
        this.dailyTitle = dailyTitle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = holder(parent, R.layout.item_now_strip);
        // The position is read when the tap happens rather than captured at creation, so it stays
        // correct after the list changes; it can be NO_POSITION (-1) while an update is pending.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataDay day = (DataDay) data.get(position);
        // The day's time is in seconds, so it is scaled to milliseconds; "EEE" gives the short
        // weekday in the place's zone.
        bind(holder.itemView, position == 0 && dailyTitle != null ? dailyTitle : TimeUtils.formatTime(day.getTime() * 1000L, offset(), "EEE"),
                WeatherUtils.getIconResource(day.getIcon(), day.getSummary()));
    }
}
