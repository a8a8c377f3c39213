/*
 * Collects device and app details and encodes them as a URL query string for tracking requests,
 * and decides whether a request should be attempted. buildQueryString writes the caller's pairs
 * first. It then adds the Android ID, OS level, build fields, screen orientation and density,
 * network country and operator, and the package name. The TelephonyManager is looked up once and
 * kept in a static field. The remaining helpers return empty, zero or null fallbacks instead of
 * throwing.
 */
package com.valnero.tracking;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Map;

public class TrackingUtils {
    private static TelephonyManager telephonyManager = null;

    public static String getAndroidId(Context context) {
        String androidId = null;
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    /**
     * Map iteration order decides the order of the caller's pairs. For {"aid":"1098"} the result
     * starts "aid=1098&udid=" and ends with the package pair and a trailing "&". context must be
     * non-null, since the orientation and density lines dereference it.
     */
    public static String buildQueryString(Context context, Map<String, String> arg) {
        StringBuilder query = new StringBuilder();

        if (arg != null) {
            for (String key: arg.keySet()) {
                appendParam(query, key, arg.get(key));
            }
        }

        appendParam(query, "udid", getAndroidId(context));
        appendParam(query, "osv", String.valueOf(Build.VERSION.SDK));
        appendParam(query, "dmf", Build.MANUFACTURER);
        appendParam(query, "dml", Build.MODEL);
        appendParam(query, "dpd", Build.PRODUCT);
        appendParam(query, "so", String.valueOf(context.getResources().getConfiguration().orientation));
        appendParam(query, "ds", String.valueOf(context.getResources().getDisplayMetrics().density));

        // The first context to reach here supplies the TelephonyManager used by all later calls.
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }

        appendParam(query, "icc", telephonyManager.getNetworkCountryIso());
        appendParam(query, "cn", telephonyManager.getNetworkOperatorName());
        appendParam(query, "pk", getAppPackageName(context));
        return query.toString();
    }

    /**
     * Strips all whitespace, not just the ends: " com.a b " becomes "com.ab". Null, empty or
     * all-whitespace input yields defaultValue.
     */
    private static String trimOrDefault(String text, String defaultValue) {
        if (TextUtils.isEmpty(text)) {
            text = defaultValue;
        }
        text = text.replaceAll("\\s", "");
        if (TextUtils.isEmpty(text)) {
            text = defaultValue;
        }
        return text;
    }

    /**
     * Pairs with an empty key or a null value are skipped. Only the value is percent-encoded, and
     * every pair ends with "&".
     */
    public static void appendParam(StringBuilder query, String key, String value) {
        if (key == null || key.length() == 0) {
            return;
        }
        if (value == null) {
            return;
        }
        query.append(key);
        query.append("=");
        query.append(Uri.encode(value));
        query.append("&");
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        if (context == null) {
            available = false;
        } else if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_DENIED) {
            available = false;
        } else if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_DENIED) {
            // Network state cannot be checked, so assume it is available
            available = true;
        } else {
            // getActiveNetworkInfo returns null when no network is active; the resulting
            // NullPointerException is caught and leaves available false.
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                available = activeNetworkInfo.isConnected();
            } catch (NullPointerException ignored) {

            }
        }
        return available;
    }

    public static String getInstallerPackage(Context context) {
        String installer = "";
        try {
            String packageName = getAppPackageName(context);
            // getInstallerPackageName can return null, so callers can receive null even though the
            // default is "".
            installer = context.getPackageManager().getInstallerPackageName(packageName);
        } catch (Exception ignored) {

        }
        return installer;
    }

    public static String getFirstInstallTime(Context context) {
        long firstInstallTime = 0;
        try {
            firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception ignored) {

        }
        // Returns "0" when the package info cannot be read; otherwise the value is milliseconds
        // since the epoch.
        return String.valueOf(firstInstallTime);
    }

    private static String getAppPackageName(Context context) {
        String packageName = context.getPackageName();
        packageName = trimOrDefault(packageName, "");
        return packageName;
    }
}
