/*
 * Adapts a Google Mobile Ads InterstitialAd to the AdInterstitial contract. The constructor
 * creates the ad and installs one AdListener. That listener passes SDK events to whichever
 * AdCallback is set when the event arrives, so setCallback can be called before or after load.
 * load builds a default request and logs a request event. Load success is logged as a load event
 * and opening as a click event.
 */
package com.valnero.ads.admob;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valnero.ads.AdCallback;
import com.valnero.ads.AdInterstitial;
import com.valnero.ads.AdProvider;
import com.valnero.analytics.EventTracker;

public class AdmobInterstitial extends AdInterstitial {
    private InterstitialAd interstitialAd;
    private AdCallback listener;

    public AdmobInterstitial(Context context, String adId) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The callback is optional and may be set late, so every event checks for null
                // before forwarding it.
                if (AdmobInterstitial.this.listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (AdmobInterstitial.this.listener != null) {
                    listener.onAdFailed();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The load analytics event is logged only while a callback is set, whereas the
                // click event in onAdOpened is logged either way.
                if (AdmobInterstitial.this.listener != null) {
                    listener.onAdLoaded();

                    EventTracker.logAdEvent(AdProvider.ADMOB, AdProvider.INTER, AdProvider.AD_LOAD);
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                // Opening the ad is recorded as a click, with no callback notified.
                EventTracker.logAdEvent(AdProvider.ADMOB, AdProvider.INTER, AdProvider.AD_CLICK);
            }
        });

    }

    @Override
    public void load() {
        if (interstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);

            // One request event is logged for each load call, before its result is known.
            EventTracker.logAdEvent(AdProvider.ADMOB, AdProvider.INTER, AdProvider.AD_REQUEST);
        }
    }

    @Override
    public void setCallback(AdCallback callback) {
        this.listener = callback;
    }

    @Override
    public boolean isLoaded() {
        // Returns false when there is no ad object; otherwise it uses the SDK's loaded state.
        return interstitialAd != null ? interstitialAd.isLoaded() : false;
    }

    @Override
    public void show() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }
}
