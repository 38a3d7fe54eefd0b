/*
 * Shows the hourly forecast as a vertical RecyclerView list in an MVP fragment whose presenter
 * class is HourlyPresenter. An owner passes an Address to refreshAddress(). The presenter reads
 * its weather data and calls back showTimezone(), showMoonPhase() and showHourlyData(), and each
 * callback hands its value to the shared HourlyAdapter. The fragment also listens on EventBus for
 * a settings event that scrolls the list back to its first row.
 */
package com.drarovia.weatherforecast3.ui.home.tabhourly;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BaseFragment;
import com.drarovia.weatherforecast3.models.eventbus.EventSettings;
import com.drarovia.weatherforecast3.models.eventbus.MessageEventSettings;
import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BasePresenter;
import com.drarovia.weatherforecast3.ui.home.tabhourly.adapter.HourlyAdapter;
import com.drarovia.weatherforecast3.util.DimenUtils;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.DataHour;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import satelitte.weather.radar.map.forecast.R;

public class HourlyFragment extends BaseFragment<HourlyContract.Presenter> implements HourlyContract.View {

    private HourlyAdapter hourlyAdapter;

    /**
     * Set by HourlyFragment_ViewBinding and set back to null on unbind, which is why the event
     * handler checks it before scrolling.
     */
    @BindView(R.id.rvHour)
    RecyclerView rvHour;

    public static HourlyFragment newInstance() {
        return new HourlyFragment();
    }

    /**
     * Names HourlyPresenter as the presenter class for BaseFragment.
     */
    @Override
    protected Class<? extends BasePresenter> getPresenterClass() {
        return HourlyPresenter.class;
    }



    /**
     * Registers for EventBus events. Each call must be matched by onDestroy(), because registering the
     * same object twice makes EventBus throw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters before calling super.onDestroy(), so no event is delivered once the base teardown has
     * started.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Creates the adapter with an empty list so setupViews() has one to attach. Data arrives later
     * through showHourlyData().
     */
    @Override
    public void initAdapters(View view) {
        hourlyAdapter = new HourlyAdapter(getActivity(), new ArrayList<>());
    }


    /**
     * Attaches the adapter built in initAdapters(), so that method must run first; nested
     * scrolling is turned off for the list.
     */
    @Override
    public void setupViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.requestLayout();
        rvHour.setLayoutManager(manager);
        rvHour.setNestedScrollingEnabled(false);
        rvHour.setAdapter(hourlyAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_hourly;
    }



    /**
     * Entry point for new data. Nothing happens while no presenter is attached, so an address
     * passed at that time is dropped.
     */
    public void refreshAddress(Address address) {
        if (getPresenter() != null) {
            getPresenter().loadWeather(address);
        }
    }

    @Override
    public void showHourlyData(List<DataHour> dataHourList, int day) {
        try {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rvHour.getLayoutParams();
            // Day 0 gets 10 dp side margins converted to pixels, and any other day gets none. A
            // failing cast to MarginLayoutParams or a null adapter is caught and only printed.
            if (day == 0) {
                int px10 = DimenUtils.dpToPx(10);
                params.rightMargin = px10;
                params.leftMargin = px10;
            } else {
                params.leftMargin = 0;
                params.rightMargin = 0;
            }
            rvHour.setLayoutParams(params);
            hourlyAdapter.setDay(day);
            hourlyAdapter.setData(dataHourList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMoonPhase(double moonPhase) {
        hourlyAdapter.setMoonPhase(moonPhase);
    }

    /**
     * The presenter sends the timezone and moon phase before the hour list, so the adapter already
     * holds both when setData runs.
     */
    @Override
    public void showTimezone(String timezone) {
        hourlyAdapter.setTimezone(timezone);
    }

    /**
     * Delivered on the main thread, so the RecyclerView can be scrolled here; all other settings
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventSettings(MessageEventSettings messageEventSettings) {
        if (messageEventSettings != null && messageEventSettings.event == EventSettings.SCROLL_TAB_NOW_TO_TOP) {
            // back to the first hour
            if (rvHour != null)
                rvHour.scrollToPosition(0);
        }
    }



}
