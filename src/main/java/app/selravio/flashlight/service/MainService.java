/*
 * A runtime receiver for "action.flashlight" toggles the torch and pushes the new state into
 * FunctionNotification. A shared-preference listener re-runs the foreground decision whenever
 * pNotification changes. Both are registered in onCreate and removed in onDestroy. lightOn lives
 * only in this instance, so it starts false each time the service is created, even if the torch
 * was left on.
 */
package app.selravio.flashlight.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import app.selravio.flashlight.notification.FunctionNotification;
import app.selravio.flashlight.util.FlashBlinker;

/**
 * Serves the torch button of FunctionNotification and, while "pNotification" is on, keeps that
 * notification shown as its foreground notification.
 */
public class MainService extends Service implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final int NOTIFY_ID = 1;
    /**
     * Kept here rather than read back from FlashBlinker; each broadcast flips it.
     */
    private boolean lightOn = false;

    private final BroadcastReceiver lightReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag is flipped first, then the torch and the notification are both driven from
            // the new value so they agree.
            lightOn = !lightOn;
            if (lightOn) {
                FlashBlinker.getInstance(getApplicationContext()).turnOn();
            } else {
                FlashBlinker.getInstance(getApplicationContext()).turnOff();
            }
            FunctionNotification.getInstance(getApplicationContext()).setLightState(lightOn);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("action.flashlight");
        // The flag form of registerReceiver exists from Android 8; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching the toggle.
            registerReceiver(lightReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(lightReceiver, filter);
        }
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start re-applies the current preference, so a sticky restart restores or drops the
        // notification to match it.
        updateForeground();
        return START_STICKY;
    }

    private void updateForeground() {
        // Defaults to true, so the service runs in the foreground until the preference is switched
        // off.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pNotification", true)) {
            // Same id as FunctionNotification, so its setLightState updates this notification.
            startForeground(NOTIFY_ID, FunctionNotification.getInstance(getApplicationContext()).getNotification());
        } else {
            // Passing true also removes the notification from the status bar.
            stopForeground(true);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The listener fires for every key in the default preferences; only this one changes the
        // foreground state.
        if ("pNotification".equals(key)) {
            updateForeground();
        }
    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        unregisterReceiver(lightReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
