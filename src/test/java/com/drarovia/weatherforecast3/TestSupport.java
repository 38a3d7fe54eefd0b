/*
 * Test helpers that build forecast JSON relative to the current clock and write it as files for a
 * local WeatherServer to serve, with WeatherSdk pointed at that server. Tests call startServer,
 * then addPlace, then startMain, then waitFor or idle, and tearDown in @After. The static lists
 * record every controller and server started, so tearDown can close them all.
 */
package com.drarovia.weatherforecast3;

import android.os.Looper;

import com.drarovia.weatherforecast3.ui.home.main.MainActivity;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.models.Address;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import weatherserver.WeatherServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Forecasts built in code around the present time, the weather server stand-in on loopback, and
 * MainActivity started as the launcher starts it.
 */
public final class TestSupport {
    /**
     * Static, so anything tearDown does not clear carries into the next test in the same JVM.
     */
    private static final List<ActivityController<?>> controllers = new ArrayList<>();
    private static final List<TestServer> servers = new ArrayList<>();

    public static final class TestServer {
        /**
         * The directory the server reads forecasts from; tests delete files here to make a fetch
         * fail.
         */
        public final File dir;
        public final HttpServer http;

        TestServer(File dir, HttpServer http) {
            this.dir = dir;
            this.http = http;
        }

        public void put(double lat, double lon, JSONObject forecast) throws IOException {
            // Locale.US keeps the decimal point a dot, so 40.71, -74.01 gives "40.71,-74.01.json".
            // Coordinates equal to two decimals share one file, and a second put overwrites it.
            File file = new File(dir, String.format(Locale.US, "%.2f,%.2f.json", lat, lon));
            Files.write(file.toPath(), forecast.toString().getBytes(StandardCharsets.UTF_8));
        }

        public void stop() {
            // Zero means stop without waiting for open exchanges.
            http.stop(0);
        }
    }

    private static JSONObject point(long time, double temperature, String summary) throws JSONException {
        // Only time, temperature and summary vary. The icon and precipitation type are always
        // rain, apparent temperature is two degrees lower, and every other value is fixed, such as
        // probability 0.3 and UV 5.
        return new JSONObject().put("time", time).put("summary", summary).put("icon", "rain").put("precipType", "rain")
                .put("temperature", temperature).put("apparentTemperature", temperature - 2).put("dewPoint", 50)
                .put("humidity", 0.65).put("pressure", 1013).put("windSpeed", 10).put("windBearing", 90)
                .put("cloudCover", 0.4).put("uvIndex", 5).put("precipIntensity", 0.02).put("precipProbability", 0.3)
                .put("ozone", 300);
    }

    /**
     * Timezone UTC; currently at now; 48 hours from the current hour at baseTempF + i; 8 days from
     * today 00:00 UTC with min baseTempF - 5 - i and max baseTempF + 5 + i.
     */
    public static JSONObject forecast(double baseTempF, String summary) throws JSONException {
        // Seconds since the epoch, matching the forecast's time fields.
        long now = System.currentTimeMillis() / 1000;
        JSONArray hours = new JSONArray();
        for (int i = 0; i < 48; i++) {
            // now - now % 3600 floors to the hour, so 7250 becomes 7200; with base 70, hour 47 is
            // 117.
            hours.put(point(now - now % 3600 + i * 3600L, baseTempF + i, summary));
        }
        JSONArray days = new JSONArray();
        for (int i = 0; i < 8; i++) {
            // Floors to midnight UTC. With base 70, day 0 has min 65 and max 75, and day 7 has min
            // 58 and max 82.
            long day = now - now % 86400 + i * 86400L;
            days.put(point(day, baseTempF, summary).put("temperatureMin", baseTempF - 5 - i)
                    .put("temperatureMax", baseTempF + 5 + i).put("apparentTemperatureMax", baseTempF + 3 + i)
                    .put("sunriseTime", day + 6 * 3600).put("sunsetTime", day + 18 * 3600).put("moonPhase", 0.5));
        }
        return new JSONObject().put("timezone", "UTC").put("currently", point(now, baseTempF, summary))
                .put("hourly", new JSONObject().put("summary", summary).put("data", hours))
                .put("daily", new JSONObject().put("summary", summary).put("data", days));
    }

    public static TestServer startServer() throws IOException {
        File dir = Files.createTempDirectory("forecasts").toFile();
        // Port 0 lets the system pick a free port, which is read back below.
        TestServer server = new TestServer(dir, WeatherServer.start(0, dir));
        servers.add(server);
        // Every later WeatherSdk fetch goes to this server until another startServer call changes
        // it.
        WeatherSdk.setServerUrl("http://localhost:" + server.http.getAddress().getPort());
        return server;
    }

    public static Address addPlace(TestServer server, String name, double lat, double lon, JSONObject forecast)
            throws IOException {
        // The file is written before the place is registered, so the first fetch for it finds
        // data.
        server.put(lat, lon, forecast);
        return WeatherSdk.addAddress(name, lat, lon);
    }

    /**
     * Starts MainActivity; with a saved place it waits until Home's forecast is on the pager.
     */
    public static ActivityController<MainActivity> startMain() {
        // setup() drives create, start, postCreate, resume and visible in order.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        // Without a saved place the pager never gets an address, so waiting would only time out.
        if (!WeatherSdk.getAddresses().isEmpty()) {
            waitFor(() -> controller.get().getHomePagerAdapter().getAddress() != null);
        }
        return controller;
    }

    public static void idle() {
        // Runs every task due on the main looper at the current clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, letting background fetches finish.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Uses real time, because fetches run on background threads outside Robolectric's clock.
        long end = System.currentTimeMillis() + 10000;
        // Idling first lets work already posted count toward the first check.
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    public static void tearDown() {
        for (ActivityController<?> controller : controllers) {
            try {
                // A controller the test already destroyed throws here; that is ignored so the rest
                // still close.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the test
            }
        }
        controllers.clear();
        for (TestServer server : servers) {
            // Servers are stopped only after every activity is closed.
            server.stop();
        }
        servers.clear();
    }
}
