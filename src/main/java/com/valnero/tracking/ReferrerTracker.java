/*
 * Reports install attribution events to a caller-given URL through EventTracker. One path reads a
 * "referrer" extra from an Intent. The other asks ReferrerHelper for the install referrer and
 * sends an event on both success and failure. Each path builds a map holding the fixed "aid" value
 * and the caller's params, and the order of puts decides which value wins when keys collide.
 */
package com.valnero.tracking;

import android.content.Context;
import android.content.Intent;

import com.valnero.referrer.ReferrerDetails;
import com.valnero.referrer.ReferrerHelper;
import com.valnero.referrer.ReferrerListener;

import java.util.HashMap;

public class ReferrerTracker {
    public static void trackReferrerIntent(Context context, Intent intent, final String eventUrl, final HashMap<String, String> params) {
        // With no "referrer" extra, nothing is sent.
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            String insrc = TrackingUtils.getInstallerPackage(context);
            String itime = TrackingUtils.getFirstInstallTime(context);
            HashMap<String, String> arg = new HashMap<>();
            arg.put("referrer", referrer);
            // params are added after "referrer" but before "aid", "insrc" and "itime", so params
            // can replace the referrer but not those three keys.
            arg.putAll(params);
            arg.put("aid", "1098");
            // insrc can be null when the installer is unknown; buildQueryString then drops that
            // pair.
            arg.put("insrc", insrc);
            // On this path itime is PackageInfo.firstInstallTime in milliseconds, while the
            // referrer path sends seconds.
            arg.put("itime", itime);
            EventTracker.sendEvent(context, eventUrl, arg);
        }
    }

    public static void trackInstallReferrer(final Context context, String referrerEvent, final String eventUrl, final HashMap<String, String> params) {
        ReferrerHelper mReferrer = ReferrerHelper.getInstance(context);
        if (mReferrer != null) {
            mReferrer.fetchReferrer(new ReferrerListener() {
                @Override
                public void onFailure() {
                    HashMap<String, String> arg = new HashMap<>();
                    arg.put("aid", "1098");
                    // params come after "aid", so a caller "aid" of "7" is sent instead of "1098".
                    arg.putAll(params);
                    EventTracker.sendEvent(context, eventUrl, arg);
                }

                @Override
                public void onReferrerReceived(ReferrerDetails referrerDetails) {
                    final String referrer = referrerDetails.referrer;
                    final long clickTime = referrerDetails.clickTime;
                    final long installTime = referrerDetails.installTime;

                    HashMap<String, String> arg = new HashMap<>();
                    arg.put("referrer", referrer);
                    arg.put("ctime", String.valueOf(clickTime));
                    arg.put("itime", String.valueOf(installTime));
                    arg.put("aid", "1098");
                    // params are added last and override every key set above.
                    arg.putAll(params);
                    EventTracker.sendEvent(context, eventUrl, arg);
                }
            });
        }
    }
}
