package com.drarovia.weatherforecast3.ui.widget_guide;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarovia.weatherforecast3.TestSupport;
import com.drarovia.weatherforecast3.ui.widgets.WeatherWidgetProvider;
import com.drarovia.weatherforecast3.ui.widgets.WidgetOpacity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import satelitte.weather.radar.map.forecast.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsGuideTest {

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    /** Taps the drawer's "Weather widgets" and starts the activity it asked for. */
    private static AppWidgetsGuideActivity openFromDrawer() {
        Activity main = TestSupport.startMain().get();
        main.findViewById(R.id.lnl_weather_widgets).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AppWidgetsGuideActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AppWidgetsGuideActivity.class, intent).setup().get();
    }

    private static void openEntry(AppWidgetsGuideActivity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.lnl_guide_entries)).getChildAt(index).performClick();
        TestSupport.idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void guideStepsEndWithGotItWhichReturnsToTheList() {
        AppWidgetsGuideActivity activity = openFromDrawer();
        openEntry(activity, 0);
        ViewPager pager = activity.findViewById(R.id.pager_widget_guide);
        ImageView icon = activity.findViewById(R.id.iv_next_guide);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        PagerWidgetGuideItem first = (PagerWidgetGuideItem) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals(activity.getString(R.string.lbl_guide_app_widgets_step_0), first.tvStepDescription.getText().toString());
        for (int step = 1; step <= 3; step++) {
            assertEquals("Next", text(activity.findViewById(R.id.tv_next_guide)));
            assertEquals(R.drawable.ic_arrow_right_black_24dp, shadowOf(icon.getDrawable()).getCreatedFromResId());
            activity.findViewById(R.id.ll_next_page).performClick();
            TestSupport.idle();
            assertEquals(step, pager.getCurrentItem());
        }
        assertEquals("Ok, got it", text(activity.findViewById(R.id.tv_next_guide)));
        assertEquals(R.drawable.ic_check_black_24dp, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // On the last step the button closes the guide instead of paging on; then Back closes the list.
        activity.findViewById(R.id.ll_next_page).performClick();
        TestSupport.idle();
        assertNull(activity.findViewById(R.id.pager_widget_guide));
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.lnl_guide_entries)).getChildCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opacityPreviewIsStoredOnlyByApplyWhichRedrawsTheWidget() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int widgetId = widgets.createWidget(WeatherWidgetProvider.class, R.layout.widget_weather);
        // No place yet: the app name on the default 0.8 background.
        assertEquals("Weather Radar", text(widgets.getViewFor(widgetId).findViewById(R.id.tv_widget_temperature)));
        assertEquals(204, ((ImageView) widgets.getViewFor(widgetId).findViewById(R.id.iv_widget_background)).getImageAlpha());

        TestSupport.TestServer server = TestSupport.startServer();
        TestSupport.addPlace(server, "Springfield", 40.71, -74.01, TestSupport.forecast(70, "Light rain"));
        AppWidgetsGuideActivity activity = openFromDrawer();
        openEntry(activity, 1);
        SeekBar bar = activity.findViewById(R.id.seek_bar_opacity);
        assertEquals(80, bar.getProgress());

        bar.setProgress(45);
        assertEquals(0.45f, activity.findViewById(R.id.iv_background_preview).getAlpha(), 1e-4f);
        assertEquals(0.8f, WidgetOpacity.getOpacity(activity), 0f);

        activity.findViewById(R.id.btn_apply).performClick();
        TestSupport.idle();
        assertEquals(0.45f, WidgetOpacity.getOpacity(activity), 0f);
        assertEquals(activity.getString(R.string.msg_set_opacity_successfully), ShadowToast.getTextOfLatestToast());
        View widget = widgets.getViewFor(widgetId);
        assertEquals(115, ((ImageView) widget.findViewById(R.id.iv_widget_background)).getImageAlpha());
        assertEquals("70°", text(widget.findViewById(R.id.tv_widget_temperature)));
        assertEquals("Light rain", text(widget.findViewById(R.id.tv_widget_summary)));

        activity.onBackPressed();
        TestSupport.idle();
        openEntry(activity, 1);
        assertEquals(45, ((SeekBar) activity.findViewById(R.id.seek_bar_opacity)).getProgress());
    }
}
