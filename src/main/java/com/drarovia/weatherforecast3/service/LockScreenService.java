/*
 * Keeps a screen-off listener registered for as long as the service runs. setEnabled is the one
 * entry point: it stores the choice, starts or stops the service to match, and then broadcasts
 * LOCK_SCREEN_CHANGED so that open screens re-read the stored state.
 */
package com.drarovia.weatherforecast3.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.drarovia.weatherforecast3.models.eventbus.EventSettings;
import com.drarovia.weatherforecast3.models.eventbus.MessageEventSettings;
import com.drarovia.weatherforecast3.prefs.AppSettings;
import com.drarovia.weatherforecast3.ui.home.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

/** While running, brings MainActivity up over the lock screen each time the screen turns off. */
public class LockScreenService extends Service {

    /**
     * Registered in code rather than in the manifest, because screen-off broadcasts reach only
     * receivers registered at runtime.
     */
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // NEW_TASK is needed to start an activity from a non-activity context; the LOCK_SCREEN
            // extra makes MainActivity show over the keyguard.
            startActivity(new Intent(context, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("LOCK_SCREEN", true));
        }
    };

    public static void setEnabled(Context context, boolean enabled) {
        // The setting is saved before the event is posted, so a subscriber reading it sees the new
        // value.
        AppSettings.getInstance().setLockScreenEnabled(enabled);
        Intent intent = new Intent(context, LockScreenService.class);
        if (enabled)
            context.startService(intent);
        else
            context.stopService(intent);
        EventBus.getDefault().post(new MessageEventSettings(EventSettings.LOCK_SCREEN_CHANGED));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as the
        // service.
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
