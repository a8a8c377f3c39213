// Stand-in for the support library's NotificationManagerCompat: the packages granted notification access, from the secure setting.
package android.support.v4.app;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import java.util.HashSet;
import java.util.Set;

public class NotificationManagerCompat {

    public static Set<String> getEnabledListenerPackages(Context context) {
        // New set per call; the library reuses a cached set until the setting changes.
        Set<String> packages = new HashSet<>();
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (enabled != null) {
            for (String name : enabled.split(":")) {
                ComponentName component = ComponentName.unflattenFromString(name);
                if (component != null) {
                    packages.add(component.getPackageName());
                }
            }
        }
        return packages;
    }
}
