/*
 * Decides whether to offer the auto-start hint by looking up the device maker in a table of known
 * auto-start screens. It can show a one-button dialog that tries to open that screen. If the
 * screen cannot be opened, it falls back to the app's system details page. Once a screen has
 * opened, it marks the feature as enabled and runs the caller's callback.
 */
package com.drarovia.weatherforecast3.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarovia.weatherforecast3.prefs.AppSettings;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import satelitte.weather.radar.map.forecast.R;

public class DialogUtils {

    /** Device makers whose phones have an auto-start manager, and its settings screen. */
    private static final Map<String, ComponentName> MANAGERS = new HashMap<>();

    static {
        put("xiaomi", "com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity");
        put("oppo", "com.coloros.safecenter/.permission.startup.StartupAppListActivity");
        put("vivo", "com.vivo.permissionmanager/.activity.BgStartUpManagerActivity");
        put("letv", "com.letv.android.letvsafe/.AutobootManageActivity");
        put("huawei", "com.huawei.systemmanager/.optimize.process.ProtectActivity");
        // Honor uses Huawei's screen, so this line must come after the huawei entry is put.
        MANAGERS.put("honor", MANAGERS.get("huawei"));
        put("asus", "com.asus.mobilemanager/.entry.FunctionActivity");
    }

    private static void put(String maker, String component) {
        // A class name starting with "." is expanded against the package, so "pkg/.Cls" becomes
        // pkg/pkg.Cls.
        MANAGERS.put(maker, ComponentName.unflattenFromString(component));
    }

    private static ComponentName manager() {
        // String.valueOf avoids a crash on a null maker, and Locale.US keeps the lowercasing the
        // same in every device language, so "Xiaomi" becomes "xiaomi".
        return MANAGERS.get(String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.US));
    }

    public static boolean shouldShowAutoStart(Context context) {
        // The context is not used; the result is true only for makers listed in the table.
        return manager() != null;
    }

    public static boolean isAutoStartEnabled(Context context) {
        return AppSettings.getInstance().isAutoStartEnabled();
    }

    public static void showAutoStartDialog(Context context, MaterialDialog.SingleButtonCallback callback) {
        DialogHelper.showDialog(new MaterialDialog.Builder(context)
                .content(R.string.lbl_enable_auto_start_content)
                .positiveText(R.string.lbl_ok_got_it)
                .onPositive((dialog, which) -> {
                    try {
                        // Covers both a screen this device does not have and one that other apps
                        // may not open.
                        context.startActivity(new Intent().setComponent(manager()));
                    } catch (ActivityNotFoundException | SecurityException e) {
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null)));
                    }
                    // Marked as enabled after either screen opens; if the fallback also throws,
                    // this line is not reached.
                    AppSettings.getInstance().setAutoStartEnabled(true);
                    if (callback != null)
                        callback.onClick(dialog, which);
                })
                .build()).show();
    }
}
