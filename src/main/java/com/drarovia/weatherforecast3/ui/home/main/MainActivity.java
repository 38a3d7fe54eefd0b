/*
 * Hosts the place-picking drawer and a pager of weather tabs with a hand-built tab strip, and acts
 * as MainListener so the drawer can show, reload or clear a place. Showing a place sets the title,
 * hands the place to the pager adapter and refreshes the home-screen widgets. On start it shows
 * the first stored place, using its cached forecast when it has one. Tapping the tab already shown
 * posts SCROLL_TAB_NOW_TO_TOP instead of switching.
 */
package com.drarovia.weatherforecast3.ui.home.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.CommonUtils;
import com.drarovia.weatherforecast3.models.eventbus.EventSettings;
import com.drarovia.weatherforecast3.models.eventbus.MessageEventSettings;
import com.drarovia.weatherforecast3.ui.home.main.adapter.HomePagerAdapter;
import com.drarovia.weatherforecast3.ui.home.navigation.NavigationDrawerFragment;
import com.drarovia.weatherforecast3.util.WeatherUtils;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.models.Address;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import satelitte.weather.radar.map.forecast.R;

/**
 * The launcher: the drawer, the tab pager and the container that AdLoader adds screens to.
 */
public class MainActivity extends AppCompatActivity implements MainListener {
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private ViewPager viewPager;
    private LinearLayout tabs;
    private HomePagerAdapter homePagerAdapter;
    private NavigationDrawerFragment navigationDrawerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started by the lock-screen service when the screen turns off.
        if (getIntent().getBooleanExtra("LOCK_SCREEN", false)) {
            // FLAG_SHOW_WHEN_LOCKED lets this window appear above the keyguard.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The app name string serves as both accessibility descriptions, for opening and for
        // closing the drawer.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Matches the toolbar icon to the drawer's current open or closed state.
        drawerToggle.syncState();

        navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // The drawer fragment comes from the layout, so it exists once setContentView returns; it
        // reports choices back through this listener.
        navigationDrawerFragment.setMainListener(this);

        homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), this);
        viewPager = findViewById(R.id.view_pager);
        // Every page stays alive, so each one gets the selected place.
        viewPager.setOffscreenPageLimit(homePagerAdapter.getCount());
        viewPager.setAdapter(homePagerAdapter);
        tabs = findViewById(R.id.tabs);
        for (int i = 0; i < homePagerAdapter.getCount(); i++) {
            // Copied into a final local so each click lambda captures its own tab's index.
            final int position = i;
            TextView tab = new TextView(this);
            tab.setText(homePagerAdapter.getPageTitle(i));
            tab.setTextColor(Color.WHITE);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> {
                if (viewPager.getCurrentItem() == position) {
                    EventBus.getDefault().post(new MessageEventSettings(EventSettings.SCROLL_TAB_NOW_TO_TOP));
                } else {
                    viewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 splits the strip evenly: with 4 tabs, each takes a quarter.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected fires only on later changes, so the first tab is highlighted here.
        selectTab(0);

        // Posted so the pager has made its pages before Home is handed to them.
        List<Address> addresses = WeatherSdk.getAddresses();
        if (!addresses.isEmpty()) {
            viewPager.post(() -> selectAddress(addresses.get(0), false));
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The current tab is fully opaque and the others are drawn at 60% alpha.
            tabs.getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
        }
    }

    public HomePagerAdapter getHomePagerAdapter() {
        return homePagerAdapter;
    }

    /**
     * Fetches the place's forecast when it has none or reload is asked, then shows it on every
     * tab. On failure the tabs and the drawer keep what they had.
     */
    @Override
    public void selectAddress(Address address, boolean reload) {
        // The drawer closes in every case, before any fetch starts.
        closeDrawer();
        // A cached forecast is reused unless reload is true, so no network call is made; a place
        // without weather is always fetched.
        if (address.getWeatherEntity() != null && !reload) {
            showAddress(address);
            return;
        }
        WeatherSdk.fetchWeather(address, new WeatherSdk.Callback() {
            @Override
            public void onSuccess(Address fetched) {
                showAddress(fetched);
            }

            @Override
            public void onError(String message) {
                // The drawer's mark goes back to the place still on screen, or to -1 when none is
                // shown, so it matches the tabs again.
                Address shown = homePagerAdapter.getAddress();
                navigationDrawerFragment.getPresenter().onAddressIdReceived(shown == null ? -1 : shown.getId());
                // When offline, the network-not-found text replaces the SDK's own error message.
                CommonUtils.showMessage(MainActivity.this, CommonUtils.isNetworkAvailable(MainActivity.this)
                        ? message : getString(R.string.network_not_found));
            }
        });
    }

    private void showAddress(Address address) {
        setTitle(address.getName());
        homePagerAdapter.setAddress(address);
        // The widgets follow the place shown here, so every change refreshes them.
        WeatherUtils.updateWidgets(this);
    }

    @Override
    public void clearAddress() {
        setTitle(R.string.app_name);
        // A null place empties the tabs, and the title falls back to the app name.
        homePagerAdapter.setAddress(null);
        WeatherUtils.updateWidgets(this);
    }

    @Override
    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home button to open or close the drawer; any other item gets the
        // default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * The Now tab starts the radar from the activity, so its result is handed to the drawer here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is forwarded; other results stop here.
        if (requestCode == 888) {
            navigationDrawerFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
