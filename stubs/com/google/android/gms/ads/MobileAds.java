// Stand-in for Google Mobile Ads' MobileAds: there is no ad service to set up, so initialize only records the app id.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String appId;

    public static void initialize(Context context, String applicationId) {
        // Sets up no SDK here; the context is ignored.
        appId = applicationId;
    }
}
