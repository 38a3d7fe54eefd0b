/*
 * Adds a place by geocoding the typed name into coordinates, and rebuilds the whole list of places
 * from WeatherSdk after every add or delete. On Android 13 (API 33) and up, the lookup uses the
 * Geocoder's listener. On older versions it runs as a blocking call on a new thread. Both paths
 * end in onFound, which switches to the UI thread before it touches storage or views.
 */
package com.drarovia.weatherforecast3.ui.locations.manager;

import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.CommonUtils;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.models.Address;

import java.util.List;

import satelitte.weather.radar.map.forecast.R;

/**
 * Adds places by name (the Geocoder gives the coordinates) and deletes saved ones.
 */
public class ManagerLocationsActivity extends AppCompatActivity {
    private EditText etName;
    private LinearLayout lnlLocations;
    Geocoder geocoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_locations);
        // However it is left, the drawer reloads its list.
        setResult(RESULT_OK);
        etName = findViewById(R.id.et_location_name);
        lnlLocations = findViewById(R.id.lnl_locations);
        geocoder = new Geocoder(this);
        findViewById(R.id.btn_add_location).setOnClickListener(v -> addPlace());
        showPlaces();
    }

    private void showPlaces() {
        // Clears the list first so that repeated rebuilds do not stack duplicate rows.
        lnlLocations.removeAllViews();
        for (Address address : WeatherSdk.getAddresses()) {
            LinearLayout row = new LinearLayout(this);
            TextView name = new TextView(this);
            name.setText(address.getName());
            // Width 0 with weight 1 gives the name all the space beside the button; -2 is
            // WRAP_CONTENT for the height.
            row.addView(name, new LinearLayout.LayoutParams(0, -2, 1));
            Button delete = new Button(this);
            delete.setText(R.string.loc_delete);
            // Each button holds on to its own address, so it deletes that id and then redraws the
            // list without it.
            delete.setOnClickListener(v -> {
                WeatherSdk.deleteAddress(address.getId());
                showPlaces();
            });
            row.addView(delete);
            lnlLocations.addView(row);
        }
    }

    private void addPlace() {
        String name = etName.getText().toString().trim();
        // The name is trimmed first, so input made only of spaces counts as empty.
        if (name.isEmpty()) {
            CommonUtils.showMessage(this, getString(R.string.loc_enter_name));
        } else if (Build.VERSION.SDK_INT >= 33) {
            // Asks for at most one match, since only the first would be used.
            geocoder.getFromLocationName(name, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<android.location.Address> found) {
                    onFound(name, found);
                }

                @Override
                public void onError(String message) {
                    // An error is passed on as null, so the user sees the network message rather
                    // than "not found".
                    onFound(name, null);
                }
            });
        } else {
            // The blocking lookup may go over the network, so it runs off the main thread.
            new Thread(() -> {
                try {
                    // Any exception from the lookup, such as an I/O failure, is passed on as null.
                    onFound(name, geocoder.getFromLocationName(name, 1));
                } catch (Exception e) {
                    onFound(name, null);
                }
            }).start();
        }
    }

    /** found is null when the lookup failed, empty when nothing matched; any thread may call it. */
    private void onFound(String name, List<android.location.Address> found) {
        runOnUiThread(() -> {
            if (found == null || found.isEmpty()) {
                CommonUtils.showMessage(this, getString(found == null ? R.string.network_not_found : R.string.loc_not_found));
            } else {
                // The place is saved under the trimmed name as typed, not under the geocoder's own
                // name for it.
                WeatherSdk.addAddress(name, found.get(0).getLatitude(), found.get(0).getLongitude());
                // The field is cleared only on success, so after a failed lookup the text is still
                // there to retry.
                etName.setText("");
                showPlaces();
            }
        });
    }
}
