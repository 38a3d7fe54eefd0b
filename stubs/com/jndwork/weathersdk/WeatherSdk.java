// Stand-in for the weather SDK: saved places kept in SharedPreferences, forecasts fetched over HTTP
// from the server URL setting (the weather server stand-in in stubs/weatherserver by default).
package com.jndwork.weathersdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.WeatherEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WeatherSdk {

    public interface Callback {
        void onSuccess(Address address);

        void onError(String message);
    }

    private static final Gson GSON = new Gson();
    private static SharedPreferences prefs;
    private static List<Address> addresses;

    private WeatherSdk() {
    }

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("weather_sdk", Context.MODE_PRIVATE);
        addresses = new ArrayList<>(Arrays.asList(GSON.fromJson(prefs.getString("addresses", "[]"), Address[].class)));
    }

    /**
     * The saved places in the order they were added; the first is Home.
     */
    public static List<Address> getAddresses() {
        return new ArrayList<>(addresses);
    }

    public static Address getAddress(long id) {
        for (Address address : addresses) {
            if (address.getId() == id) {
                return address;
            }
        }
        return null;
    }

    public static Address addAddress(String name, double latitude, double longitude) {
        long id = prefs.getLong("next_id", 1);
        Address address = new Address(id, name, latitude, longitude);
        addresses.add(address);
        prefs.edit().putLong("next_id", id + 1).putString("addresses", GSON.toJson(addresses)).apply();
        return address;
    }

    public static void deleteAddress(long id) {
        addresses.remove(getAddress(id));
        prefs.edit().putString("addresses", GSON.toJson(addresses)).apply();
    }

    public static String getServerUrl() {
        return prefs.getString("server_url", "http://localhost:8095");
    }

    public static void setServerUrl(String url) {
        prefs.edit().putString("server_url", url).apply();
    }

    public static String getRadarUrl(Address address) {
        return getServerUrl() + "/radar?" + query(address);
    }

    private static String query(Address address) {
        return "lat=" + address.getLatitude() + "&lon=" + address.getLongitude();
    }

    /**
     * Fetches the place's forecast on a background thread; the result is set on the address and
     * reported on the main thread. A failure comes back through onError.
     */
    public static void fetchWeather(final Address address, final Callback callback) {
        final String url = getServerUrl() + "/forecast?" + query(address);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String error;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    WeatherEntity weather;
                    try (InputStream in = connection.getInputStream(); Reader reader = new InputStreamReader(in, "UTF-8")) {
                        weather = GSON.fromJson(reader, WeatherEntity.class);
                    }
                    if (weather == null || weather.getCurrently() == null) {
                        throw new JsonParseException("no current conditions");
                    }
                    main.post(() -> {
                        address.setWeatherEntity(weather);
                        callback.onSuccess(address);
                    });
                    return;
                }
                error = code == HttpURLConnection.HTTP_NOT_FOUND ? "No forecast for " + address.getName()
                        : "Weather server error " + code;
            } catch (IOException e) {
                error = "Cannot reach the weather server";
            } catch (JsonParseException e) {
                error = "Bad forecast data for " + address.getName();
            }
            final String message = error;
            main.post(() -> callback.onError(message));
        }).start();
    }
}
