/*
 * Draws one vertical bar per day for the daily chart, reusing the hourly adapter's list, context
 * and view inflation. Each bar's top and bottom are fractions of a fixed 80dp track: the bar is
 * pushed down by the unused part above its top and sized to the span between top and bottom.
 */
package com.drarovia.weatherforecast3.ui.home.tabnow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.CommonUtils;
import com.drarovia.weatherforecast3.models.BarChartItem;

import java.util.List;

import satelitte.weather.radar.map.forecast.R;

public class ChartDailyAdapter extends WeatherHourlyAdapter {
    static final int SCALE_DP = 80;

    public ChartDailyAdapter(Context context, List<BarChartItem> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holder(parent, R.layout.item_now_chart_daily);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BarChartItem item = (BarChartItem) data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_bar_max)).setText(item.max);
        ((TextView) holder.itemView.findViewById(R.id.tv_bar_min)).setText(item.min);
        View bar = holder.itemView.findViewById(R.id.v_bar);
        int scale = CommonUtils.dpToPx(context, SCALE_DP);
        // If 80dp comes to 200px and top is 0.75, the bar moves down 0.25 * 200 = 50px.
        bar.setTranslationY((1 - item.top) * scale);
        // At least 1px, so a day whose top equals its bottom still shows a sliver; top 0.75 and
        // bottom 0.25 at 200px gives 100px.
        bar.getLayoutParams().height = Math.max(1, Math.round((item.top - item.bottom) * scale));
        // Changing the height on the existing params object does not lay the view out again by
        // itself, so this call is needed.
        bar.requestLayout();
    }
}
