/*
 * Four global switches for radar, radar disabled, full version and ads; only ads starts on.
 */
package com.drarovia.weatherforecast3;

/**
 * Build flags. Plain static fields, so a run can change them before the screens are built.
 */
public class AppConfig {
    public static boolean radarFlag = false;
    public static boolean radarDisabled = false;
    public static boolean fullVersion = false;
    public static boolean adsEnabled = true;
}
