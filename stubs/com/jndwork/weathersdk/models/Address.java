// Stand-in for the weather SDK: a saved place and its last fetched forecast.
package com.jndwork.weathersdk.models;

import com.jndwork.weathersdk.models.weather.WeatherEntity;

import java.io.Serializable;

public class Address implements Serializable {
    private long id;
    private String name;
    private double latitude;
    private double longitude;
    private transient WeatherEntity weatherEntity;

    public Address(long id, String name, double latitude, double longitude) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public WeatherEntity getWeatherEntity() {
        return weatherEntity;
    }

    public void setWeatherEntity(WeatherEntity weatherEntity) {
        this.weatherEntity = weatherEntity;
    }
}
