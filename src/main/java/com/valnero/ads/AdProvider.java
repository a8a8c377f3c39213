/*
 * Picks an ad network implementation by name and declares the factory methods each network
 * supplies for inline views and interstitials. forName returns one of two shared static instances,
 * and any name it does not recognise falls back to the AdMob one. initialize starts the Mobile Ads
 * SDK with the app id. The string constants give the network, ad type and action values that are
 * passed as analytics parameters.
 */
package com.valnero.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.valnero.ads.admob.AdmobProvider;
import com.valnero.ads.facebook.FacebookProvider;

public abstract class AdProvider {
    public static String ADMOB = "admob";
    public static String FACEBOOK = "facebook";

    /**
     * name must not be null, because equals is called on it and a null name throws
     * NullPointerException.
     */
    public static AdProvider forName(String name) {
        if (name.equals(ADMOB)) {
            return admobProvider;
        } else if (name.equals(FACEBOOK)) {
            return facebookProvider;
        }
        return admobProvider;
    }

    public static void initialize(Context context, String admobAppId) {
        MobileAds.initialize(context, admobAppId);
    }

    public static String NATIVE = "native";    // 原生广告
    public static String INTER = "inter";      // 插屏广告
    public static String BANNER = "banner";     // banner广告
    public static String AD_REQUEST = "ad_request";     // 请求广告
    public static String AD_LOAD = "ad_load";           // 广告加载成功
    public static String AD_CLICK = "ad_click";         // 广告点击

    public abstract View createAdView(Context context, String adUnitId, AdCallback callback);

    public abstract View createBannerView(Context context, String adUnitId);

    public abstract View createRectangleView(Context context, String adUnitId);

    public abstract AdInterstitial createInterstitial(Context context, String adUnitId);

    /**
     * Both providers are created once, when the class loads, and every forName caller gets the
     * same shared instance.
     */
    private static AdmobProvider admobProvider = new AdmobProvider();
    private static FacebookProvider facebookProvider = new FacebookProvider();
}
