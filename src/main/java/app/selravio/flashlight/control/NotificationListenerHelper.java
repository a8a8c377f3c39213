/*
 * Helps with the app's notification-listener access as a single shared instance. On first
 * construction, if this package already has notification access, it disables and then re-enables
 * the FLNotificationListenerService component. openListenerSettings opens the system access screen
 * only while that access is missing.
 */
package app.selravio.flashlight.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import app.selravio.flashlight.service.FLNotificationListenerService;

public class NotificationListenerHelper {
    private static NotificationListenerHelper instance;
    Context context;

    private NotificationListenerHelper(Context context) {
        this.context = context;
        // The toggle runs only on the first getInstance call, and only when access is already
        // granted.
        if (NotificationListenerHelper.isListenerEnabled(context)) {
            NotificationListenerHelper.toggleListenerComponent(context);
        }else{
            Log.e("false" , "else");
        }
    }

    public synchronized static NotificationListenerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationListenerHelper(context);
        }
        return instance;
    }

    public static void toggleListenerComponent(Context context) {
        PackageManager pm = context.getPackageManager();
        // Disabling and then re-enabling the component makes the system drop the listener and bind
        // it again; DONT_KILL_APP keeps this process running meanwhile.
        pm.setComponentEnabledSetting(new ComponentName(context, FLNotificationListenerService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(context, FLNotificationListenerService.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    private static boolean isListenerEnabled(Context context) {
        // Matches by package name, so any listener in this package counts as enabled.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public void openListenerSettings(Context context) {
        if (!NotificationListenerHelper.isListenerEnabled(context)) {
            try {
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                // A missing settings activity, or a non-activity context without
                // FLAG_ACTIVITY_NEW_TASK, throws, and the empty catch ignores it.
                context.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }
}
