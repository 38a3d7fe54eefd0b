// Stand-in for the weather SDK: one day of the forecast, with the values of a moment plus the day's own.
package com.jndwork.weathersdk.models.weather;

public class DataDay extends Currently {
    private long sunriseTime;
    private long sunsetTime;
    private double moonPhase;
    private double temperatureMin;
    private double temperatureMax;
    private double apparentTemperatureMax;

    public long getSunriseTime() {
        return sunriseTime;
    }

    public long getSunsetTime() {
        return sunsetTime;
    }

    public double getMoonPhase() {
        return moonPhase;
    }

    public double getTemperatureMin() {
        return temperatureMin;
    }

    public double getTemperatureMax() {
        return temperatureMax;
    }

    public double getApparentTemperatureMax() {
        return apparentTemperatureMax;
    }
}
