/*
 * Base adapter for the Now tab's strips. It holds the context and an untyped list that each
 * subclass casts to its own item type, and it binds hourly cells to a time label and a weather
 * icon. setData and setIndex both redraw every row. Times are shown in the selected place's zone,
 * which is read from the main activity on every bind, so the context must be a MainActivity.
 */
package com.drarovia.weatherforecast3.ui.home.tabnow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.CommonUtils;
import com.drarovia.weatherforecast3.prefs.AppSettings;
import com.drarovia.weatherforecast3.ui.home.main.MainActivity;
import com.drarovia.weatherforecast3.ui.home.tabnow.NowFragment;
import com.drarovia.weatherforecast3.util.TimeUtils;
import com.drarovia.weatherforecast3.util.WeatherUtils;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.DataHour;

import java.util.List;

import satelitte.weather.radar.map.forecast.R;

public class WeatherHourlyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    /**
     * The element type is left open so subclasses can store DataDay or BarChartItem; each
     * onBindViewHolder casts to the type it expects.
     */
    List<?> data;
    /**
     * The row labelled "now" instead of with a time; it is 0 until setIndex is called.
     */
    private int index;

    public WeatherHourlyAdapter(Context context, List<?> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    int offset() {
        Address a = ((MainActivity) context).getHomePagerAdapter().getAddress();
        // With no place or no weather loaded yet, times fall back to UTC.
        return WeatherUtils.getTimezoneOffset(a == null || a.getWeatherEntity() == null ? "UTC" : a.getWeatherEntity().getTimezone());
    }

    RecyclerView.ViewHolder holder(ViewGroup parent, int layout) {
        // Inflating against the parent without attaching gives the view the parent's layout
        // params, and RecyclerView adds it later; the empty body is needed because
        // RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = holder(parent, R.layout.item_now_strip);
        // NowFragment's chart step, so the points sit under the hours.
        holder.itemView.getLayoutParams().width = CommonUtils.dpToPx(context, AppSettings.getInstance().isWideLayout() ? NowFragment.chartWidth : 50);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataHour hour = (DataHour) data.get(position);
        // The hour's time is in seconds; the L suffix makes the product a long.
        bind(holder.itemView, position == index ? context.getString(R.string.now) : TimeUtils.formatTime(hour.getTime() * 1000L,
                offset(), AppSettings.getInstance().is12HourFormat() ? "h a" : "HH:mm"), WeatherUtils.getIconResource(hour.getIcon(), hour.getSummary()));
    }

    static void bind(View item, String label, int icon) {
        ((TextView) item.findViewById(R.id.tv_item_time)).setText(label);
        ((ImageView) item.findViewById(R.id.iv_item_icon)).setImageResource(icon);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
