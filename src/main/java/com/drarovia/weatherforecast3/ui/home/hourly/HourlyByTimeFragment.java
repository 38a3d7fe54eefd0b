/*
 * Lists the hours of one day. It takes the day's start time and DataDay from its arguments, reads
 * the hourly data of the place currently held by MainActivity's pager adapter, and keeps the hours
 * within 24 hours of that start. The date label, the summary and the adapter all use the place's
 * timezone, and the adapter also gets the day's moon phase. It must be hosted by MainActivity with
 * a place already set.
 */
package com.drarovia.weatherforecast3.ui.home.hourly;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarovia.weatherforecast3.ui.home.main.MainActivity;
import com.drarovia.weatherforecast3.ui.home.tabhourly.adapter.HourlyAdapter;
import com.drarovia.weatherforecast3.util.WeatherUtils;
import com.jndwork.weathersdk.models.weather.DataDay;
import com.jndwork.weathersdk.models.weather.DataHour;
import com.jndwork.weathersdk.models.weather.WeatherEntity;

import java.util.ArrayList;
import java.util.List;

import satelitte.weather.radar.map.forecast.R;

public class HourlyByTimeFragment extends Fragment {

    /**
     * The values go into the arguments Bundle, so a recreated fragment rebuilds from them; time is
     * in seconds, matching the 86400 window below.
     */
    public static HourlyByTimeFragment newInstance(Long time, DataDay dataDay) {
        Bundle args = new Bundle();
        args.putLong("time", time);
        args.putSerializable("data_day", dataDay);
        HourlyByTimeFragment fragment = new HourlyByTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hourly_by_time, container, false);
        long start = getArguments().getLong("time");
        DataDay day = (DataDay) getArguments().getSerializable("data_day");
        WeatherEntity weather = ((MainActivity) getActivity()).getHomePagerAdapter().getAddress().getWeatherEntity();
        String timezone = weather.getTimezone();
        List<DataHour> hours = new ArrayList<>();
        for (DataHour hour : weather.getHourly().getData()) {
            // The window is half-open: with start 1000000, an hour at 1086399 is kept and one at
            // 1086400 belongs to the next day.
            if (hour.getTime() >= start && hour.getTime() < start + 86400) hours.add(hour);
        }
        ((TextView) view.findViewById(R.id.tv_by_time_date)).setText(WeatherUtils.formatDayDate(start, timezone, getContext()));
        ((TextView) view.findViewById(R.id.tv_by_time_summary)).setText(WeatherUtils.getDailySummaryText(day.getSummary(), getContext()));
        HourlyAdapter adapter = new HourlyAdapter(getContext(), hours);
        adapter.setTimezone(timezone);
        adapter.setMoonPhase(day.getMoonPhase());
        RecyclerView list = view.findViewById(R.id.rv_by_time);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }
}
