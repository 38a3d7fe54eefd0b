/*
 * Splits the drawer into a passive View, which only renders what it is told, and a Presenter that
 * receives its clicks, toggle changes and activity results. The view's setters mirror stored
 * settings, while openAddress and clearAddress ask it to change what the main screen shows.
 */
package com.drarovia.weatherforecast3.ui.home.navigation;

import android.content.Intent;

import com.jndwork.weathersdk.models.Address;

import java.util.List;

public interface NavigationContract {
    interface View {
        void setAddresses(List<Address> addresses);
        void addAddress(Address address);
        void refreshAddresses();
        /**
         * Takes a View visibility constant such as VISIBLE or GONE.
         */
        void setMoreVisibility(int visibility);
        void openAddress(Address address, boolean reload);
        void clearAddress();
        void setAddressId(Long addressId);
        void setDailyNotification(boolean isChecked);
        void setNotifiOngoing(boolean isChecked);
        void setDarkBackground(boolean isChecked);
        void setLockScreen(boolean isChecked);
        void setDailyWeatherNews(boolean isChecked);
        void setNotificationState(boolean enable);
        void setVersion(String version);
        void updateAutoStartState();
        void hideRateOption();
    }

    interface Presenter {
        void onMoreAddressExpanded();
        void onMoreAddressCollapsed();
        void onAddressSelected(Address address);
        void onAddressIdReceived(long addressId);
        /** -1 when there is no place. */
        long getAddressId();
        void onActivityAddressResult(Intent data, int requestCode);
        void onLocationsChanged();
        void onAddressIntentResult(Intent data);
        /**
         * true reopens the selected place; false does nothing.
         */
        void onUnitFlagChanged(boolean unitFlag);
        void onDailyNotificationChanged(boolean isChecked);
        void onNotifiOngoingChanged(boolean isChecked);
        void onDarkBackgroundChanged(boolean isChecked);
        void onLockScreenChanged(boolean isChecked);
        void onDailyWeatherNewsChanged(boolean isChecked);
        void onLanguagesSettingsClicked();
    }
}
