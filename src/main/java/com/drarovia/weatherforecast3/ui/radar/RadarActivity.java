/*
 * Hosts the radar fragment beside a navigation drawer of saved places and returns the last chosen
 * place to its caller. At start, the drawer reads the launch intent and calls setAddressId. Later
 * picks in the drawer arrive through selectAddress. Each accepted choice updates the title, the
 * result intent and the fragment together. clearAddress resets the title and the fragment to no
 * place but does not change the result already set.
 */
package com.drarovia.weatherforecast3.ui.radar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.drarovia.weatherforecast3.ui.home.main.MainListener;
import com.drarovia.weatherforecast3.ui.home.navigation.NavigationDrawerFragment;
import com.drarovia.weatherforecast3.ui.home.tabRadar.TabRadarFragment;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.models.Address;

import satelitte.weather.radar.map.forecast.R;

public class RadarActivity extends AppCompatActivity implements MainListener {

    /**
     * The same extra key carries the incoming place id and the id returned in the result.
     */
    public static final String ADDRESS_ID = "ADDRESS_ID";

    private Address address;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private TabRadarFragment radarFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radar);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The two string ids only describe opening and closing the drawer for accessibility.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Makes the toolbar's toggle icon match the drawer's current open or closed state.
        drawerToggle.syncState();
        radarFragment = (TabRadarFragment) getSupportFragmentManager().findFragmentById(R.id.radar_fragment);
        NavigationDrawerFragment drawer = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        drawer.setMainListener(this);
        // The drawer hands the extra's place back through setAddressId.
        drawer.handleAddressIntent(getIntent());
    }

    // An unknown id keeps the current place.
    public void setAddressId(Long id) {
        Address chosen = id != null ? WeatherSdk.getAddress(id) : null;
        // The comparison is by reference, so when getAddress returns the object already held,
        // nothing is redone.
        if (chosen != null && chosen != address) {
            address = chosen;
            setTitle(chosen.getName());
            // The result is kept current, so any way of finishing hands this place back.
            setResult(RESULT_OK, new Intent().putExtra(ADDRESS_ID, chosen.getId()));
            radarFragment.refreshAddress(chosen);
        }
    }

    @Override
    public void selectAddress(Address address, boolean reload) {
        setAddressId(address.getId());
        // The drawer closes even when the pick changed nothing.
        closeDrawer();
    }

    @Override
    public void clearAddress() {
        address = null;
        setTitle(R.string.app_name);
        radarFragment.refreshAddress(null);
    }

    @Override
    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the Home/Up tap and opens or closes the drawer; other menu items fall
        // through to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
