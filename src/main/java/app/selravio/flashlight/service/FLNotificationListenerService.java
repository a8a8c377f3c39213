/*
 * Reacts to every notification the system reports to this listener. The preference is read from
 * the default shared preferences on each post, so toggling it takes effect at once. Posts from
 * this app itself are skipped, so its own notifications never make the torch blink.
 */
package app.selravio.flashlight.service;

import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.selravio.flashlight.util.FlashBlinker;

/**
 * While "pNotificationReminder" is on, a notification from another app blinks the torch three
 * times.
 */
public class FLNotificationListenerService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pNotificationReminder", false)
                && !getPackageName().equals(sbn.getPackageName())) {
            // count 5 gives six toggles: on and off three times.
            FlashBlinker.getInstance(getApplicationContext()).startBlinking(200, 5);
        }
    }
}
