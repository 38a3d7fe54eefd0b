/*
 * Builds and shows three detail dialogs for the hourly tab: one for a single day or hour, one for
 * current conditions and one for current weather details. Each dialog's content view is inflated
 * once into a field, and its child views are looked up at the same time. Later calls only rewrite
 * text and icons, then place the same view in a new Dialog. Because the views are shared, each
 * call first detaches the view from any earlier dialog and binds the close icon to the new dialog.
 * Values are formatted through WeatherUtils, TimeUtils and the AppSettings singleton.
 */
package com.drarovia.weatherforecast3.ui.home.tabhourly;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.LogUtils;
import com.drarovia.weatherforecast3.prefs.AppSettings;
import com.drarovia.weatherforecast3.util.TimeUtils;
import com.drarovia.weatherforecast3.util.WeatherUtils;
import com.jndwork.weathersdk.models.weather.Currently;
import com.jndwork.weathersdk.models.weather.DataDay;
import com.jndwork.weathersdk.models.weather.DataHour;
import com.jndwork.weathersdk.models.weather.WeatherEntity;

import java.text.DecimalFormat;

import satelitte.weather.radar.map.forecast.R;

/**
 * An instance keeps its inflated views between calls, so each layout is inflated at most once per
 * instance, using the Context passed to the first call of the matching method.
 */
public class HourlyDialogHelper {

    /**
     * Content of the current-conditions dialog; null until the first showCurrentlyDialog call
     * inflates it, after which it is reused for every later dialog.
     */
    private View currentlyView;

    /**
     * Content of the weather detail dialog; null until the first showWeatherDetailDialog call
     * inflates it.
     */
    private View weatherDetailView;
    /**
     * Content of the day or hour dialog; the fields declared next, through weatherIcon, are
     * children of this view and are looked up only when it is first inflated.
     */
    private View hourItemView;
    private TextView summaryItemText, timeHourText, dateHourlyText, humidityItemText;
    private TextView precipitationItemText, windSpeedText, windChillText, dewPointItemText;
    private TextView pressureItemText, temperatureText;
    private TextView typeTemperatureText, moonPhasesItemText;
    private TextView minTemperatureText, maxTemperatureText;
    private TextView windDirectionText;
    private TextView dayText;
    private LinearLayout temperatureLayout, minMaxTemperatureLayout;
    private TextView cloudCoverItemText;
    private TextView chanceOfRainItemText, ozoneText, uvIndexItemText;
    private ImageView weatherIcon;

    //currently
    private TextView currentlyTypeText, currentlyDateText, currentlyHourText, currentlyTemperatureText;
    private TextView currentlySummaryText, currentlyMaxText, currentlyMinText, currentlyWindText;
    private TextView currentlyRainText;
    private ImageView currentlySummaryIcon;

    //weather detail
    private TextView weatherHomeText;
    private TextView weatherHumidityText;
    private TextView weatherPrecipitationText;
    private TextView sunriseText;
    private TextView cloudCoverText;
    private TextView pressureText, sunsetText;
    private TextView dewPointText;
    private TextView apparentTemperatureText;
    private TextView uvIndexText, moonPhasesText, weatherChanceOfRainText;
    private ImageView weatherHomeIcon, moonPhasesIcon;


    /**
     * Close buttons of the three layouts; each gets a fresh click listener on every show, so it
     * always dismisses the dialog created by the latest call.
     */
    private ImageView currentlyCloseIcon, weatherDetailCloseIcon;
    private View hourItemCloseIcon;

    /**
     * Fills the shared day/hour view and shows it in a new dialog. A non-null dataDay takes
     * priority over dataHour and shows a min/max pair with the day's own moon phase. Otherwise
     * dataHour shows a single temperature with its unit letter and the moonPhase argument. If both
     * are null no text is rewritten, so the views keep what the previous call left, and the icon
     * falls back to ic_cloudy_max. Unlike the other two methods, nothing here is inside try/catch,
     * so any failure reaches the caller.
     */
    public void showHourlyDetailDialog(Context parentContext, DataDay dataDay, DataHour dataHour, String timezone, double moonPhase) {

        // Computed once from the timezone string and passed to every TimeUtils call below, so all
        // times and dates in this dialog use the same offset.
        int offsetMillis = WeatherUtils.getTimezoneOffset(timezone);
        // First call only: inflating with a null parent means the layout's root params are not
        // applied until the dialog hosts the view; all child lookups are cached here and reused on
        // later calls.
        if (hourItemView == null) {
            hourItemView = LayoutInflater.from(parentContext).inflate(R.layout.dialog_weather_detail_item, null);
            summaryItemText = hourItemView.findViewById(R.id.tv_summary_item);

            timeHourText = hourItemView.findViewById(R.id.tvTimeHour);
            dateHourlyText = hourItemView.findViewById(R.id.tvDateHourly);
            humidityItemText = hourItemView.findViewById(R.id.tvHumidity);
            chanceOfRainItemText = hourItemView.findViewById(R.id.tv_chance_of_rain);
            precipitationItemText = hourItemView.findViewById(R.id.tvPrecipitation);
            windSpeedText = hourItemView.findViewById(R.id.tvWidSpeed);
            windChillText = hourItemView.findViewById(R.id.tvWillChill);
            dewPointItemText = hourItemView.findViewById(R.id.tvDewPoint);
            cloudCoverItemText = hourItemView.findViewById(R.id.tvCloudCover);
            pressureItemText = hourItemView.findViewById(R.id.tvPressure);
            weatherIcon = hourItemView.findViewById(R.id.ivWeather);
            temperatureText = hourItemView.findViewById(R.id.tvTemperature);

            minTemperatureText = hourItemView.findViewById(R.id.tvMinTemperature);
            maxTemperatureText = hourItemView.findViewById(R.id.tvMaxTemperature);
            windDirectionText = hourItemView.findViewById(R.id.tvWindDrect);
            dayText = hourItemView.findViewById(R.id.tvDay);
            typeTemperatureText = hourItemView.findViewById(R.id.tvTypeTemperature);
            temperatureLayout = hourItemView.findViewById(R.id.llTemperature);
            minMaxTemperatureLayout = hourItemView.findViewById(R.id.llMinMaxTemperature);

            ozoneText = hourItemView.findViewById(R.id.tv_ozone);
            uvIndexItemText = hourItemView.findViewById(R.id.tv_uv_index);
            moonPhasesItemText = hourItemView.findViewById(R.id.tv_moon_phases);


            hourItemCloseIcon = hourItemView.findViewById(R.id.iv_close_dialog);

        }


        // At least one integer digit and up to five fraction digits, so 0.1234567 shows as
        // "0.12346" and 2.0 shows as "2".
        DecimalFormat precipitationFormat = new DecimalFormat("#0.#####");
        // Fallback icon, kept only when both dataDay and dataHour are null.
        int resourceId = R.drawable.ic_cloudy_max;
        if (dataDay != null) {
            // Day mode: the single-temperature block is hidden and the min/max block is shown;
            // dayText is made visible but is blanked further down.
            dayText.setVisibility(View.VISIBLE);
            temperatureLayout.setVisibility(View.GONE);
            minMaxTemperatureLayout.setVisibility(View.VISIBLE);
            windChillText.setText(WeatherUtils.formatApparentTemperature(dataDay.getApparentTemperatureMax()));
            dewPointItemText.setText(WeatherUtils.formatDewPoint(dataDay.getDewPoint()));
            maxTemperatureText.setText(WeatherUtils.formatTemperature(dataDay.getTemperatureMax()));
            minTemperatureText.setText(WeatherUtils.formatTemperature(dataDay.getTemperatureMin()));
            precipitationItemText.setText(WeatherUtils.formatPrecipitation(parentContext, dataDay.getPrecipIntensity(), precipitationFormat));
            pressureItemText.setText(WeatherUtils.formatPressure(parentContext, dataDay.getPressure()));
            windSpeedText.setText(WeatherUtils.formatWindSpeed(parentContext, dataDay.getWindSpeed()));
            // The UV index is truncated by the int cast, while the level uses the unrounded value,
            // so 5.9 shows as "5 (" followed by the level for 5.9 and ")".
            uvIndexItemText.setText(String.valueOf((int) dataDay.getUvIndex()) + " (" + WeatherUtils.getUvLevel(parentContext, dataDay.getUvIndex()) + ")");
            // Cloud cover is a fraction: 0.456 becomes 45.6, rounds to 46 and shows as "46 %".
            cloudCoverItemText.setText(Math.round(dataDay.getCloudCover() * 100.0F) + " %");
            summaryItemText.setText(WeatherUtils.getDailySummaryText(dataDay.getSummary(), parentContext));
            dayText.setText("");
            dateHourlyText.setText(WeatherUtils.formatDayDate(dataDay.getTime(), timezone, parentContext));
            // Timestamps are in seconds; the long literal makes the product long, so 1,700,000,000
            // s becomes 1,700,000,000,000 ms without int overflow. In day mode this field holds a
            // date in the format returned by the date-format setting, not a time.
            timeHourText.setText(TimeUtils.formatTime(dataDay.getTime() * 1000L, offsetMillis, AppSettings.getInstance().getDateFormat("MM/dd/yyyy")));
            humidityItemText.setText(String.valueOf(Math.round(dataDay.getHumidity() * 100.0)) + " %");
            temperatureText.setVisibility(View.GONE);
            windDirectionText.setText(WeatherUtils.getWindDirection(dataDay.getWindBearing(), parentContext));
            moonPhasesItemText.setText(WeatherUtils.getMoonPhaseName(dataDay.getMoonPhase(), parentContext));
            // The string always starts with "(" followed by the type name, ")" and the
            // probability, so trim() can only strip trailing whitespace from the probability text.
            String precipStr = "(" + WeatherUtils.getPrecipTypeName(parentContext, dataDay.getPrecipType()) + ")" + WeatherUtils.formatProbability(dataDay.getPrecipProbability());
            chanceOfRainItemText.setText(precipStr.trim());
            ozoneText.setText(dataDay.getOzone() + " " + parentContext.getString(R.string.unit_dobson));
            resourceId = WeatherUtils.getIconResource(dataDay.getIcon(), dataDay.getSummary());
        } else if (dataHour != null) {
            dayText.setVisibility(View.GONE);
            temperatureLayout.setVisibility(View.VISIBLE);
            minMaxTemperatureLayout.setVisibility(View.GONE);
            windChillText.setText(WeatherUtils.formatApparentTemperature(dataHour.getApparentTemperature()));
            dewPointItemText.setText(WeatherUtils.formatDewPoint(dataHour.getDewPoint()));
            temperatureText.setText(WeatherUtils.formatTemperature(dataHour.getTemperature()));
            // The unit letter depends only on the Fahrenheit setting.
            if (AppSettings.getInstance().isFahrenheit()) {
                typeTemperatureText.setText("F");
            } else {
                typeTemperatureText.setText("C");
            }
            precipitationItemText.setText(WeatherUtils.formatPrecipitation(parentContext, dataHour.getPrecipIntensity(), precipitationFormat));
            pressureItemText.setText(WeatherUtils.formatPressure(parentContext, dataHour.getPressure()));
            windSpeedText.setText(WeatherUtils.formatWindSpeed(parentContext, dataHour.getWindSpeed()));
            uvIndexItemText.setText(String.valueOf((int) dataHour.getUvIndex()) + " (" + WeatherUtils.getUvLevel(parentContext, dataHour.getUvIndex()) + ")");
            // "HH:mm" unless the 12-hour setting is on, in which case "hh:mm a" adds the AM/PM
            // marker, e.g. 14:05 versus 02:05 PM.
            if (!AppSettings.getInstance().is12HourFormat()) {
                timeHourText.setText(
                        TimeUtils.formatTime(dataHour.getTime() * 1000L, offsetMillis, "HH:mm"));
            } else {

                timeHourText.setText(
                        TimeUtils.formatTime(dataHour.getTime() * 1000L, offsetMillis, "hh:mm a"));
            }
            summaryItemText.setText(WeatherUtils.getSummaryText(dataHour.getSummary(), parentContext));
            dateHourlyText.setText(TimeUtils.formatDate(parentContext, dataHour.getTime() * 1000L, offsetMillis));
            cloudCoverItemText.setText(String.valueOf(Math.round(dataHour.getCloudCover() * 100.0)) + " %");
            humidityItemText.setText(String.valueOf(Math.round(dataHour.getHumidity() * 100.0)) + " %");
            windDirectionText.setText(WeatherUtils.getWindDirection(dataHour.getWindBearing(), parentContext));
            // The hour branch takes the moon phase from the method argument, not from dataHour.
            moonPhasesItemText.setText(WeatherUtils.getMoonPhaseName(moonPhase, parentContext));
            String precipStr = "(" + WeatherUtils.getPrecipTypeName(parentContext, dataHour.getPrecipType()) + ")" + WeatherUtils.formatProbability(dataHour.getPrecipProbability());
            chanceOfRainItemText.setText(precipStr.trim());
            ozoneText.setText(dataHour.getOzone() + " " + parentContext.getString(R.string.unit_dobson));
            resourceId = WeatherUtils.getIconResource(dataHour.getIcon(), dataHour.getSummary());
        }


        // The icon is set on every path, including when both inputs are null, so it always changes
        // even when the texts do not.
        weatherIcon.setImageResource(resourceId);

        /*
         * tạo dialog
         */

        if (hourItemView.getParent() != null) {
            ((ViewGroup) hourItemView.getParent()).removeAllViews();
        }
        // The parent check just above is needed because the view is shared across dialogs, and
        // setContentView with a view that still has a parent throws IllegalStateException;
        // removeAllViews clears the old dialog's container.
        final Dialog dialog = new Dialog(parentContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(hourItemView);
        dialog.show();

        // The shown dialog's window attributes are copied so that other settings are kept, then
        // changed to full width, content height and centred.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);


        // The listener is replaced on every call because the view is reused; the lambda captures
        // this call's dialog. A failing dismiss is logged rather than thrown.
        hourItemCloseIcon.setOnClickListener(v -> {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        });

    }

    //show dialog current weather
    public void showCurrentlyDialog(Context parentContext, Currently currently, int offsetMillis, DataDay dataDay) {
        // Shows current conditions from currently, with the day's max and min taken from dataDay;
        // views are inflated and looked up only on the first call.
        if (currentlyView == null) {
            currentlyView = LayoutInflater.from(parentContext).inflate(R.layout.dialog_detail_currently, null);
            currentlyDateText = currentlyView.findViewById(R.id.tvDate);
            currentlyHourText = currentlyView.findViewById(R.id.tvHour);
            currentlyTemperatureText = currentlyView.findViewById(R.id.tvTemperature);
            currentlyTypeText = currentlyView.findViewById(R.id.tvTypeTemperature);
            currentlyMaxText = currentlyView.findViewById(R.id.tvMaxTemperature);
            currentlyMinText = currentlyView.findViewById(R.id.tvMinTemperature);
            currentlyRainText = currentlyView.findViewById(R.id.tv_rain_probability);
            currentlyWindText = currentlyView.findViewById(R.id.tvWind);
            currentlySummaryText = currentlyView.findViewById(R.id.tvSummary);

            currentlySummaryIcon = currentlyView.findViewById(R.id.iv_summary);
            currentlyCloseIcon = currentlyView.findViewById(R.id.iv_close_dialog);

        }
        // Everything after the first-call setup is in this try, so a null currently or dataDay, or
        // any other failure before dialog.show(), is only logged and no dialog appears.
        try {

            // Detaches the shared view from any earlier dialog before it is placed in the new one,
            // for the same reason as in the hour dialog.
            if (currentlyView.getParent() != null) {
                ((ViewGroup) currentlyView.getParent()).removeAllViews();
            }

            currentlySummaryIcon.setImageResource(WeatherUtils.getIconResource(currently.getIcon(), currently.getSummary()));

            // The date comes from currently's timestamp, while the hour below is the device's
            // present time shifted by offsetMillis.
            currentlyDateText.setText(TimeUtils.formatDate(parentContext, currently.getTime() * 1000L, offsetMillis));
            //set hour
            currentlyHourText.setText(TimeUtils.formatTime(System.currentTimeMillis(), offsetMillis, AppSettings.getInstance().is12HourFormat() ? "hh:mm a" : "HH:mm"));
            currentlySummaryText.setText(WeatherUtils.getSummaryText(currently.getSummary(), parentContext));
            // Max and min come from dataDay while the current temperature comes from currently, so
            // both must be non-null to get past this point.
            currentlyMaxText.setText(WeatherUtils.formatTemperature(dataDay.getTemperatureMax()));
            currentlyTemperatureText.setText(WeatherUtils.formatTemperature(currently.getTemperature()));
            currentlyMinText.setText(WeatherUtils.formatTemperature(dataDay.getTemperatureMin()));
            if (AppSettings.getInstance().isFahrenheit()) {
                currentlyTypeText.setText("F");
            } else {
                currentlyTypeText.setText("C");
            }
            // Unlike the hour dialog this text is not trimmed; it has the same form of "(", type
            // name, ")" and probability.
            currentlyRainText.setText("(" + WeatherUtils.getPrecipTypeName(parentContext, currently.getPrecipType()) + ")" + WeatherUtils.formatProbability(currently.getPrecipProbability()));
            // setText writes the direction and append adds a space and the formatted speed, giving
            // one line such as the direction text, a space and the speed text.
            currentlyWindText.setText(WeatherUtils.getWindDirection(currently.getWindBearing(), parentContext));
            currentlyWindText.append(" " + WeatherUtils.formatWindSpeed(parentContext, currently.getWindSpeed()));

            // A new Dialog is made on each call around the shared view and sized the same way as
            // the hour dialog.
            final Dialog dialog = new Dialog(parentContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(currentlyView);
            dialog.show();

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(layoutParams);


            // The listener is rebound to this call's dialog; any exception from dismiss is logged.
            currentlyCloseIcon.setOnClickListener(v -> {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            });

        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    //show dialog WeatherDetail
    public void showWeatherDetailDialog(Context parentContext, WeatherEntity weatherEntity, Currently currently, int offsetMillis) {
        // Shows current details from currently, plus sunrise, sunset and moon phase from the first
        // entry of weatherEntity's daily data; inflation and view lookups happen only on the first
        // call.
        if (weatherDetailView == null) {
            weatherDetailView = LayoutInflater.from(parentContext).inflate(R.layout.dialog_weather_detail, null);
            weatherHumidityText = weatherDetailView.findViewById(R.id.tvHumidity);
            weatherChanceOfRainText = weatherDetailView.findViewById(R.id.tv_chance_of_rain);
            weatherPrecipitationText = weatherDetailView.findViewById(R.id.tvPrecipitation);
            apparentTemperatureText = weatherDetailView.findViewById(R.id.tvWillHome);
            sunriseText = weatherDetailView.findViewById(R.id.tvSunrise);
            dewPointText = weatherDetailView.findViewById(R.id.tvDewPoint);
            cloudCoverText = weatherDetailView.findViewById(R.id.tvCloudCover);
            uvIndexText = weatherDetailView.findViewById(R.id.tv_uv_index);
            pressureText = weatherDetailView.findViewById(R.id.tvPressure);
            sunsetText = weatherDetailView.findViewById(R.id.tvSunset);
            moonPhasesText = weatherDetailView.findViewById(R.id.tv_moon_phases);
            weatherHomeIcon = weatherDetailView.findViewById(R.id.ivWeatherHome);
            moonPhasesIcon = weatherDetailView.findViewById(R.id.iv_moon_phases);
            weatherDetailCloseIcon = weatherDetailView.findViewById(R.id.iv_close_dialog);

        }
        // A null currently, a null daily block or an empty daily list (get(0) throws) is caught
        // here and logged, and no dialog is shown.
        try {

            // Detaches the shared view from an earlier dialog so it can become this dialog's
            // content.
            if (weatherDetailView.getParent() != null) {
                ((ViewGroup) weatherDetailView.getParent()).removeAllViews();
            }

            // No space goes before the percent sign here, so a cloud cover of 0.3 shows as "30%".
            cloudCoverText.setText(String.valueOf(Math.round(currently.getCloudCover() * 100.0F)) + "%");
            weatherHomeIcon.setImageResource(WeatherUtils.getIconResource(currently.getIcon(), currently.getSummary()));
            weatherHumidityText.setText(String.valueOf(Math.round(currently.getHumidity() * 100.0)) + "%");
            dewPointText.setText(WeatherUtils.formatDewPoint(currently.getDewPoint()));
            // The value is shown as-is when the setting is Fahrenheit and passed through
            // fahrenheitToCelsius otherwise, so currently's apparent temperature is treated as
            // Fahrenheit; either way it is rounded, e.g. 50.0 gives "10" in Celsius mode.
            if (AppSettings.getInstance().isFahrenheit()) {
                apparentTemperatureText.setText(String.valueOf(Math.round(currently.getApparentTemperature())));
            } else {
                apparentTemperatureText.setText(String.valueOf(Math.round(WeatherUtils.fahrenheitToCelsius(currently.getApparentTemperature()))));
            }
            // Six fraction digits, one more than the hour dialog's pattern, e.g. 0.1234567 shows
            // as "0.123457".
            DecimalFormat precipitationFormat = new DecimalFormat("#0.######");
            weatherPrecipitationText.setText(WeatherUtils.formatPrecipitation(parentContext, currently.getPrecipIntensity(), precipitationFormat));
            pressureText.setText(WeatherUtils.formatPressure(parentContext, currently.getPressure()));
            uvIndexText.setText(String.valueOf((int) currently.getUvIndex()) + " (" + WeatherUtils.getUvLevel(parentContext, currently.getUvIndex()) + ")");
            weatherChanceOfRainText.setText("(" + WeatherUtils.getPrecipTypeName(parentContext, currently.getPrecipType()) + ")" + WeatherUtils.formatProbability(currently.getPrecipProbability()));

            // Uses the same 12/24-hour choice as the hour dialog, applied to the first daily
            // entry's seconds timestamps converted to milliseconds.
            if (AppSettings.getInstance().is12HourFormat() == false) {
                sunriseText.setText(
                        TimeUtils.formatTime(
                                weatherEntity.getDaily().getData().get(0).getSunriseTime() * 1000L, offsetMillis, "HH:mm"));
                sunsetText.setText(
                        TimeUtils.formatTime(
                                weatherEntity.getDaily().getData().get(0).getSunsetTime() * 1000L, offsetMillis, "HH:mm"));
            } else {
                sunriseText.setText(
                        TimeUtils.formatTime(
                                weatherEntity.getDaily().getData().get(0).getSunriseTime() * 1000L, offsetMillis, "hh:mm a"));
                sunsetText.setText(
                        TimeUtils.formatTime(
                                weatherEntity.getDaily().getData().get(0).getSunsetTime() * 1000L, offsetMillis, "hh:mm a"));
            }
            // Both the moon phase name and its icon come from the first daily entry, not from
            // currently.
            moonPhasesText.setText(WeatherUtils.getMoonPhaseName(weatherEntity.getDaily().getData().get(0).getMoonPhase(), parentContext));
            moonPhasesIcon.setImageResource(WeatherUtils.getMoonPhaseIcon(weatherEntity.getDaily().getData().get(0).getMoonPhase()));


            // A new Dialog is made on each call around the shared weatherDetailView, with the same
            // full-width, centred window setup.
            final Dialog dialog = new Dialog(parentContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(weatherDetailView);
            dialog.show();

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(layoutParams);


            // Rebinds the close button to this call's dialog, replacing the listener from any
            // earlier call.
            weatherDetailCloseIcon.setOnClickListener(v -> {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            });
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
