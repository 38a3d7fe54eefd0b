/*
 * Drives MainActivity's settings toggles, daily alarm, auto-start banner and unit dialog, checking
 * results through Robolectric shadows of notifications, alarms, services and dialogs. Each test
 * gets a server with one place, "Home", at 70 °F with "Light rain". AppSettings is a singleton, so
 * values stored through one activity are read back by the next startMain in the same test.
 */
package com.drarovia.weatherforecast3.settings;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drarovia.weatherforecast3.TestSupport;
import com.drarovia.weatherforecast3.prefs.AppSettings;
import com.drarovia.weatherforecast3.service.LockScreenService;
import com.drarovia.weatherforecast3.ui.home.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.TimeUnit;

import satelitte.weather.radar.map.forecast.R;

import static com.drarovia.weatherforecast3.TestSupport.startMain;
import static com.drarovia.weatherforecast3.util.NotificationUtils.DAILY_ID;
import static com.drarovia.weatherforecast3.util.NotificationUtils.ONGOING_ID;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * tg_dark_background must stay first. When the second activity turns the toggles off in this
     * order, the ongoing notification still exists while the dark-background change is checked.
     */
    private static final int[] TOGGLES = {R.id.tg_dark_background, R.id.tg_notifi_ongoing, R.id.tg_daily_notification,
            R.id.tg_lock_screen};
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final AppSettings settings = AppSettings.getInstance();
    private TestSupport.TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Base 70 gives a current 70°, today's minimum 65 and maximum 75.
        TestSupport.addPlace(server, "Home", 40.71, -74.01, TestSupport.forecast(70, "Light rain"));
    }

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    private static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        // Click handlers may post work; idling lets it finish before assertions run.
        TestSupport.idle();
    }

    private String text(int id) {
        Notification n = notes.getNotification(id);
        // Joins title and text with "|"; it throws if nothing was posted under that id.
        return n.extras.getString(Notification.EXTRA_TITLE) + "|" + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /** The ongoing notification's own view: its texts, text colour and background colour. */
    private String look() {
        // apply inflates the RemoteViews into a real view tree, so its texts and colours can be
        // read.
        View view = notes.getNotification(ONGOING_ID).contentView.apply(app, null);
        TextView temperature = view.findViewById(R.id.tv_widget_temperature);
        return temperature.getText() + " " + ((TextView) view.findViewById(R.id.tv_widget_summary)).getText() + " "
                + temperature.getCurrentTextColor() + " "
                + ((ColorDrawable) ((ImageView) view.findViewById(R.id.iv_widget_background)).getDrawable()).getColor();
    }

    private static int banner(MainActivity a) {
        return a.findViewById(R.id.rl_auto_start_manager).getVisibility();
    }

    @Test
    public void togglesAreStoredRestoredAndPostOrCancelTheirEffects() {
        MainActivity a = startMain().get();
        // Turns on all four: dark background, ongoing notification, daily alarm and the
        // lock-screen service.
        for (int id : TOGGLES) click(a, id);
        Notification ongoing = notes.getNotification(ONGOING_ID);
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("Home 70°|Light rain", text(ONGOING_ID));
        // With dark background on, the text is white on a black background.
        assertEquals("70° Light rain " + Color.WHITE + " " + Color.BLACK, look());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());
        assertEquals(LockScreenService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());

        // A fresh activity must show every toggle checked from the stored settings; clicking each
        // one turns it off.
        MainActivity b = startMain().get();
        for (int id : TOGGLES) {
            assertTrue(((ToggleButton) b.findViewById(id)).isChecked());
            click(b, id);
            // Turning dark off flips the colours to black text on white while the ongoing
            // notification is still posted.
            if (id == R.id.tg_dark_background) assertEquals("70° Light rain " + Color.BLACK + " " + Color.WHITE, look());
        }
        assertNull(notes.getNotification(ONGOING_ID));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(LockScreenService.class.getName(), shadowOf(b).getNextStoppedService().getComponent().getClassName());
        assertFalse(settings.isDarkBackground() || settings.isNotifiOngoingEnabled() || settings.isDailyNotificationEnabled());
    }

    @Test
    public void dailyAlarmPostsHomeDayAndItsSummaryWhenNewsIsOn() throws Exception {
        MainActivity a = startMain().get();
        click(a, R.id.tg_daily_notification);
        // The notification does not appear synchronously after the alarm fires, so the test polls
        // for it.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        TestSupport.waitFor(() -> notes.getNotification(DAILY_ID) != null);
        // The title is the place name and the text is today's min / max.
        assertEquals("Home|65° / 75°", text(DAILY_ID));

        click(a, R.id.tg_daily_weather_news);
        // With news on, the summary is added on a second line; the new base-50 forecast gives 45 /
        // 55 and "Snow".
        server.put(40.71, -74.01, TestSupport.forecast(50, "Snow"));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        TestSupport.waitFor(() -> text(DAILY_ID).equals("Home|45° / 55°\nSnow"));
    }

    @Test
    public void autoStartBannerOnlyForMakerNotYetEnabledAndDialogHidesIt() {
        // The lock screen is on before start, which the banner depends on.
        settings.setLockScreenEnabled(true);
        ActivityController<MainActivity> plain = startMain();
        assertEquals(View.GONE, banner(plain.get()));

        // Changes the shadowed device maker so the banner applies.
        ShadowBuild.setManufacturer("Xiaomi");
        ActivityController<MainActivity> first = startMain();
        MainActivity a = first.get();
        assertEquals(View.VISIBLE, banner(a));
        click(a, R.id.rl_auto_start_manager);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The positive action hid the banner and started the maker's auto-start screen.
        assertEquals(View.GONE, banner(a));
        assertEquals("com.miui.securitycenter", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());

        // Enabled: a new start (the only screen) shows the Now tab's icon instead; it opens the dialog.
        plain.pause().stop().destroy();
        // Both earlier activities are closed here so the next one is the only screen; tearDown
        // later ignores their repeated destroy.
        first.pause().stop().destroy();
        MainActivity b = startMain().get();
        assertEquals(View.GONE, banner(b));
        click(b, R.id.iv_warning_auto_start_manager);
        // The warning icon stays shown after its click.
        assertEquals(View.VISIBLE, b.findViewById(R.id.iv_warning_auto_start_manager).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void restoredTogglesActAndBlockedNotificationsTurnOngoingOff() {
        // Stored before the first start, so it is restored at startup.
        settings.setNotifiOngoingEnabled(true);
        startMain();
        // The notification is posted only after the first fetch completes.
        TestSupport.waitFor(() -> notes.getNotification(ONGOING_ID) != null);

        // With notifications blocked, the next start must turn the ongoing setting off, cancel its
        // notification and disable the daily toggle.
        notes.setNotificationsEnabled(false);
        MainActivity a = startMain().get();
        assertFalse(((ToggleButton) a.findViewById(R.id.tg_notifi_ongoing)).isChecked() || settings.isNotifiOngoingEnabled());
        assertNull(notes.getNotification(ONGOING_ID));
        assertFalse(a.findViewById(R.id.tg_daily_notification).isEnabled());
    }

    @Test
    public void unitDialogSwitchesTheNowTemperatureToCelsius() {
        MainActivity a = startMain().get();
        TextView temperature = a.findViewById(R.id.tvTemperature);
        click(a, R.id.lnl_unit_settings);
        // Advances the main looper 500 ms so a delayed dialog show can run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The unit dialog is found as a support DialogFragment to reach its temperature radio
        // group.
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        RadioGroup units = dialog.getView().findViewById(R.id.rg_temperature);
        // The first radio button is checked while the setting is still Fahrenheit.
        assertEquals(units.getChildAt(0).getId(), units.getCheckedRadioButtonId());
        units.getChildAt(1).performClick();
        // 70 °F is 21.11 °C, shown as "21°"; the test waits because the Now tab redraws after the
        // change.
        TestSupport.waitFor(() -> "21°".equals(temperature.getText().toString()));
    }
}
