/*
 * Covers the widget guide reached from MainActivity's drawer. One test pages through a guide's
 * steps until the last button closes it. The other checks the opacity entry, whose seek bar
 * previews an alpha but stores it only on Apply, after which the home-screen widget is redrawn.
 * Widgets are created on Robolectric's ShadowAppWidgetManager and read back as
 * "temperature|summary|background alpha". openEntry starts MainActivity itself, so a test calls it
 * once before using activity, and any place a test needs must be added before that call.
 */
package com.drarovia.weatherforecast3.ui.widget_guide;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarovia.weatherforecast3.TestSupport;
import com.drarovia.weatherforecast3.ui.widgets.WeatherWidgetProvider;
import com.drarovia.weatherforecast3.ui.widgets.WidgetOpacity;
import com.drarovia.weatherforecast3.util.WeatherUtils;
import com.jndwork.weathersdk.WeatherSdk;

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
    private AppWidgetsGuideActivity activity;

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    /** Taps the drawer's "Weather widgets", starts the activity it asked for and opens its entry at index. */
    private void openEntry(int index) {
        // MainActivity starts fresh here, so any places and widgets made before the call exist
        // when it starts.
        Activity main = TestSupport.startMain().get();
        main.findViewById(R.id.lnl_weather_widgets).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Checks the target first, so a wrong destination fails here rather than on a missing view
        // later.
        assertEquals(AppWidgetsGuideActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(AppWidgetsGuideActivity.class, intent).setup().get();
        ((ViewGroup) activity.findViewById(R.id.lnl_guide_entries)).getChildAt(index).performClick();
        // Runs pending main-looper work so the opened entry's views exist before they are looked
        // up.
        TestSupport.idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String widget(ShadowAppWidgetManager widgets, int widgetId) {
        View view = widgets.getViewFor(widgetId);
        // Image alpha runs from 0 to 255, so opacity 0.8 reads as 204 and 0.53 as 135, since 0.53
        // × 255 = 135.15 is truncated.
        return text(view, R.id.tv_widget_temperature) + "|" + text(view, R.id.tv_widget_summary) + "|"
                + ((ImageView) view.findViewById(R.id.iv_widget_background)).getImageAlpha();
    }

    @Test
    public void guideStepsEndWithGotItWhichReturnsToTheList() {
        openEntry(0);
        TextView next = activity.findViewById(R.id.tv_next_guide);
        ImageView icon = activity.findViewById(R.id.iv_next_guide);
        assertEquals(activity.getString(R.string.lbl_guide_app_widgets_step_0),
                text(activity.findViewById(R.id.pager_widget_guide), R.id.tv_step_description));
        // Steps 0 to 2 show Next with an arrow, and step 3 shows "Ok, got it" with a check. The
        // fourth click is the one that closes the guide.
        for (int step = 0; step < 4; step++) {
            assertEquals(step < 3 ? "Next" : "Ok, got it", next.getText().toString());
            assertEquals(step < 3 ? R.drawable.ic_arrow_right_black_24dp : R.drawable.ic_check_black_24dp,
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
            activity.findViewById(R.id.ll_next_page).performClick();
            TestSupport.idle();
        }
        // On the last step the button closes the guide instead of paging on; then Back closes the list.
        assertNull(activity.findViewById(R.id.pager_widget_guide));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof PagerWidgetGuideItem));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opacityPreviewIsStoredOnlyByApplyWhichRedrawsTheWidget() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Creating the widget also runs the provider's update, so it is drawn before any place
        // exists.
        int widgetId = widgets.createWidget(WeatherWidgetProvider.class, R.layout.widget_weather);
        // No place yet: the app name on the default 0.8 background.
        assertEquals("Weather Radar||204", widget(widgets, widgetId));

        TestSupport.TestServer server = TestSupport.startServer();
        // Registered before openEntry starts main, so main's first fetch returns 70° and Light
        // rain.
        TestSupport.addPlace(server, "Springfield", 40.71, -74.01, TestSupport.forecast(70, "Light rain"));
        openEntry(1);
        // MainActivity has redrawn it with Home's forecast.
        assertEquals("70°|Light rain|204", widget(widgets, widgetId));
        SeekBar bar = activity.findViewById(R.id.seek_bar_opacity);
        // The bar is in percent, so 80 reflects the stored 0.8.
        assertEquals(80, bar.getProgress());
        bar.setProgress(53);
        assertEquals(0.53f, activity.findViewById(R.id.iv_background_preview).getAlpha(), 1e-4f);
        // Moving the bar changes only the preview. The stored opacity is still 0.8 until Apply.
        assertEquals(0.8f, WidgetOpacity.getOpacity(activity), 0f);

        activity.findViewById(R.id.btn_apply).performClick();
        TestSupport.idle();
        assertEquals(activity.getString(R.string.msg_set_opacity_successfully), ShadowToast.getTextOfLatestToast());
        // Apply stored 0.53, and the redrawn widget's alpha is now 135.
        assertEquals("70°|Light rain|135", widget(widgets, widgetId));
        activity.onBackPressed();
        ((ViewGroup) activity.findViewById(R.id.lnl_guide_entries)).getChildAt(1).performClick();
        TestSupport.idle();
        // Reopening the entry reads the stored value back as 53.
        assertEquals(53, ((SeekBar) activity.findViewById(R.id.seek_bar_opacity)).getProgress());

        // A fresh start holds no forecast: an update fetches Home's.
        server.put(40.71, -74.01, TestSupport.forecast(40, "Fog"));
        WeatherSdk.init(activity);
        WeatherUtils.updateWidgets(activity);
        // Polled, because the update fetches the forecast before redrawing.
        TestSupport.waitFor(() -> widget(widgets, widgetId).equals("40°|Fog|135"));
    }
}
