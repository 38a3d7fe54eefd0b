/*
 * Daily forecast tab that reuses the hourly list layout and HourlyAdapter in its day mode. The
 * base fragment creates a DailyPresenter from getPresenterClass. refreshAddress passes the place
 * to it, and the presenter answers through showDailyData, which fills the adapter.
 */
package com.drarovia.weatherforecast3.ui.home.tabdaily;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BaseFragment;
import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BasePresenter;
import com.drarovia.weatherforecast3.ui.home.tabhourly.adapter.HourlyAdapter;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.DataDay;

import java.util.ArrayList;
import java.util.List;

import satelitte.weather.radar.map.forecast.R;

public class DailyFragment extends BaseFragment<DailyContract.Presenter> implements DailyContract.View {

    private HourlyAdapter dailyAdapter;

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
        // Starts in hour mode with an empty list, so no rows appear until showDailyData switches
        // the adapter to days.
        dailyAdapter = new HourlyAdapter(getActivity(), new ArrayList<>());
    }

    @Override
    public void setupViews() {
        rvDay.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Uses dailyAdapter from initAdapters, so initAdapters must run before this.
        rvDay.setAdapter(dailyAdapter);
    }

    public void refreshAddress(Address address) {
        // A place given before the presenter exists is dropped, not kept for later.
        if (getPresenter() != null) {
            getPresenter().loadWeather(address);
        }
    }

    @Override
    public void showDailyData(List<DataDay> days, String timezone) {
        // The timezone is set first because setDays redraws at once and the rows read the timezone
        // while binding.
        dailyAdapter.setTimezone(timezone);
        dailyAdapter.setDays(days);
    }
}
