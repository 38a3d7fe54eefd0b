/*
 * Builds the home tab's current-weather screen. It shows current conditions, an hourly list with a
 * temperature line chart, daily and daily-chart lists, a radar web view, and gift, rate, share and
 * lock-screen icons. NowPresenterImpl drives the screen by calling the NowView methods here, and
 * most taps are forwarded to that presenter when it is non-null. initAdapters must run before
 * showCurrentlyWeather, which calls hourlyAdapter without a null check. Shared state includes the
 * static chartWidth, the static GiftAdHolder.giftAd and addressId, which setAddress stores and
 * showRadarScreen reads.
 */
package com.drarovia.weatherforecast3.ui.home.tabnow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.CommonUtils;
import com.common.LogUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.ads.AdListener;
import com.drarovia.weatherforecast3.AppConfig;
import com.drarovia.weatherforecast3.chart.ValueFormatter;
import com.drarovia.weatherforecast3.models.BarChartItem;
import com.drarovia.weatherforecast3.prefs.AppSettings;
import com.drarovia.weatherforecast3.ui.base.adapter.listener.WeatherView;
import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BasePresenter;
import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BaseFragment;
import com.drarovia.weatherforecast3.ui.home.hourly.HourlyByTimeFragment;
import com.drarovia.weatherforecast3.ui.home.main.HomeConfig;
import com.drarovia.weatherforecast3.ui.home.tabnow.contract.NowPresenter;
import com.drarovia.weatherforecast3.ui.home.tabnow.contract.NowView;
import com.drarovia.weatherforecast3.ui.home.tabnow.adapter.ChartDailyAdapter;
import com.drarovia.weatherforecast3.ui.home.tabnow.adapter.WeatherDailyAdapter;
import com.drarovia.weatherforecast3.ui.home.tabnow.adapter.WeatherHourlyAdapter;
import com.drarovia.weatherforecast3.ui.radar.RadarActivity;
import com.drarovia.weatherforecast3.util.AdLoader;
import com.drarovia.weatherforecast3.util.DialogUtils;
import com.drarovia.weatherforecast3.util.DimenUtils;
import com.drarovia.weatherforecast3.util.GiftAdHolder;
import com.drarovia.weatherforecast3.util.ScreenUtils;
import com.drarovia.weatherforecast3.util.TimeUtils;
import com.drarovia.weatherforecast3.util.WeatherUtils;
import com.drarovia.weatherforecast3.util.helper.GiftAdFactory;
import com.drarovia.weatherforecast3.util.helper.ShareUtils;
import com.jndwork.weathersdk.events.EventType;
import com.jndwork.weathersdk.events.HomeReadyEvent;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.Currently;
import com.jndwork.weathersdk.models.weather.DataDay;
import com.jndwork.weathersdk.models.weather.DataHour;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import satelitte.weather.radar.map.forecast.R;

/**
 * Serves as the swipe-refresh listener and as the WeatherView that the daily adapter reports taps
 * to, since initAdapters passes this to it. It also implements NowView, the set of display calls
 * the presenter makes.
 */
public class NowFragment extends BaseFragment<NowPresenter> implements SwipeRefreshLayout.OnRefreshListener,
        WeatherView, NowView {

    /**
     * ButterKnife fills these fields when the layout is bound. Many display methods below
     * null-check them before use because they can be called while a field is unset.
     */
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.scrollWeather) NestedScrollView nestedScrollView;
    @BindView(R.id.tvDate) TextView tvDate;
    @BindView(R.id.tvSummary) TextView tvSummary;
    @BindView(R.id.tvTemperature) TextView tvTemperature;
    @BindView(R.id.tvMinTemperature) TextView tvMinTemperature;
    @BindView(R.id.tvMaxTemperature) TextView tvMaxTemperature;
    @BindView(R.id.ivWeatherHome)
    ImageView ivWeatherHome;
    @BindView(R.id.tvHour) TextView tvHour;
    @BindView(R.id.tv_uv_index) TextView tvUVIndexHome;
    @BindView(R.id.tvHourType) TextView tvHourType;
    @BindView(R.id.tv_chance_of_rain) TextView tvChanceOfRainHome;

    /**
     * A single chart instance is reused. drawTemperatureLine builds the data set on the first call
     * and only swaps its values on later calls.
     */
    @BindView(R.id.line_chart_hourly) LineChart lineChart;

    /**
     * The hourly RecyclerView sits with hsvHourly, which resetScroll rewinds, and rllHourly, which
     * setContentVisibility shows or hides.
     */
    @BindView(R.id.rvHour) RecyclerView rvHourly;
    @BindView(R.id.hoz_scroll_hourly) HorizontalScrollView hsvHourly;
    @BindView(R.id.rll_hour) RelativeLayout rllHourly;

    @BindView(R.id.rvDay) RecyclerView rvDaily;
    @BindView(R.id.rvChartDaily) RecyclerView rvChartDaily;
    @BindView(R.id.hsv_daily) HorizontalScrollView hsvDaily;

    @BindView(R.id.tvCloudCover) TextView tvCloudCoverHome;
    @BindView(R.id.tvHumidity) TextView tvHumidityHome;
    @BindView(R.id.tv_moon_phases) TextView tvMoonPhasesHome;
    @BindView(R.id.iv_moon_phases)
    ImageView ivMoonPhasesHome;
    @BindView(R.id.tvDewPoint) TextView tvDewPointHome;
    @BindView(R.id.tvWillHome) TextView tvWindchillHome;
    @BindView(R.id.tvWind) TextView tvWind;
    @BindView(R.id.tv_wind_speed) TextView tvWindSpeed;
    @BindView(R.id.tvPrecipitation) TextView tvPrecipitationHome;
    @BindView(R.id.ivPrecipType)
    ImageView ivPrecipType;
    @BindView(R.id.tvPressure) TextView tvPressureHome;
    @BindView(R.id.tvSunrise) TextView tvSunriseHome;
    @BindView(R.id.tvSunset) TextView tvSunsetHome;
    @BindView(R.id.iv_gift_home)
    ImageView ivGiftHome;
    @BindView(R.id.iv_rate_home)
    ImageView ivRate;
    @BindView(R.id.iv_lock_home)
    ImageView ivLockScreen;
    @BindView(R.id.tvTypeTemperature) TextView tvTypeTemperature;

    @BindView(R.id.rll_share)
    RelativeLayout rllShare;

    //radar
    @BindView(R.id.fr_group_radar) FrameLayout flRadar;
    /**
     * The radar web view is set up by loadRadarMap and torn down by destroyRadarWebView. The
     * placeholder image and progress bar are switched by setFakeRadarVisibility and
     * setRadarProgressVisibility.
     */
    @BindView(R.id.web_radar_address) WebView wvRadarMap;
    @BindView(R.id.iv_fake_radar_map) ImageView ivFakeRadarMap;
    @BindView(R.id.progress_bar_radar) ProgressBar progressBarLoadRadarMap;

    @BindView(R.id.lnl_currently) LinearLayout lnlCurrently;
    @BindView(R.id.lnl_details) LinearLayout lnlWeatherDetails;
    @BindView(R.id.ll_detail_currently) LinearLayout lnlDetailCurrently;
    @BindView(R.id.ll_detail_weather_detail) LinearLayout lnlDetailWeather;

    @BindView(R.id.iv_warning_auto_start_manager) AppCompatImageView ivWarningAutoStartManager;

    /**
     * All three adapters are created with empty lists in initAdapters and filled later by
     * showDaily, showHourly and showChartDaily.
     */
    private WeatherDailyAdapter dailyAdapter;
    private WeatherHourlyAdapter hourlyAdapter;
    private ChartDailyAdapter chartAdapter;


    /**
     * Width in dp of each hourly item in wide layout. It is static, so the value set by the most
     * recently created fragment applies to all of them. onCreate sets it to 50 or 65; 70 holds
     * only before that runs.
     */
    public static int chartWidth = 70;
    /**
     * Holds the id of the last non-null address passed to setAddress and is sent to RadarActivity
     * as an extra. It stays 0 until such an address arrives.
     */
    private long addressId;

    /**
     * Takes no arguments. The address reaches the fragment later through setAddress.
     */
    public static NowFragment newInstance() {
        return new NowFragment();
    }

    @Override
    protected Class<? extends BasePresenter> getPresenterClass() {
        // Names NowPresenterImpl as the presenter type, which getPresenter() later returns.
        return NowPresenterImpl.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_now;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null && ScreenUtils.getScreenWidth(getActivity()) > 1080) {
            chartWidth = 50;
        } else {
            chartWidth = 65;
        }
    }


    @Override
    public void initAdapters(View view) {
        dailyAdapter = new WeatherDailyAdapter(getActivity(), new ArrayList<>(), this);
        hourlyAdapter = new WeatherHourlyAdapter(getActivity(), new ArrayList<>());
        chartAdapter = new ChartDailyAdapter(getActivity(), new ArrayList<>());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().post(new HomeReadyEvent(EventType.HOME_SCREEN_READY));
    }

    /**
     * Counts re-requests after failed gift ad loads. It is reset when onAdClosed() fires and after the
     * third retry.
     */
    private int giftAdRetryCount = 0;

    @Override
    public void setupViews() {
        // Nothing is wired when getActivity() is null: no refresh listener, layout managers or adapters.
        if (getActivity() == null) {
            return;
        }
        // The gift icon starts hidden. Only the onAdLoaded callback set in loadGiftAd makes it
        // visible.
        ivGiftHome.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.red_strip);
        // Starting at scroll position 0 matches the enabled state the scroll listener expects at
        // the top.
        nestedScrollView.scrollTo(0, 0);
        // Pull-to-refresh is enabled only while the scroll view sits at the very top, so a
        // downward drag inside scrolled content scrolls instead of refreshing. The check runs
        // again on every scroll.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            if ((nestedScrollView != null) && swipeRefreshLayout != null) {
                if (nestedScrollView.getScrollY() == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });

        //hourly data
        LinearLayoutManager hourlyLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvHourly.setLayoutManager(hourlyLayoutManager);
        rvHourly.setItemAnimator(new DefaultItemAnimator());
        rvHourly.setAdapter(hourlyAdapter);

        //daily data
        LinearLayoutManager dailyLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvDaily.setLayoutManager(dailyLayoutManager);
        rvDaily.setItemAnimator(new DefaultItemAnimator());
        rvDaily.setAdapter(dailyAdapter);

        //chart
        LinearLayoutManager chartLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvChartDaily.setLayoutManager(chartLayoutManager);
        rvChartDaily.setItemAnimator(new DefaultItemAnimator());
        rvChartDaily.setAdapter(chartAdapter);

        // Minimum width is only set on API 24 and above, at 56 dp per item. Here it uses the item
        // count the adapter holds at setup, and showChartDaily recomputes it once data arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            rvChartDaily.setMinimumWidth(chartAdapter.getItemCount() * CommonUtils.dpToPx(getActivity(), 56));
        }

        updateRateVisibility();
    }

    /**
     * Only ever hides the rate icon. When HomeConfig.rateHidden is false the layout's own
     * visibility is kept.
     */
    private void updateRateVisibility() {
        if (HomeConfig.rateHidden) {
            ivRate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Uses the same condition as loadRadarMap, so the web view is torn down only when it could
        // have been loaded. Teardown happens before super.onDestroy().
        if (!AppConfig.radarDisabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            destroyRadarWebView();
        }
        if (GiftAdHolder.giftAd != null) {
            GiftAdHolder.giftAd.setAdListener(null);
        }
        super.onDestroy();
    }

    @OnClick({
            R.id.fr_group_radar,
            R.id.iv_fake_radar_map
    })
    public void showRadarScreen() {
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            CommonUtils.showMessage(getContext(), getString(R.string.network_not_found));
            return;
        }
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), RadarActivity.class);
            intent.putExtra(RadarActivity.ADDRESS_ID, addressId);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivityForResult(intent, 888);
        }
    }

    @OnClick(R.id.iv_gift_home)
    void onClickGift() {
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            showGiftAd();
        } else {
            openWifiSettings();
        }
    }

    @OnClick(R.id.iv_warning_auto_start_manager)
    void showDialogAutoStartManager() {
        // The dialog's click callback hides the warning icon, whichever button produced the click.
        DialogUtils.showAutoStartDialog(getContext(), (dialog, which) -> ivWarningAutoStartManager.setVisibility(View.GONE));
    }

    private void showGiftAd() {
        // Reuses the shared GiftAdHolder instance when isLoaded() reports true. Otherwise a new one is
        // built and requested.
        if (GiftAdHolder.giftAd != null && GiftAdHolder.giftAd.isLoaded()) {
            GiftAdHolder.giftAd.show();
        } else {
            loadGiftAd();
        }
    }

    private void loadGiftAd() {
        // The icon stays hidden until the listener's onAdLoaded() callback reveals it. With ads disabled or
        // no network it simply stays hidden.
        ivGiftHome.setVisibility(View.GONE);
        if (AppConfig.adsEnabled && CommonUtils.isNetworkAvailable(getActivity())) {
            GiftAdHolder.giftAd = GiftAdFactory.createGiftAd(getActivity());
            // The listener is attached to the shared GiftAdHolder instance but updates this
            // fragment's icon. onDestroy removes it for that reason.
            GiftAdHolder.giftAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    ivGiftHome.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }

                @Override
                public void onAdClosed() {
                    // reload
                    ivGiftHome.setVisibility(View.GONE);
                    // Resetting the count before reloading gives the next ad its own three
                    // retries.
                    giftAdRetryCount = 0;
                    GiftAdHolder.giftAd.loadAd(GiftAdFactory.buildAdRequest(getActivity()));
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    ivGiftHome.setVisibility(View.GONE);
                    // reload
                    if (giftAdRetryCount < 3) {
                        GiftAdHolder.giftAd.loadAd(GiftAdFactory.buildAdRequest(getActivity()));
                        giftAdRetryCount++;
                    } else {
                        giftAdRetryCount = 0;
                    }
                }
            });
        }
    }

    /**
     * Checks connectivity again through ConnectivityManager and opens Wi-Fi settings only when
     * there is no active network or it is not connected. requireNonNull throws if the system
     * service is missing. The launch uses request code 110 through the activity.
     */
    private void openWifiSettings() {
        if (getActivity() != null) {
            ConnectivityManager connManager = (ConnectivityManager) Objects.requireNonNull(getActivity().getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                getActivity().startActivityForResult(intent, 110);
            }
        }
    }

    @OnClick(R.id.iv_lock_home)
    void onClickLockScreen() {
        // The presenter toggles the lock screen and reports the resulting state back through
        // setLockScreenIcon.
        if (getPresenter() != null) {
            getPresenter().toggleLockScreen();
        }
    }

    @OnClick(R.id.rll_share)
    void onClickShare() {
        ShareUtils.shareApp(getActivity());
    }

    @OnClick(R.id.iv_rate_home)
    void onClickRate() {
        WeatherUtils.rateApp(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1112) {
            if (getPresenter() != null) {
                getPresenter().handleActivityResult();
            }
        }
    }

    @OnClick(R.id.lnl_details)
    void onClickWeatherDetailCurrent() {
        // Opens the detail view for current conditions through the presenter.
        if (getPresenter() != null) {
            getPresenter().showCurrentlyDetail();
        }
    }

    @OnClick(R.id.ll_detail_weather_detail)
    void onClickWeatherDetail() {
        // Opens the full weather detail through the presenter.
        if (getPresenter() != null) {
            getPresenter().showWeatherDetail();
        }
    }

    @Override
    public void onRefresh() {
        if (swipeRefreshLayout != null && getPresenter() != null) {
            swipeRefreshLayout.setRefreshing(false);
            getPresenter().refreshWeather();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (getPresenter() != null) {
            getPresenter().onDailyItemClick(position);
        }
    }

    public void setAddress(Address address) {
        // A null address leaves addressId unchanged, but the presenter still receives the null.
        if (address != null) {
            this.addressId = address.getId();
        }
        if (getPresenter() != null) {
            getPresenter().setAddress(address);
        }
    }

    @Override
    public void showDate(Currently currently, int timeZone) {
        if (tvDate != null && currently != null) {
            // getTime() is in seconds. Multiplying by 1000L gives a long millisecond value, so 60
            // becomes 60000.
            tvDate.setText(TimeUtils.formatDate(getActivity(), currently.getTime() * 1000L, timeZone));
        }
    }

    @Override
    public void showCurrentlyWeather(final Currently currently, final DataDay currentDay, int addressIndex) {
        if (getActivity() == null) {
            return;
        }
        hourlyAdapter.setIndex(addressIndex);
        if (currently != null && currentDay != null) {
            tvSummary.setText(WeatherUtils.getSummaryText(currently.getSummary(), getActivity()));
            tvTemperature.setText(WeatherUtils.formatTemperature(currently.getTemperature()));
            tvMinTemperature.setText(WeatherUtils.formatTemperature(currentDay.getTemperatureMin()));
            tvMaxTemperature.setText(WeatherUtils.formatTemperature(currentDay.getTemperatureMax()));
            // The unit letter follows the Fahrenheit setting, not the source of the data.
            tvTypeTemperature.setText(AppSettings.getInstance().isFahrenheit() ? "F" : "C");
            ivWeatherHome.setImageResource(WeatherUtils.getIconResource(currently.getIcon(), currently.getSummary()));
            // The fraction is scaled to a rounded percentage, so 0.374 becomes "37%". Humidity
            // below follows the same rule, so 0.82 becomes "82%".
            tvCloudCoverHome.setText(Math.round(currently.getCloudCover() * 100.0F) + "%");
            tvHumidityHome.setText(Math.round(currently.getHumidity() * 100.0) + "%");
            tvMoonPhasesHome.setText(WeatherUtils.getMoonPhaseName(currentDay.getMoonPhase(), getActivity()));
            ivMoonPhasesHome.setImageResource(WeatherUtils.getMoonPhaseIcon(currentDay.getMoonPhase()));
            tvDewPointHome.setText(WeatherUtils.formatDewPoint(currently.getDewPoint()));
            tvWindchillHome.setText(WeatherUtils.formatApparentTemperature(currently.getApparentTemperature()));
            tvWind.setText(WeatherUtils.getWindDirection(currently.getWindBearing(), getActivity()));
            tvWindSpeed.setText(WeatherUtils.formatWindSpeed(getActivity(), currently.getWindSpeed()));
            // This pattern keeps at least one integer digit and up to six fraction digits,
            // dropping trailing zeros: 0.25 formats as "0.25" and 3.0 as "3".
            DecimalFormat df = new DecimalFormat("#0.######");
            tvPrecipitationHome.setText(WeatherUtils.formatPrecipitation(getActivity(), currently.getPrecipIntensity(), df));
            // The precipitation icon reuses the same icon lookup as the main weather image.
            ivPrecipType.setImageResource(WeatherUtils.getIconResource(currently.getIcon(), currently.getSummary()));
            tvPressureHome.setText(WeatherUtils.formatPressure(getActivity(), currently.getPressure()));
        }
        // new Handler() binds to the calling thread's looper, and posting delays the check until
        // later messages run. Text set before then counts toward showing the current-detail panel.
        new Handler().post(() -> {
            if (lnlDetailCurrently != null) {
                if (WeatherUtils.hasText(tvSummary) || WeatherUtils.hasText(tvWind) || WeatherUtils.hasText(tvWindSpeed)) {
                    lnlDetailCurrently.setVisibility(View.VISIBLE);
                } else {
                    lnlDetailCurrently.setVisibility(View.GONE);
                }
            }
        });
        // Re-evaluates the detail panel after the fields above may have changed.
        updateDetailWeatherVisibility();
    }

    @Override
    public void showSunriseSunset(String sunrise, String sunset) {
        if (tvSunriseHome != null && tvSunsetHome != null) {
            tvSunriseHome.setText(sunrise);
            tvSunsetHome.setText(sunset);
        }
    }

    @Override
    public void showHourAndType(String date, String time) {
        if (tvHour != null && tvHourType != null) {
            tvHour.setText(date);
            tvHourType.setText(time);
        }
    }

    @Override
    public void showUvIndex(String uvIndexText) {
        if (tvUVIndexHome != null) {
            tvUVIndexHome.setText(uvIndexText);
        }
    }

    @Override
    public void showChanceOfRain(String text) {
        if (tvChanceOfRainHome != null) {
            tvChanceOfRainHome.setText(text);
        }
    }

    @Override
    public void showDailyTitle(String dailyTitle) {
        if (dailyAdapter != null) {
            dailyAdapter.setDailyTitle(dailyTitle);
        }
    }

    @Override
    public void showHourly(List<DataHour> data) {
        if (getActivity() != null && hourlyAdapter != null && rvHourly != null) {
            hourlyAdapter.setData(data);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (AppSettings.getInstance().isWideLayout()) {
                    rvHourly.setMinimumWidth(hourlyAdapter.getItemCount() * CommonUtils.dpToPx(getActivity(), chartWidth));
                } else {
                    rvHourly.setMinimumWidth(hourlyAdapter.getItemCount() * CommonUtils.dpToPx(getActivity(), 50));
                }
            }
        }
    }

    @Override
    public void showDaily(List<DataDay> data) {
        if (getActivity() != null && dailyAdapter != null && rvDaily != null) {
            dailyAdapter.setData(data);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                rvDaily.setMinimumWidth(dailyAdapter.getItemCount() * CommonUtils.dpToPx(getActivity(), 56));
            }
        }
    }

    @Override
    public void showTemperatureChart(List<Integer> listTemperature)   {
        if (lineChart != null && !listTemperature.isEmpty()) {
            setChartMargins();
            lineChart.getDescription().setEnabled(false);
            // enable / disable drag, zoom via touch

            lineChart.setDragEnabled(false);
            lineChart.setScaleEnabled(false);
            lineChart.setPinchZoom(false);
            lineChart.setTouchEnabled(false);
            lineChart.setDrawGridBackground(false);
            lineChart.setDragDecelerationEnabled(false);
            drawTemperatureLine(listTemperature);

            lineChart.getLegend().setEnabled(false);


            XAxis xAxis = lineChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            // An x-axis minimum of 0 lines up with the first entry, which drawTemperatureLine
            // places at x = 0.
            xAxis.setAxisMinimum(0);

            lineChart.getXAxis().setEnabled(false);
        }
    }

    @Override
    public void showChartDaily(List<BarChartItem> datas) {
        if (getActivity() != null && chartAdapter != null && rvChartDaily != null) {
            chartAdapter.setData(datas);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                rvChartDaily.setMinimumWidth(chartAdapter.getItemCount() * CommonUtils.dpToPx(getActivity(), 56));
            }
        }
    }

    @Override
    public void setFakeRadarVisibility(int visibility) {
        if (ivFakeRadarMap != null) {
            ivFakeRadarMap.setVisibility(visibility);
        }
    }

    @Override
    public void setRadarProgressVisibility(int visibility) {
        if (progressBarLoadRadarMap != null) {
            progressBarLoadRadarMap.setVisibility(visibility);
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void loadRadarMap(String url, NowPresenterImpl.RadarChromeClient chrome, NowPresenterImpl.RadarWebViewClient client) {
        // The work is posted. The isDetached() and null checks are evaluated when the post runs, not when
        // this method is called.
        if (!AppConfig.radarDisabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // new Handler() uses the calling thread's looper, so this must be called from a thread
            // that has one.
            new Handler().post(() -> {
                if (!isDetached() && wvRadarMap != null) {
                    if (wvRadarMap.getSettings() != null) {
                        wvRadarMap.getSettings().setJavaScriptEnabled(true);
                    }
                    wvRadarMap.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    // The placeholder image is made visible before the page starts loading.
                    ivFakeRadarMap.setVisibility(View.VISIBLE);
                    wvRadarMap.loadUrl(url);
                    wvRadarMap.getSettings().setAppCacheEnabled(true);
                    wvRadarMap.setWebChromeClient(chrome);
                    wvRadarMap.setWebViewClient(client);
                }
            });
        }
    }

    @Override
    public void destroyRadarWebView() {
        // Teardown runs in this order: clear the cache, blank the page, pause, drop child views,
        // destroy. Any exception is logged and swallowed so the fragment's own teardown still
        // finishes.
        if (wvRadarMap != null) {
            try {
                wvRadarMap.clearCache(true);
                wvRadarMap.loadUrl("about:blank");
                wvRadarMap.onPause();
                wvRadarMap.removeAllViews();
                wvRadarMap.destroyDrawingCache();
                wvRadarMap.destroy();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    @Override
    public void setLockScreenIcon(boolean isServiceRunning) {
        if (ivLockScreen == null) {
            return;
        }
        if (isServiceRunning) {
            ivLockScreen.setImageResource(R.drawable.ic_lock_home);
        } else {
            ivLockScreen.setImageResource(R.drawable.ic_unlock_home);
        }
    }

    @Override
    public void openHourlyByTime(Long currentTime, DataDay dataDay) {
        if (getActivity() != null) {
            AdLoader.addFragment(HourlyByTimeFragment.newInstance(currentTime, dataDay), true, getActivity().getSupportFragmentManager(), R.id.fragment_container);
        }
    }

    @Override
    public void setContentVisibility(int visibility) {
        if (lnlCurrently == null || rllHourly == null || flRadar == null || lnlWeatherDetails == null || rllShare == null || hsvDaily == null) {
            return;
        }
        lnlCurrently.setVisibility(visibility);
        rllHourly.setVisibility(visibility);
        if (!AppConfig.radarDisabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flRadar.setVisibility(visibility);
        } else {
            flRadar.setVisibility(View.GONE);
        }
        lnlWeatherDetails.setVisibility(visibility);
        rllShare.setVisibility(visibility);
        hsvDaily.setVisibility(visibility);
    }

    @Override
    public void resetScroll() {
        if (nestedScrollView != null) {
            nestedScrollView.scrollTo(0, 0);
        }
        if (hsvDaily != null && hsvHourly != null) {
            hsvHourly.scrollTo(0, 0);
            hsvDaily.scrollTo(0, 0);
        }
    }

    @Override
    public WebView getRadarWebView() {
        return wvRadarMap;
    }

    @Override
    public void updateHourlyIndex(int position) {
        if (hourlyAdapter != null) {
            hourlyAdapter.setIndex(position);
        }
    }

    @Override
    public void setAutoStartWarningVisibility(int visibility) {
        ivWarningAutoStartManager.setVisibility(visibility);
    }

    /**
     * Plots each temperature at its list index, so [20, 22, 19] becomes the points (0,20), (1,22)
     * and (2,19). When the chart already has a data set, only its values are replaced and both
     * data and chart are notified, keeping the first call's styling. Otherwise a styled filled
     * line is created with highlighting off. invalidate redraws in both cases.
     */
    private void drawTemperatureLine(List<Integer> listTempHour) {
        if (getActivity() == null || lineChart == null) {
            return;
        }

        YAxis leftAxis = lineChart.getAxisLeft();
        setChartAxisRange(listTempHour, leftAxis);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setEnabled(false);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < listTempHour.size(); i++) {
            values.add(new Entry(i, listTempHour.get(i), null));
        }

        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(values, "");
            set1.setDrawCircles(false);
            set1.setDrawFilled(true);
            set1.setColor(DimenUtils.getColor(getActivity(), R.color.red_strip));
            set1.setLineWidth(2f);
            set1.setValueTextSize(14f);
            set1.setValueTextColor(Color.WHITE);
            set1.setValueFormatter(new ValueFormatter());
            set1.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_white));

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data = new LineData(dataSets);
            data.setHighlightEnabled(false);
            lineChart.setData(data);
        }
        lineChart.invalidate();
    }

    private void setChartAxisRange(List<Integer> listTempHour, YAxis axisLeft) {
        // Sorts a copy so the caller's hourly order is left intact.
        ArrayList<Integer> listTemperature = new ArrayList<>(listTempHour);
        Collections.sort(listTemperature);
        if (!listTemperature.isEmpty()) {
            // The range extends 2 above the highest and 5 below the lowest value, so temperatures
            // from 18 to 25 give an axis from 13 to 27.
            float maxTemperature = listTemperature.get(listTemperature.size() - 1) + 2;
            float minTemperature = listTemperature.get(0) - 5;
            axisLeft.setAxisMaximum(maxTemperature);
            axisLeft.setAxisMinimum(minTemperature);
        }
    }

    private void setChartMargins() {
        // Casts to LinearLayout.LayoutParams, so the chart's parent must be a LinearLayout. Wide
        // layout uses 16 dp margins on each side and the narrow layout 7 dp.
        if (getActivity() == null) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lineChart.getLayoutParams();
        if (AppSettings.getInstance().isWideLayout()) {
            params.leftMargin = CommonUtils.dpToPx(getActivity(), 16);
            params.rightMargin = CommonUtils.dpToPx(getActivity(), 16);
        } else {
            params.leftMargin = CommonUtils.dpToPx(getActivity(), 7);
            params.rightMargin = CommonUtils.dpToPx(getActivity(), 7);
        }
        lineChart.setLayoutParams(params);
    }

    private void updateDetailWeatherVisibility() {
        // The panel is hidden at once and shown later only if at least one of eleven detail fields
        // has text. The posted check never hides it again, because hiding already happened here.
        if (lnlDetailWeather != null) {
            lnlDetailWeather.setVisibility(View.GONE);
        }
        new Handler().post(() -> {
            if (lnlDetailWeather == null) {
                return;
            }
            if (WeatherUtils.hasText(tvHumidityHome)
                    || WeatherUtils.hasText(tvChanceOfRainHome)
                    || WeatherUtils.hasText(tvMoonPhasesHome)
                    || WeatherUtils.hasText(tvPrecipitationHome)
                    || WeatherUtils.hasText(tvWindchillHome)
                    || WeatherUtils.hasText(tvSunriseHome)
                    || WeatherUtils.hasText(tvDewPointHome)
                    || WeatherUtils.hasText(tvCloudCoverHome)
                    || WeatherUtils.hasText(tvUVIndexHome)
                    || WeatherUtils.hasText(tvPressureHome)
                    || WeatherUtils.hasText(tvSunsetHome)) {
                lnlDetailWeather.setVisibility(View.VISIBLE);
            }
        });
    }
}
