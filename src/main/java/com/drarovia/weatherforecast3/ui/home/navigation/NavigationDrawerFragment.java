/*
 * Drives the navigation drawer: a list of saved addresses, a set of settings toggles, the
 * auto-start warning row and menu entries that open other screens. A presenter fills the view
 * through the NavigationContract.View methods, and toggle changes, clicks and activity results go
 * back to that presenter. Address picks are also forwarded to the MainListener, which the host
 * must supply through setMainListener; without it only the presenter hears about them. The
 * auto-start row's state is mirrored to other screens by sticky HomeReadyEvent posts on the
 * default EventBus. Screens started for a result from here (locations 113, radar 888) report back
 * through onActivityResult.
 */
package com.drarovia.weatherforecast3.ui.home.navigation;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.CommonUtils;
import com.common.LogUtils;
import com.drarovia.weatherforecast3.AppConfig;
import com.drarovia.weatherforecast3.prefs.AppSettings;
import com.drarovia.weatherforecast3.ui.base.adapter.listener.WeatherView;
import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BaseFragment;
import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BasePresenter;
import com.drarovia.weatherforecast3.ui.home.main.HomeConfig;
import com.drarovia.weatherforecast3.ui.home.main.MainListener;
import com.drarovia.weatherforecast3.ui.home.navigation.adapter.NavAddressAdapter;
import com.drarovia.weatherforecast3.ui.home.navigation.unitsetting.UnitSettingsDialogFragment;
import com.drarovia.weatherforecast3.ui.locations.manager.ManagerLocationsActivity;
import com.drarovia.weatherforecast3.ui.radar.RadarActivity;
import com.drarovia.weatherforecast3.ui.widget_guide.AppWidgetsGuideActivity;
import com.drarovia.weatherforecast3.util.DialogHelper;
import com.drarovia.weatherforecast3.util.DialogUtils;
import com.drarovia.weatherforecast3.util.WeatherUtils;
import com.drarovia.weatherforecast3.util.helper.ShareUtils;
import com.jndwork.weathersdk.events.EventType;
import com.jndwork.weathersdk.events.HomeReadyEvent;
import com.jndwork.weathersdk.models.Address;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import satelitte.weather.radar.map.forecast.R;

public class NavigationDrawerFragment extends BaseFragment<NavigationContract.Presenter> implements CompoundButton.OnCheckedChangeListener,
        WeatherView, NavigationContract.View {


    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_more)
    TextView tvMoreAddress;
    @BindView(R.id.tg_notifi_ongoing)
    ToggleButton tgNotifiOngoing;
    @BindView(R.id.tg_dark_background)
    ToggleButton tgDarkBackground;
    @BindView(R.id.tg_lock_screen)
    ToggleButton tgLockScreen;
    @BindView(R.id.tg_daily_weather_news)
    ToggleButton tgDailyWeatherNews;
    @BindView(R.id.tg_daily_notification)
    ToggleButton tgDailyNotification;
    @BindView(R.id.lnl_get_full_version)
    LinearLayout lnlGetFullVersion;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rll_weather_radar)
    RelativeLayout rllWeatherRadar;
    @BindView(R.id.lnl_rate)
    LinearLayout lnlRate;
    @BindView(R.id.lnl_more)
    LinearLayout lnlMore;
    @BindView(R.id.rl_auto_start_manager)
    RelativeLayout rllAutoStartManager;
    @BindView(R.id.iv_auto_start_info)
    View ivAutoStartInfo;

    /**
     * Host callback for selecting an address, clearing it and closing the drawer; while it is null
     * those steps are skipped.
     */
    private MainListener mainListener;
    private NavAddressAdapter addressAdapter;
    /**
     * Reload flag last passed to selectAddress; only openAddress can set it to true, and taps
     * always pass false.
     */
    private boolean reloadOnSelect = false;
    /**
     * Set once isAutoStartEnabled reports true; while it is set, updateAutoStartState only acts in
     * its early-exit case.
     */
    private boolean autoStartWarningShown = false;

    @Override
    protected Class<? extends BasePresenter> getPresenterClass() {
        return NavigationPresenter.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_navigation_drawer;
    }

    @Override
    public void initAdapters(View view) {
        // The adapter starts empty and is filled later through setAddresses and addAddress; this
        // fragment is its item-click listener.
        addressAdapter = new NavAddressAdapter(getActivity(), new ArrayList<Address>(), this);
    }

    @Override
    public void setupViews() {
        // Hidden at start; updateAutoStartState decides later whether to show it.
        if (rllAutoStartManager != null)
            rllAutoStartManager.setVisibility(View.GONE);

        // setChecked from the presenter-facing setters also fires these listeners when the state
        // changes, so onCheckedChanged sees programmatic changes as well as taps.
        tgDailyNotification.setOnCheckedChangeListener(this);
        tgNotifiOngoing.setOnCheckedChangeListener(this);
        tgDarkBackground.setOnCheckedChangeListener(this);
        tgLockScreen.setOnCheckedChangeListener(this);
        tgDailyWeatherNews.setOnCheckedChangeListener(this);

        /*Setup recycler view*/
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.requestLayout();
        rvAddress.setLayoutManager(layoutManager);
        // The list does not take part in nested scrolling, so it scrolls with its parent instead
        // of on its own.
        rvAddress.setNestedScrollingEnabled(false);
        rvAddress.setAdapter(addressAdapter);

        /*View is pro version*/
        if (AppConfig.fullVersion) {
            lnlGetFullVersion.setVisibility(View.GONE);
        }

        /*Hide Weather radar*/
        if (AppConfig.radarFlag || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The drawer radar entry is hidden when radar is already the first home tab, or below
            // API 21.
            rllWeatherRadar.setVisibility(View.GONE);
        }
        hideRateOption();
    }

    @Override
    public void updateAutoStartState() {
        // Early exit when none of daily notification, ongoing notification or lock screen is
        // enabled and no service is running: the row is hidden, the flag is cleared and
        // HIDE_ICON_WARNING is posted.
        if (!(AppSettings.getInstance().isDailyNotificationEnabled() || AppSettings.getInstance().isNotifiOngoingEnabled()
                || AppSettings.getInstance().isLockScreenEnabled()) && !WeatherUtils.isAnyServiceRunning(getActivity())) {
            LogUtils.logDebug("RETURN when do not any background running function have enabled");
            if (rllAutoStartManager != null)
                rllAutoStartManager.setVisibility(View.GONE);
            autoStartWarningShown = false;
            // A sticky post keeps the last event, so subscribers that register later still receive
            // it.
            EventBus.getDefault().postSticky(new HomeReadyEvent(EventType.HIDE_ICON_WARNING));
            return;
        }

        // Re-evaluated only while the flag is clear and the row is not visible. If
        // shouldShowAutoStart is true and isAutoStartEnabled is true, the row stays hidden, the
        // flag is set and SHOW_ICON_WARNING is posted. If auto-start is not enabled, the row is
        // shown and HIDE_ICON_WARNING is posted. If shouldShowAutoStart is false, the row is
        // hidden and the flag is cleared.
        if (!autoStartWarningShown && rllAutoStartManager.getVisibility() != View.VISIBLE) {
            if (DialogUtils.shouldShowAutoStart(getActivity())) {
                LogUtils.logInfo("shouldShowEnableAutoStart");

                if (DialogUtils.isAutoStartEnabled(getActivity())) {
                    rllAutoStartManager.setVisibility(View.GONE);
                    autoStartWarningShown = true;
                    EventBus.getDefault().postSticky(new HomeReadyEvent(EventType.SHOW_ICON_WARNING));
                } else {
                    rllAutoStartManager.setVisibility(View.VISIBLE);
                    EventBus.getDefault().postSticky(new HomeReadyEvent(EventType.HIDE_ICON_WARNING));
                }

            } else {
                autoStartWarningShown = false;
                rllAutoStartManager.setVisibility(View.GONE);
                EventBus.getDefault().postSticky(new HomeReadyEvent(EventType.HIDE_ICON_WARNING));
            }
            return;
        }
    }

    @Override
    public void setDailyNotification(boolean isChecked) {
        tgDailyNotification.setChecked(isChecked);
    }

    @Override
    public void setNotifiOngoing(boolean isChecked) {
        tgNotifiOngoing.setChecked(isChecked);
    }

    @Override
    public void setLockScreen(boolean isChecked) {
        tgLockScreen.setChecked(isChecked);
    }

    @Override
    public void setDarkBackground(boolean isChecked) {
        tgDarkBackground.setChecked(isChecked);
    }

    @Override
    public void setNotificationState(boolean enable) {
        // The ongoing toggle's check state and the daily toggle's enabled state follow the same
        // value.
        tgNotifiOngoing.setChecked(enable);
        tgDailyNotification.setEnabled(enable);
    }

    @Override
    public void setAddresses(List<Address> addresses) {
        if (addressAdapter != null)
            addressAdapter.setAddresses(addresses);
    }

    @Override
    public void setMoreVisibility(int visible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        lnlMore.setVisibility(visible);
    }

    @Override
    public void addAddress(Address address) {
        addressAdapter.addAddress(address);

    }

    @Override
    public void openAddress(Address address, boolean reload) {
        if (mainListener != null) {
            reloadOnSelect = reload;
            mainListener.selectAddress(address, reloadOnSelect);
        }
    }

    @Override
    public void refreshAddresses() {
        if (addressAdapter != null)
            addressAdapter.refreshAddresses();
    }

    @Override
    public void clearAddress() {
        if (mainListener != null)
            mainListener.clearAddress();
    }

    @Override
    public void setDailyWeatherNews(boolean isChecked) {
        tgDailyWeatherNews.setChecked(isChecked);
    }

    @Override
    public void setVersion(String version) {
        tvVersion.setText(version);
    }

    @Override
    public void setAddressId(Long addressId) {
        // Only acts when the host activity is RadarActivity; in any other host the id is dropped.
        if (getActivity() instanceof RadarActivity) {
            ((RadarActivity) getActivity()).setAddressId(addressId);
        }
    }

    @Override
    public void hideRateOption() {
        if (HomeConfig.rateHidden)
            lnlRate.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Without a presenter the change is dropped, though the toggle still shows its new state.
        if (buttonView == null || getPresenter() == null) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.tg_daily_notification:
                getPresenter().onDailyNotificationChanged(isChecked);
                break;

            case R.id.tg_notifi_ongoing:
                getPresenter().onNotifiOngoingChanged(isChecked);
                break;

            case R.id.tg_dark_background:
                getPresenter().onDarkBackgroundChanged(isChecked);
                break;

            case R.id.tg_lock_screen:
                getPresenter().onLockScreenChanged(isChecked);
                break;

            case R.id.tg_daily_weather_news:
                getPresenter().onDailyWeatherNewsChanged(isChecked);
                break;
        }
    }

    @OnClick(R.id.rl_auto_start_manager)
    void showDialogAutoStartManager() {
        // The dialog's button callback hides the row and posts HIDE_ICON_WARNING without setting
        // the flag, so a later updateAutoStartState may show the row again.
        DialogUtils.showAutoStartDialog(getContext(), (dialog, which) -> {
            rllAutoStartManager.setVisibility(View.GONE);
            EventBus.getDefault().postSticky(new HomeReadyEvent(EventType.HIDE_ICON_WARNING));
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getPresenter() == null) {
            return;
        }

        // Codes 113 and 888 match the location manager and radar launches below; both 112 and 113
        // are handed to the presenter as address results.
        switch (requestCode) {
            case 112:
            case 113:
                getPresenter().onActivityAddressResult(data, requestCode);
                break;
            case 1112:
                getPresenter().onLocationsChanged();
                break;
            case 888:
                // The drawer is closed before the presenter handles the address returned from
                // radar.
                if (mainListener != null) {
                    mainListener.closeDrawer();
                }
                getPresenter().onAddressIntentResult(data);
                break;
        }
    }

    @OnClick(R.id.tv_more)
    void onClickMoreAddress() {
        if (getPresenter() == null || addressAdapter == null) {
            return;
        }

        // Exactly three items is treated as the collapsed state. Example: with 3 items a tap
        // rotates the arrow 180°, shows the "less" label and asks the presenter to expand. With
        // any other count, fewer than three included, the tap collapses.
        if (addressAdapter.getItemCount() == 3) {
            ivMore.setRotation(180);
            tvMoreAddress.setText(R.string.txt_less);
            getPresenter().onMoreAddressExpanded();
        } else {
            ivMore.setRotation(0);
            tvMoreAddress.setText(getString(R.string.txt_more));
            getPresenter().onMoreAddressCollapsed();
        }
    }

    @OnClick(R.id.lnl_home)
    public void onClickHome() {
        if (addressAdapter == null || WeatherUtils.isEmpty(addressAdapter.getAddresses())) {
            return;
        }

        // Home is the first address in the adapter's list; the host is told with reload false.
        Address address = addressAdapter.getAddresses().get(0);
        getPresenter().onAddressSelected(address);
        if (mainListener != null) {
            reloadOnSelect = false;
            mainListener.selectAddress(address, reloadOnSelect);
        }
    }

    @OnClick(R.id.iv_auto_start_info)
    void onClickAutoStartInfo() {
        if (getActivity() == null)
            return;
        DialogHelper.showDialog(new MaterialDialog.Builder(getActivity())
                .content(R.string.lbl_enable_auto_start_content)
                .positiveText(R.string.lbl_ok_got_it)
                .build()).show();
    }

    @OnClick({R.id.lnl_weather_widgets, R.id.lnl_get_full_version,
            R.id.lnl_share, R.id.lnl_rate, R.id.lnl_more_app, R.id.lnl_languages_settings,
            R.id.lnl_report_problem, R.id.rll_weather_radar, R.id.lnl_unit_settings, R.id.lnl_location})
    void onClickNavigation(View view) {
        if (view == null || getActivity() == null || getPresenter() == null) {
            return;
        }

        // The drawer is closed first for every entry, before its action runs.
        if (mainListener != null) {
            mainListener.closeDrawer();
        }

        switch (view.getId()) {
            case R.id.lnl_languages_settings:
                getPresenter().onLanguagesSettingsClicked();
                break;

            case R.id.lnl_get_full_version:
                ShareUtils.openFullVersion(getActivity());
                break;

            case R.id.lnl_location:
                Intent locations = new Intent(getActivity(), ManagerLocationsActivity.class);
                startActivityForResult(locations, 113);
                break;

            case R.id.lnl_more_app:
                ShareUtils.openMoreApps(getActivity());
                break;

            case R.id.lnl_report_problem:
                ShareUtils.reportProblem(getActivity());
                break;

            case R.id.lnl_rate:
                WeatherUtils.rateApp(getActivity());
                break;

            case R.id.lnl_share:
                ShareUtils.shareApp(getActivity());
                break;

            case R.id.rll_weather_radar:
                if (!CommonUtils.isNetworkAvailable(getContext())) {
                    CommonUtils.showMessage(getContext(), getString(R.string.network_not_found));
                } else {
                    // The launch runs 300 ms after the close call, and the activity is checked
                    // again because the fragment may be detached by then. The current address id
                    // goes along, and the result comes back as 888.
                    new Handler().postDelayed(() -> {
                        if (getActivity() != null) {
                            Intent radarIntent = new Intent(getActivity(), RadarActivity.class);
                            radarIntent.putExtra(RadarActivity.ADDRESS_ID, getPresenter().getAddressId());
                            radarIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(radarIntent, 888);
                        }
                    }, 300);
                }
                break;

            case R.id.lnl_unit_settings:
                showUnitSettingsDialog();
                break;

            case R.id.lnl_weather_widgets:
                startActivity(new Intent(getActivity(), AppWidgetsGuideActivity.class));
                break;
        }
    }


    /**
     * Any fragment already tagged "dialog" is removed in the same transaction, and the transaction
     * goes on the back stack. The dialog's show, 500 ms later, adds it and commits the
     * transaction.
     */
    private void showUnitSettingsDialog() {
        if (getActivity() == null) return;
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        fragmentTransaction.addToBackStack(null);
        // Create and show the dialog.
        new Handler().postDelayed(() -> {
            UnitSettingsDialogFragment.newInstance().show(fragmentTransaction, "dialog");
        }, 500);
    }

    public void setMainListener(MainListener mainListener) {
        this.mainListener = mainListener;
    }

    /**
     * The position indexes the adapter's list; the presenter hears first, then the host with
     * reload false.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (addressAdapter == null || WeatherUtils.isEmpty(addressAdapter.getAddresses())) {
            return;
        }

        Address address = addressAdapter.getAddresses().get(position);
        if (getPresenter() != null)
            getPresenter().onAddressSelected(address);

        if (mainListener != null) {
            reloadOnSelect = false;
            mainListener.selectAddress(address, reloadOnSelect);
        }

    }

    public void setUnitFlag(boolean unitFlag) {
        // The flag is forwarded to the presenter and ignored when there is none.
        if (getPresenter() != null)
            getPresenter().onUnitFlagChanged(unitFlag);
    }

    public void handleAddressIntent(Intent intent) {
        // The id is read only when the extra is present; 0 is the fallback for getLongExtra.
        if (intent != null && intent.hasExtra(RadarActivity.ADDRESS_ID)) {
            long addressId = intent.getLongExtra(RadarActivity.ADDRESS_ID, 0);
            getPresenter().onAddressIdReceived(addressId);
        }
    }
}
