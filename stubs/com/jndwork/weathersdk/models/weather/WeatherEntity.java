// Stand-in for the weather SDK: a forecast as the server sends it.
package com.jndwork.weathersdk.models.weather;

import java.io.Serializable;

public class WeatherEntity implements Serializable {
    private String timezone;
    private Currently currently;
    private Hourly hourly;
    private Daily daily;

    public String getTimezone() {
        return timezone;
    }

    public Currently getCurrently() {
        return currently;
    }

    public Hourly getHourly() {
        return hourly;
    }

    public Daily getDaily() {
        return daily;
    }
}
