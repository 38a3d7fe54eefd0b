/*
 * Supplies one PagerWidgetGuideItem per step to a ViewPager, with the page count taken from the
 * list it was given. The list is held by reference, so changes to it change the count.
 */
package com.drarovia.weatherforecast3.ui.widget_guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class WidgetGuideAdapter extends FragmentStatePagerAdapter {
    private List<WidgetGuide> steps;

    WidgetGuideAdapter(FragmentManager fm, List<WidgetGuide> steps) {
        super(fm);
        this.steps = steps;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call; as a state adapter, it may destroy off-screen pages
        // and rebuild them through this call.
        return PagerWidgetGuideItem.newInstance(steps.get(position));
    }

    @Override
    public int getCount() {
        return this.steps.size();
    }
}
