/*
 * Shows a splash screen and then moves to FlashLightActivity. The stored "openTimes" count plus
 * one decides the path: when it is divisible by 3 an ad is shown and the delay grows from 2000 to
 * 6000 ms. initViews sets showAd and starts the timer, and initData builds the ad only when showAd
 * is set, so initViews must run first. Once the ad loads, the countdown view takes over and the
 * timer stops jumping. Ad failure, the countdown ending or a tap on the countdown each jump at
 * once.
 */
package app.selravio.flashlight.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import app.selravio.flashlight.base.IBaseActivity;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.view.CountDownView;
import app.selravio.flashlight.cache.PreferenceFacade;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnero.ads.AdCallback;
import com.valnero.ads.AdProvider;

public class SplashActivity extends IBaseActivity {

    @BindView(R.id.layout_admob)
    FrameLayout admobLayout;
    @BindView(R.id.countdownview)
    CountDownView countdownview;

    /**
     * Delay in milliseconds before the timer moves on; 6000 on ad opens.
     */
    private int splashDelay = 2000;
    /**
     * Set when the ad loads; after that the timer's runnable returns, and the countdown listener
     * does the navigation instead.
     */
    private boolean countdownShown = false;
    private boolean showAd = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        // The stored count plus one is this open. For example, a stored 2 gives openCount = 3, which shows
        // the ad with a 6000 ms delay.
        int openCount = PreferenceFacade.getInstance(getApplicationContext()).getInt("openTimes", 0);
        openCount += 1;

        // A stored 0 gives 1, which is not divisible by 3, so there is no ad and the delay stays
        // 2000 ms.
        showAd = openCount % 3 == 0;

        if (showAd) splashDelay = 6000;
        // This Handler is not kept or cleared, so the runnable can still fire after the activity
        // has finished; jump2Main's isFinishing check turns that call into a no-op.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (countdownShown) return;
                jump2Main();
            }
        }, splashDelay);
    }

    @Override
    public void initData() {

        if (showAd) {
            View admobView = AdProvider.forName(AdProvider.ADMOB).createAdView(this, "YOUR_SPLASH_AD_UNIT_ID", new AdCallback() {
                @Override
                public void onAdFailed() {
                    jump2Main();
                }

                @Override
                public void onAdLoaded() {
                    // The countdown view can be null once unbind has cleared it, and the ad
                    // callback may still arrive after that.
                    if (countdownview != null) {
                        countdownShown = true;
                        countdownview.setVisibility(View.VISIBLE);
                        countdownview.startCountDown();
                        countdownview.setAddCountDownListener(new CountDownView.OnCountDownListener() {
                            @Override
                            public void onCountDownFinished() {
                                jump2Main();
                            }
                        });
                    }
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {
                }
            });
            admobLayout.addView(admobView);
            admobLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called on countdown click, countdown finish, ad failure or the timer. The first call navigates
     * and finishes; a later one (the countdown ending after a click) does nothing.
     */
    @OnClick({R.id.countdownview})
    public void jump2Main() {
        // isFinishing is true once finish has been called, which is what stops the second and
        // later calls here.
        if (isFinishing()) return;
        navigateTo(FlashLightActivity.class);
        finish();
        overridePendingTransition(R.anim.splash_enter, R.anim.splash_exit);
    }

}
