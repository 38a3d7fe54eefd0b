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

/**
 * The Now tab's hour strip: time and icon per hour, one chart step wide; the current hour reads
 * "Now". The daily strip and chart adapters extend it.
 */
public class WeatherHourlyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    List<?> data;
    private int index;

    public WeatherHourlyAdapter(Context context, List<?> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Position of the current hour. */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    /** Offset of the timezone of the place on MainActivity's tabs (UTC when none). */
    int offset() {
        Address a = context instanceof MainActivity && ((MainActivity) context).getHomePagerAdapter() != null
                ? ((MainActivity) context).getHomePagerAdapter().getAddress() : null;
        return WeatherUtils.getTimezoneOffset(a == null || a.getWeatherEntity() == null ? "UTC" : a.getWeatherEntity().getTimezone());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_now_strip, parent, false);
        // The width NowFragment gives each hour of the strip, so the chart's points sit under the hours.
        view.getLayoutParams().width = CommonUtils.dpToPx(context, AppSettings.getInstance().isWideLayout() ? NowFragment.chartWidth : 50);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataHour hour = (DataHour) data.get(position);
        bind(holder.itemView, position == index ? context.getString(R.string.now) : TimeUtils.formatTime(hour.getTime() * 1000L,
                offset(), AppSettings.getInstance().is12HourFormat() ? "h a" : "HH:mm"), WeatherUtils.getIconResource(hour.getIcon(), hour.getSummary()));
    }

    static void bind(View item, String label, int icon) {
        ((TextView) item.findViewById(R.id.tv_item_time)).setText(label);
        ((ImageView) item.findViewById(R.id.iv_item_icon)).setImageResource(icon);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
