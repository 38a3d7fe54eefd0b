// Stand-in for the weather SDK: the kinds of home screen event.
package com.jndwork.weathersdk.events;

public enum EventType {
    HOME_SCREEN_READY, SHOW_ICON_WARNING, HIDE_ICON_WARNING
}
