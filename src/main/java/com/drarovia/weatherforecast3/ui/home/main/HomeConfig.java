/*
 * Not persisted: as a plain static, it resets whenever the process restarts.
 */
package com.drarovia.weatherforecast3.ui.home.main;

public class HomeConfig {
    /**
     * Set once the user has been sent to the store to rate; the rate entries are then hidden.
     */
    public static boolean rateHidden = false;
}
