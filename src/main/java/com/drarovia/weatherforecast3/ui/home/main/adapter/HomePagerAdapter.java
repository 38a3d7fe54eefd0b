/*
 * Supplies the home screen's view pager with three tabs (now, hourly, daily), or four with a radar
 * tab first when AppConfig.radarFlag is set. The page count, the fragments and the titles all
 * branch on that same flag so that positions line up. The count is fixed in the constructor, but
 * getItem and getPageTitle read the flag on every call, so a change after construction would put
 * the count out of step with them. setAddress stores the address and calls notifyDataSetChanged.
 * That makes the pager call getItemPosition for each live fragment, which pushes the stored
 * address into it without rebuilding the page.
 */
package com.drarovia.weatherforecast3.ui.home.main.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drarovia.weatherforecast3.AppConfig;
import com.drarovia.weatherforecast3.ui.home.tabRadar.TabRadarFragment;
import com.drarovia.weatherforecast3.ui.home.tabdaily.DailyFragment;
import com.drarovia.weatherforecast3.ui.home.tabhourly.HourlyFragment;
import com.drarovia.weatherforecast3.ui.home.tabnow.NowFragment;
import com.jndwork.weathersdk.models.Address;

import satelitte.weather.radar.map.forecast.R;

public class HomePagerAdapter extends FragmentPagerAdapter {
    /**
     * Starts at 3 and becomes 4 in the constructor when the radar tab is enabled.
     */
    private int pageCount = 3;
    private Context context;
    /**
     * Last address given to setAddress; it is null until then and is handed to pages as it is,
     * null included.
     */
    private Address address;

    public HomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        if (AppConfig.radarFlag) {
            pageCount = 4;
        }
    }

    /**
     * Returns a new fragment for the position; a position outside the current layout falls through
     * to null.
     */
    @Override
    public Fragment getItem(int i) {
        if (!AppConfig.radarFlag) {
            switch (i) {
                case 0:
                    return NowFragment.newInstance();
                case 1:
                    return HourlyFragment.newInstance();
                case 2:
                    return DailyFragment.newInstance();
            }
        } else {
            switch (i) {
                case 0:
                    return TabRadarFragment.newInstance();
                case 1:
                    return NowFragment.newInstance();
                case 2:
                    return HourlyFragment.newInstance();
                case 3:
                    return DailyFragment.newInstance();
            }
        }

        return null;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without a context no titles are produced; each title is trimmed of surrounding
        // whitespace.
        if (context != null) {
            if (!AppConfig.radarFlag) {
                switch (position) {
                    case 0: {
                        return context.getString(R.string.now).trim();
                    }
                    case 1: {
                        return context.getString(R.string.hourly).trim();
                    }
                    case 2: {
                        return context.getString(R.string.daily).trim();
                    }
                }
            } else {
                switch (position) {
                    case 0: {
                        return context.getString(R.string.lbl_radar).trim();
                    }
                    case 1: {
                        return context.getString(R.string.now).trim();
                    }
                    case 2: {
                        return context.getString(R.string.hourly).trim();
                    }
                    case 3: {
                        return context.getString(R.string.daily).trim();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Hand the current address to each page when the pager refreshes
        if (object instanceof NowFragment) {
            ((NowFragment) object).setAddress(address);
        } else if (object instanceof HourlyFragment) {
            ((HourlyFragment) object).refreshAddress(address);
        } else if (object instanceof DailyFragment) {
            ((DailyFragment) object).refreshAddress(address);
        } else if (object instanceof TabRadarFragment) {
            ((TabRadarFragment) object).refreshAddress(address);
        }
        // Keeps the default result, so each fragment stays at its position and is refreshed in
        // place rather than recreated.
        return super.getItemPosition(object);
    }

    /**
     * notifyDataSetChanged triggers the getItemPosition pass that delivers this address to every
     * live page.
     */
    public void setAddress(Address address) {
        this.address = address;
        notifyDataSetChanged();
    }

    public Address getAddress() {
        return address;
    }
}
