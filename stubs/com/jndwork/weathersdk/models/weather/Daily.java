// Stand-in for the weather SDK: the daily block of a forecast.
package com.jndwork.weathersdk.models.weather;

import java.io.Serializable;
import java.util.List;

public class Daily implements Serializable {
    private String summary;
    private List<DataDay> data;

    public String getSummary() {
        return summary;
    }

    public List<DataDay> getData() {
        return data;
    }
}
