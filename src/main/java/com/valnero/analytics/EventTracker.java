/*
 * Wraps Firebase Analytics and Bugly crash reporting behind static methods. initTracking must run
 * first, because until it stores the FirebaseAnalytics instance, logEvent and logAdEvent silently
 * drop events. Bugly uploads reports only from the main process, which is found by comparing the
 * name read from /proc/<pid>/cmdline with the package name.
 */
package com.valnero.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class EventTracker {
    /**
     * Reads the first line of the process's cmdline file. The arguments in that file are
     * NUL-separated, and trim strips trailing NULs because it removes every char at or below
     * space. The method returns null on any failure or on an empty file.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public static void initTracking(Context context, String tencentAppId, boolean debuggable) {
        analytics = FirebaseAnalytics.getInstance(context);

        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Upload is allowed when the name is unknown or equals the package name. A secondary
        // process such as pkg:remote is therefore excluded.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 参数3表示当前的应用是否处于debug状态
        CrashReport.initCrashReport(context.getApplicationContext(), tencentAppId, debuggable, strategy);
    }

    public  static String AD_EVENT = "ad_event";    // 广告逻辑事件

    /**
     * Events logged before initTracking are discarded, not queued.
     */
    public static void logEvent(String eventName, Bundle bundle) {
        if (analytics != null) {
            analytics.logEvent(eventName, bundle);
        }
    }

    /**
     * Example: logAdEvent(ADMOB, INTER, AD_LOAD) sends ad_event with manage_type=admob,
     * ad_type=inter and ad_action=ad_load.
     */
    public static void logAdEvent(String manageType, String adType, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("manage_type", manageType);
        bundle.putString("ad_type", adType);
        bundle.putString("ad_action", action);

        logEvent(AD_EVENT, bundle);
    }

    private static FirebaseAnalytics analytics;
}
