/*
 * Static helpers that read the installed version name and pass links, phone numbers and the call
 * log to other apps through implicit intents. Every launch goes through start, so callers may pass
 * any context and never see an exception for a missing handler.
 */
package app.selravio.flashlight.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.CallLog;

public class AppVersionHelper {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string rather than an exception.
            return "";
        }
    }

    public static void openLink(String url, Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the dialer with the number filled in; the app holds no CALL_PHONE grant.
     */
    public static void callContact(Context context, String number) {
        // The number is appended as given. For example, "5550100" gives tel:5550100.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * Opens the call log.
     */
    public static void openRightAction(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, CallLog.Calls.CONTENT_URI));
    }

    /**
     * A context other than an activity needs a new task.
     */
    private static void start(Context context, Intent intent) {
        // Without FLAG_ACTIVITY_NEW_TASK, startActivity from a service or application context
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the intent, the trace is printed and the caller carries on as if
            // nothing was started.
            e.printStackTrace();
        }
    }
}
