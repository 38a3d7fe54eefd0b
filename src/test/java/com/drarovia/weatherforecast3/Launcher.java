/*
 * Reads the JVM system properties server, place, lat and lon, each with a default, so one run can
 * target any weather server and place. The place is registered before MainActivity is built, so it
 * is already saved at startup. The run then prints the title, any toast, and every visible text on
 * screen.
 */
package com.drarovia.weatherforecast3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarovia.weatherforecast3.ui.home.main.MainActivity;
import com.jndwork.weathersdk.WeatherSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start, not a test: plays the device's part (a saved place, the server setting),
 * starts MainActivity in Robolectric and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() {
        // The default applies only when the property is absent.
        WeatherSdk.setServerUrl(System.getProperty("server", "http://localhost:8095"));
        WeatherSdk.addAddress(System.getProperty("place", "New York"),
                Double.parseDouble(System.getProperty("lat", "40.71")), Double.parseDouble(System.getProperty("lon", "-74.01")));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Either a loaded place or an error toast ends the wait; if neither comes within ten
        // seconds, waitFor fails with AssertionError.
        TestSupport.waitFor(() -> activity.getHomePagerAdapter().getAddress() != null || ShadowToast.getLatestToast() != null);
        // Runs UI work posted after the condition became true, before the screen is read.
        TestSupport.idle();
        System.out.println("== " + activity.getTitle());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("message: " + ShadowToast.getTextOfLatestToast());
        }
        print(activity.getWindow().getDecorView());
    }

    /**
     * A depth-first walk in child order. A hidden view skips its whole subtree, and empty
     * TextViews print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
