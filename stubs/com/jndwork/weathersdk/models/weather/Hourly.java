// Stand-in for the weather SDK: the hourly block of a forecast.
package com.jndwork.weathersdk.models.weather;

import java.io.Serializable;
import java.util.List;

public class Hourly implements Serializable {
    private String summary;
    private List<DataHour> data;

    public String getSummary() {
        return summary;
    }

    public List<DataHour> getData() {
        return data;
    }
}
