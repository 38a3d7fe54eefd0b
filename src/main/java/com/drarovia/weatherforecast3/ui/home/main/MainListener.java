/*
 * Lets the drawer drive the host screen: show a place, with or without refetching, clear it, or
 * close the drawer.
 */
package com.drarovia.weatherforecast3.ui.home.main;

import com.jndwork.weathersdk.models.Address;

public interface MainListener {
    void selectAddress(Address address, boolean reload);

    void clearAddress();

    void closeDrawer();
}
