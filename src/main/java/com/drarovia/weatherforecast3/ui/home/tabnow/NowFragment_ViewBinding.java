/*
 * Connects NowFragment's view fields and click handlers to the views of its layout, and undoes
 * that on unbind. The constructor resolves each id with find, which fails if a view is missing.
 * Views that react to taps also pass through click, which installs a debounced listener calling a
 * fragment method and records the view. unbind nulls every field and removes those listeners so no
 * tap reaches the fragment afterwards. The only allowed order is one construction followed by one
 * unbind.
 */
package com.drarovia.weatherforecast3.ui.home.tabnow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.util.ArrayList;
import java.util.List;

import satelitte.weather.radar.map.forecast.R;

public class NowFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private NowFragment target;

  /**
   * Every view that click gave a listener, kept so unbind removes exactly those listeners.
   */
  private final List<View> clickViews = new ArrayList<>();

  public NowFragment_ViewBinding(NowFragment target, View source) {
    this.target = target;

    // find's type parameter is inferred from the field being assigned, so a view of the wrong type
    // fails with a ClassCastException at the assignment.
    target.swipeRefreshLayout = find(source, R.id.swipe_refresh_layout);
    target.nestedScrollView = find(source, R.id.scrollWeather);
    target.tvDate = find(source, R.id.tvDate);
    target.tvSummary = find(source, R.id.tvSummary);
    target.tvTemperature = find(source, R.id.tvTemperature);
    target.tvMinTemperature = find(source, R.id.tvMinTemperature);
    target.tvMaxTemperature = find(source, R.id.tvMaxTemperature);
    target.ivWeatherHome = find(source, R.id.ivWeatherHome);
    target.tvHour = find(source, R.id.tvHour);
    target.tvUVIndexHome = find(source, R.id.tv_uv_index);
    target.tvHourType = find(source, R.id.tvHourType);
    target.tvChanceOfRainHome = find(source, R.id.tv_chance_of_rain);
    target.lineChart = find(source, R.id.line_chart_hourly);
    target.rvHourly = find(source, R.id.rvHour);
    target.hsvHourly = find(source, R.id.hoz_scroll_hourly);
    target.rllHourly = find(source, R.id.rll_hour);
    target.rvDaily = find(source, R.id.rvDay);
    target.rvChartDaily = find(source, R.id.rvChartDaily);
    target.hsvDaily = find(source, R.id.hsv_daily);
    target.tvCloudCoverHome = find(source, R.id.tvCloudCover);
    target.tvHumidityHome = find(source, R.id.tvHumidity);
    target.tvMoonPhasesHome = find(source, R.id.tv_moon_phases);
    target.ivMoonPhasesHome = find(source, R.id.iv_moon_phases);
    target.tvDewPointHome = find(source, R.id.tvDewPoint);
    target.tvWindchillHome = find(source, R.id.tvWillHome);
    target.tvWind = find(source, R.id.tvWind);
    target.tvWindSpeed = find(source, R.id.tv_wind_speed);
    target.tvPrecipitationHome = find(source, R.id.tvPrecipitation);
    target.ivPrecipType = find(source, R.id.ivPrecipType);
    target.tvPressureHome = find(source, R.id.tvPressure);
    target.tvSunriseHome = find(source, R.id.tvSunrise);
    target.tvSunsetHome = find(source, R.id.tvSunset);
    // Each method reference binds this target now and must fit Runnable, so onClickGift and the
    // other handlers take no arguments.
    target.ivGiftHome = click(find(source, R.id.iv_gift_home), target::onClickGift);
    target.ivRate = click(find(source, R.id.iv_rate_home), target::onClickRate);
    target.ivLockScreen = click(find(source, R.id.iv_lock_home), target::onClickLockScreen);
    target.tvTypeTemperature = find(source, R.id.tvTypeTemperature);
    target.rllShare = click(find(source, R.id.rll_share), target::onClickShare);
    // The radar frame and the placeholder image below both open the same radar screen.
    target.flRadar = click(find(source, R.id.fr_group_radar), target::showRadarScreen);
    target.wvRadarMap = find(source, R.id.web_radar_address);
    target.ivFakeRadarMap = click(find(source, R.id.iv_fake_radar_map), target::showRadarScreen);
    target.progressBarLoadRadarMap = find(source, R.id.progress_bar_radar);
    target.lnlCurrently = find(source, R.id.lnl_currently);
    target.lnlWeatherDetails = click(find(source, R.id.lnl_details), target::onClickWeatherDetailCurrent);
    target.lnlDetailCurrently = find(source, R.id.ll_detail_currently);
    target.lnlDetailWeather = click(find(source, R.id.ll_detail_weather_detail), target::onClickWeatherDetail);
    target.ivWarningAutoStartManager = click(find(source, R.id.iv_warning_auto_start_manager), target::showDialogAutoStartManager);
  }

  @Override
  public void unbind() {
    NowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.nestedScrollView = null;
    // Fields are cleared in groups by type; a field added to the constructor must also be cleared
    // here, or the fragment keeps holding that view.
    target.tvDate = target.tvSummary = target.tvTemperature = target.tvMinTemperature = target.tvMaxTemperature =
        target.tvHour = target.tvUVIndexHome = target.tvHourType = target.tvChanceOfRainHome = target.tvCloudCoverHome =
        target.tvHumidityHome = target.tvMoonPhasesHome = target.tvDewPointHome = target.tvWindchillHome = target.tvWind =
        target.tvWindSpeed = target.tvPrecipitationHome = target.tvPressureHome = target.tvSunriseHome =
        target.tvSunsetHome = target.tvTypeTemperature = null;
    target.ivWeatherHome = target.ivMoonPhasesHome = target.ivPrecipType = target.ivGiftHome = target.ivRate =
        target.ivLockScreen = target.ivFakeRadarMap = target.ivWarningAutoStartManager = null;
    target.lineChart = null;
    target.rvHourly = target.rvDaily = target.rvChartDaily = null;
    target.hsvHourly = target.hsvDaily = null;
    target.rllHourly = target.rllShare = null;
    target.flRadar = null;
    target.wvRadarMap = null;
    target.progressBarLoadRadarMap = null;
    target.lnlCurrently = target.lnlWeatherDetails = target.lnlDetailCurrently = target.lnlDetailWeather = null;
    // Without this, a listener still attached could call a fragment handler after unbind.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View source, int id) {
    // The "field" text is only the description Utils.findRequiredView puts in its failure message
    // when the view is missing.
    return (T) Utils.findRequiredView(source, id, "field");
  }

  private <T extends View> T click(T view, Runnable action) {
    clickViews.add(view);
    // Butter Knife's debouncing listener ignores a second click until it re-enables clicks on a
    // later main-thread pass, so a quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        action.run();
      }
    });
    // Returned so each call can be assigned straight to its field in the constructor.
    return view;
  }
}
