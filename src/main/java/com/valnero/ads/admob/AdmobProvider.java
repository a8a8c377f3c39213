/*
 * Builds AdMob inline ad views for the AdProvider factory methods and wraps interstitials in
 * AdmobInterstitial. Every view goes through createSizedAdView, which starts loading at once, so
 * the returned view is already requesting an ad when the caller adds it to a layout. All view
 * events are logged with the banner ad type, including the medium rectangle used by createAdView
 * and createRectangleView.
 */
package com.valnero.ads.admob;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valnero.ads.AdCallback;
import com.valnero.ads.AdInterstitial;
import com.valnero.ads.AdProvider;
import com.valnero.analytics.EventTracker;

public class AdmobProvider extends AdProvider {

    /**
     * The unit id, listener and size are all set before loadAd, so the request has them and the
     * listener sees the first result. callback may be null, and each event checks it.
     */
    public View createSizedAdView(Context context, String adUnitId, AdSize adSize, AdCallback callback) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The load event is logged before the callback runs, so it is recorded even if the
                // callback throws.
                EventTracker.logAdEvent(ADMOB, BANNER, AD_LOAD);

                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }

            @Override
            public void onAdOpened() {
                // Opening the ad is counted as a click.
                EventTracker.logAdEvent(ADMOB, BANNER, AD_CLICK);

                if (callback != null) {
                    callback.onAdOpened();
                }
            }

            @Override
            public void onAdClosed() {
                if (callback != null) {
                    callback.onAdClosed();
                }
            }
        });

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        // One request event is logged for each view created.
        EventTracker.logAdEvent(ADMOB, BANNER, AD_REQUEST);

        return adView;
    }

    @Override
    public View createAdView(Context context, String adUnitId, AdCallback callback) {
        return createSizedAdView(context, adUnitId, AdSize.MEDIUM_RECTANGLE, callback);
    }

    @Override
    public View createBannerView(Context context, String adUnitId) {
        // Without a callback, the caller cannot observe load results for banner or rectangle
        // views.
        return createSizedAdView(context, adUnitId, AdSize.BANNER, null);
    }

    @Override
    public View createRectangleView(Context context, String adUnitId) {
        return createSizedAdView(context, adUnitId, AdSize.MEDIUM_RECTANGLE, null);
    }

    @Override
    public AdInterstitial createInterstitial(Context context, String adUnitId) {
        return new AdmobInterstitial(context, adUnitId);
    }
}
