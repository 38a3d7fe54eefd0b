// Stand-in for the weather SDK: one hour of the forecast, with the same values as the current conditions.
package com.jndwork.weathersdk.models.weather;

public class DataHour extends Currently {
}
