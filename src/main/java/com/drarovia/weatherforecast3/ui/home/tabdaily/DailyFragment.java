package com.drarovia.weatherforecast3.ui.home.tabdaily;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BaseFragment;
import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BasePresenter;
import com.drarovia.weatherforecast3.ui.home.tabhourly.HourlyDialogHelper;
import com.drarovia.weatherforecast3.ui.home.tabhourly.adapter.HourlyAdapter.RowHolder;
import com.drarovia.weatherforecast3.util.WeatherUtils;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.DataDay;

import java.util.ArrayList;
import java.util.List;

import satelitte.weather.radar.map.forecast.R;

/**
 * Shows the daily list for one address; a tap on a day opens its detail dialog.
 */
public class DailyFragment extends BaseFragment<DailyContract.Presenter> implements DailyContract.View {

    private DailyAdapter dailyAdapter;

    // The list layout is shared with the Hourly tab, hence the id.
    @BindView(R.id.rvHour)
    RecyclerView rvDay;

    public static DailyFragment newInstance() {
        return new DailyFragment();
    }

    @Override
    protected Class<? extends BasePresenter> getPresenterClass() {
        return DailyPresenter.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_hourly;
    }

    @Override
    public void initAdapters(View view) {
        dailyAdapter = new DailyAdapter(getActivity());
    }

    @Override
    public void setupViews() {
        rvDay.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDay.setAdapter(dailyAdapter);
    }

    public void refreshAddress(Address address) {
        if (getPresenter() != null) {
            getPresenter().loadWeather(address);
        }
    }

    @Override
    public void showDailyData(List<DataDay> days, String timezone) {
        dailyAdapter.days = days;
        dailyAdapter.timezone = timezone;
        dailyAdapter.notifyDataSetChanged();
    }

    static class DailyAdapter extends RecyclerView.Adapter<RowHolder> {
        private final Context context;
        private final HourlyDialogHelper dialogHelper = new HourlyDialogHelper();
        private List<DataDay> days = new ArrayList<>();
        private String timezone;

        DailyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_row, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            DataDay day = days.get(position);
            holder.bind(WeatherUtils.formatDayDate(day.getTime(), timezone, context),
                    WeatherUtils.getIconResource(day.getIcon(), day.getSummary()),
                    WeatherUtils.getDailySummaryText(day.getSummary(), context),
                    WeatherUtils.formatTemperature(day.getTemperatureMin()) + " / " + WeatherUtils.formatTemperature(day.getTemperatureMax()),
                    WeatherUtils.formatProbability(day.getPrecipProbability()));
            holder.itemView.setOnClickListener(v -> dialogHelper.showHourlyDetailDialog(context, day, null, timezone, day.getMoonPhase()));
        }

        @Override
        public int getItemCount() {
            return days.size();
        }
    }
}
