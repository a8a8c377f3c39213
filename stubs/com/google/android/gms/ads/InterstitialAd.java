// Stand-in for Google Mobile Ads' InterstitialAd: a load reports loaded; show() fills the screen with a grey "Ad" dialog, a tap reports opened, and dismissing it reports closed.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always reports loaded, even without a network or an ad unit id, unlike the library, which
     * can fail to load.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        // An ad is shown once; it must be loaded again to show again.
        loaded = false;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView adText = new TextView(context);
        adText.setText("Ad");
        adText.setGravity(Gravity.CENTER);
        adText.setTextColor(Color.WHITE);
        adText.setBackgroundColor(Color.GRAY);
        adText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened is reported only on a tap here, unlike the library, which reports it as
                // soon as the ad covers the screen.
                if (adListener != null) {
                    adListener.onAdOpened();
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(adText);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        dialog.show();
    }
}
