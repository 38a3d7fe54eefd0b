/*
 * Adds a fragment to a container in one transaction, and adds it to the back stack if asked.
 */
package com.drarovia.weatherforecast3.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public final class AdLoader {
    public static void addFragment(Fragment fragment, boolean addToBackStack, FragmentManager manager, int containerId) {
        FragmentTransaction transaction = manager.beginTransaction().add(containerId, fragment);
        if (addToBackStack) transaction.addToBackStack(null);
        // Works even after the activity's state is saved, but then the change can be lost if the
        // activity is recreated.
        transaction.commitAllowingStateLoss();
    }
}
