/*
 * Kinds of app-wide settings events, carried over EventBus inside MessageEventSettings.
 */
package com.drarovia.weatherforecast3.models.eventbus;

public enum EventSettings {
    SCROLL_TAB_NOW_TO_TOP, LOCK_SCREEN_CHANGED
}
