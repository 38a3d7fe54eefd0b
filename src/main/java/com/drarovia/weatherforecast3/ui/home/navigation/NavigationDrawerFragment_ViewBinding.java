/*
 * Looks up each drawer view by id and stores it in the fragment's fields, failing at once if a
 * required view is missing. Every id in CLICK_IDS shares one debouncing listener, which sends four
 * ids to their own handlers and all others to onClickNavigation with the clicked view. unbind
 * undoes both steps exactly once: it nulls the fields, detaches the listeners and throws if called
 * again.
 */
package com.drarovia.weatherforecast3.ui.home.navigation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import satelitte.weather.radar.map.forecast.R;

/**
 * Binds the drawer's views; one listener routes every @OnClick id to its method.
 */
public class NavigationDrawerFragment_ViewBinding implements Unbinder {
    /**
     * Must hold every clickable id: an id routed in doClick but missing here never gets the
     * listener, and unbind clears only these.
     */
    private static final int[] CLICK_IDS = {R.id.tv_more, R.id.lnl_home, R.id.iv_auto_start_info,
            R.id.rl_auto_start_manager, R.id.lnl_weather_widgets, R.id.lnl_get_full_version, R.id.lnl_share,
            R.id.lnl_rate, R.id.lnl_more_app, R.id.lnl_languages_settings, R.id.lnl_report_problem,
            R.id.rll_weather_radar, R.id.lnl_unit_settings, R.id.lnl_location};

    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private NavigationDrawerFragment target;

    /**
     * Kept so that unbind can reach the same views to remove their listeners.
     */
    private View source;

    public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target, View source) {
        this.target = target;
        this.source = source;
        target.rvAddress = find(source, R.id.rv_address, RecyclerView.class);
        target.tvVersion = find(source, R.id.tv_version, TextView.class);
        target.tvMoreAddress = find(source, R.id.tv_more, TextView.class);
        target.tgNotifiOngoing = find(source, R.id.tg_notifi_ongoing, ToggleButton.class);
        target.tgDarkBackground = find(source, R.id.tg_dark_background, ToggleButton.class);
        target.tgLockScreen = find(source, R.id.tg_lock_screen, ToggleButton.class);
        target.tgDailyWeatherNews = find(source, R.id.tg_daily_weather_news, ToggleButton.class);
        target.tgDailyNotification = find(source, R.id.tg_daily_notification, ToggleButton.class);
        target.lnlGetFullVersion = find(source, R.id.lnl_get_full_version, LinearLayout.class);
        target.ivMore = find(source, R.id.iv_more, ImageView.class);
        target.rllWeatherRadar = find(source, R.id.rll_weather_radar, RelativeLayout.class);
        target.lnlRate = find(source, R.id.lnl_rate, LinearLayout.class);
        target.lnlMore = find(source, R.id.lnl_more, LinearLayout.class);
        target.rllAutoStartManager = find(source, R.id.rl_auto_start_manager, RelativeLayout.class);
        target.ivAutoStartInfo = find(source, R.id.iv_auto_start_info, View.class);

        // The debouncing listener ignores clicks that arrive before the main thread re-enables it,
        // so a double tap runs one action.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                int id = p0.getId();
                if (id == R.id.tv_more) target.onClickMoreAddress();
                else if (id == R.id.lnl_home) target.onClickHome();
                else if (id == R.id.iv_auto_start_info) target.onClickAutoStartInfo();
                else if (id == R.id.rl_auto_start_manager) target.showDialogAutoStartManager();
                else target.onClickNavigation(p0);
            }
        };
        // One shared listener instance, so the debounce also spans different buttons.
        for (int id : CLICK_IDS) find(source, id, View.class).setOnClickListener(listener);
    }

    private static <T> T find(View source, int id, Class<T> type) {
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has the wrong type; "field" only labels that error.
        return Utils.findRequiredViewAsType(source, id, "field", type);
    }

    @Override
    public void unbind() {
        NavigationDrawerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above holds from this point on.
        this.target = null;
        target.rvAddress = null;
        target.tvVersion = null;
        target.tvMoreAddress = null;
        target.tgNotifiOngoing = null;
        target.tgDarkBackground = null;
        target.tgLockScreen = null;
        target.tgDailyWeatherNews = null;
        target.tgDailyNotification = null;
        target.lnlGetFullVersion = null;
        target.ivMore = null;
        target.rllWeatherRadar = null;
        target.lnlRate = null;
        target.lnlMore = null;
        target.rllAutoStartManager = null;
        target.ivAutoStartInfo = null;
        // These views must still be in source, or findViewById returns null and this throws.
        for (int id : CLICK_IDS) source.findViewById(id).setOnClickListener(null);
        source = null;
    }
}
