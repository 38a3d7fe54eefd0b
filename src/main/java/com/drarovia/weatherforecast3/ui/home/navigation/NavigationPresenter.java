/*
 * Backs the drawer: it shows the stored places, tracks the selected one by id, and turns each
 * settings toggle into a stored value plus its effect on notifications, the lock-screen service or
 * system settings. On attach it registers with EventBus and pushes the current places and toggle
 * states to the view, and detachView unregisters it. When the places change, the selection falls
 * back to the first place, or is cleared if none remain. Most toggles end by asking the view to
 * update its auto-start state.
 */
package com.drarovia.weatherforecast3.ui.home.navigation;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;

import com.drarovia.weatherforecast3.models.eventbus.MessageEventSettings;
import com.drarovia.weatherforecast3.prefs.AppSettings;
import com.drarovia.weatherforecast3.service.LockScreenService;
import com.drarovia.weatherforecast3.ui.base.mvp.core.fragment.BasePresenter;
import com.drarovia.weatherforecast3.ui.radar.RadarActivity;
import com.drarovia.weatherforecast3.util.NotificationUtils;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.events.EventType;
import com.jndwork.weathersdk.events.HomeReadyEvent;
import com.jndwork.weathersdk.models.Address;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's places (3 until expanded, the first is Home) and its stored settings.
 */
public class NavigationPresenter extends BasePresenter<NavigationContract.View> implements NavigationContract.Presenter {
    /**
     * The full list from the SDK, even while the view shows only the first three.
     */
    private List<Address> addresses;
    private boolean expanded;
    /**
     * -1 means nothing is selected; the id is checked against the SDK only in onLocationsChanged.
     */
    private long addressId = -1;
    /**
     * Read once at construction, so AppSettings.init must already have run.
     */
    private final AppSettings settings = AppSettings.getInstance();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A second register without detachView in between makes EventBus throw.
        EventBus.getDefault().register(this);
        NavigationContract.View view = getView();
        loadAddresses();
        // The first place is the initial selection, the same one MainActivity shows on start.
        if (!addresses.isEmpty()) addressId = addresses.get(0).getId();
        view.setDailyNotification(settings.isDailyNotificationEnabled());
        view.setNotifiOngoing(settings.isNotifiOngoingEnabled());
        view.setDarkBackground(settings.isDarkBackground());
        view.setLockScreen(settings.isLockScreenEnabled());
        view.setDailyWeatherNews(settings.isDailyWeatherNewsEnabled());
        // Any failure while reading the package info just leaves the version label unset.
        try {
            view.setVersion("Version " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception ignored) {
        }
        // Last: it turns the ongoing toggle off.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) view.setNotificationState(false);
    }

    @Override
    public void detachView() {
        // Unregistered before the view is cleared, so no handler runs against a null view.
        EventBus.getDefault().unregister(this);
        super.detachView();
    }

    @Subscribe
    public void onHomeReady(HomeReadyEvent event) {
        // Other event types are ignored.
        if (event.getEventType() == EventType.HOME_SCREEN_READY) getView().updateAutoStartState();
    }

    // The lock toggle shows the stored state after any settings event.
    @Subscribe
    public void onSettingsChanged(MessageEventSettings event) {
        getView().setLockScreen(settings.isLockScreenEnabled());
    }

    private void loadAddresses() {
        addresses = WeatherSdk.getAddresses();
        // Five places while collapsed show the first three and a visible More; three or fewer show
        // all and hide More.
        boolean more = addresses.size() > 3;
        // Copied into a new list, so the view never holds a subList backed by the SDK's list.
        getView().setAddresses(new ArrayList<>(more && !expanded ? addresses.subList(0, 3) : addresses));
        getView().setMoreVisibility(more ? View.VISIBLE : View.GONE);
    }

    private void open(Address address) {
        // A null place, such as one whose id the SDK no longer knows, changes nothing.
        if (address == null) return;
        addressId = address.getId();
        getView().openAddress(address, false);
    }

    @Override
    public void onMoreAddressExpanded() {
        expanded = true;
        loadAddresses();
    }

    @Override
    public void onMoreAddressCollapsed() {
        expanded = false;
        loadAddresses();
    }

    @Override
    public void onAddressSelected(Address address) {
        // Only records the id and marks the row; the place is not opened here.
        onAddressIdReceived(address.getId());
    }

    @Override
    public void onAddressIdReceived(long id) {
        // MainActivity also calls this after a failed fetch, to put the mark back on the place it
        // still shows.
        addressId = id;
        getView().setAddressId(id);
    }

    @Override
    public long getAddressId() {
        return addressId;
    }

    @Override
    public void onActivityAddressResult(Intent data, int requestCode) {
        // The data and request code are ignored; any result reloads the list.
        onLocationsChanged();
    }

    @Override
    public void onLocationsChanged() {
        loadAddresses();
        // If the selected place still exists, only the refreshed list changes.
        if (WeatherSdk.getAddress(addressId) != null) return;
        // The selected place is gone: Home takes over, or nothing when no place is left.
        addressId = -1;
        if (addresses.isEmpty()) getView().clearAddress();
        else open(addresses.get(0));
    }

    @Override
    public void onAddressIntentResult(Intent data) {
        // A missing extra reads as -1, and open ignores a null lookup result.
        if (data != null) open(WeatherSdk.getAddress(data.getLongExtra(RadarActivity.ADDRESS_ID, -1)));
    }

    @Override
    public void onUnitFlagChanged(boolean unitFlag) {
        // Reopens with reload false, so the forecast is not fetched again.
        if (unitFlag) open(WeatherSdk.getAddress(addressId));
    }

    @Override
    public void onDailyNotificationChanged(boolean on) {
        settings.setDailyNotificationEnabled(on);
        // Stored first, then the schedule is set or cancelled to match.
        if (on) NotificationUtils.scheduleDailyNotification(getContext());
        else NotificationUtils.cancelDailyNotification(getContext());
        getView().updateAutoStartState();
    }

    @Override
    public void onNotifiOngoingChanged(boolean on) {
        settings.setNotifiOngoingEnabled(on);
        if (on) NotificationUtils.showOngoingNotification(getContext());
        else NotificationUtils.cancelOngoingNotification(getContext());
        getView().updateAutoStartState();
    }

    @Override
    public void onDarkBackgroundChanged(boolean on) {
        settings.setDarkBackground(on);
        // The ongoing notification is reposted only while it is on, so it picks up the new
        // background.
        if (settings.isNotifiOngoingEnabled()) NotificationUtils.showOngoingNotification(getContext());
        getView().updateAutoStartState();
    }

    @Override
    public void onLockScreenChanged(boolean on) {
        // No direct settings write: setEnabled stores the value and posts LOCK_SCREEN_CHANGED,
        // which comes back to onSettingsChanged and resets the toggle.
        LockScreenService.setEnabled(getContext(), on);
        getView().updateAutoStartState();
    }

    @Override
    public void onDailyWeatherNewsChanged(boolean on) {
        settings.setDailyWeatherNewsEnabled(on);
        // Only stored; nothing is started or cancelled here.
        getView().updateAutoStartState();
    }

    @Override
    public void onLanguagesSettingsClicked() {
        // NEW_TASK lets the activity start from whatever context was passed to onAttach.
        getContext().startActivity(new Intent(Settings.ACTION_LOCALE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
