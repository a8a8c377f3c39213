/*
 * Implements every AdProvider factory method by returning null. As a result,
 * AdProvider.forName(FACEBOOK) hands back a provider whose views and interstitials are all null,
 * and callers must check the results before using them.
 */
package com.valnero.ads.facebook;

import android.content.Context;
import android.view.View;

import com.valnero.ads.AdCallback;
import com.valnero.ads.AdInterstitial;
import com.valnero.ads.AdProvider;

public class FacebookProvider extends AdProvider {
    @Override
    public View createAdView(Context context, String adUnitId, AdCallback callback) {
        return null;
    }

    @Override
    public View createBannerView(Context context, String adUnitId) {
        return null;
    }

    @Override
    public View createRectangleView(Context context, String adUnitId) {
        return null;
    }

    @Override
    public AdInterstitial createInterstitial(Context context, String adUnitId) {
        return null;
    }
}
