/*
 * Shows the chosen LED text and color full screen at full brightness, reading both from the Intent
 * extras that LedScrollerActivity.openLed puts there. An interstitial ad is loaded when the data
 * is set up. Back shows that ad if it has loaded and closes the screen when the ad is closed;
 * otherwise back behaves normally.
 */
package app.selravio.flashlight.ui.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.selravio.flashlight.base.AppColors;
import app.selravio.flashlight.base.IBaseActivity;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.view.LedColorView;

import butterknife.BindView;

import com.valnero.ads.AdCallback;
import com.valnero.ads.AdInterstitial;
import com.valnero.ads.AdProvider;

public class LedShowActivity extends IBaseActivity {

    @BindView(R.id.led_show)
    LedColorView ledColorView;

    AdInterstitial interstitialAd;

    /**
     * 初始化布局文件
     *
     * @return 布局文件ID
     */
    @Override
    public int getLayoutId() {
        // The window feature and fullscreen flag are set here because requestWindowFeature only
        // takes effect before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
        return R.layout.activity_ledshow;
    }

    @Override
    protected void initViews() {
        // With no extras the screen closes at once; with extras, a missing key falls back to empty
        // text or to yellow.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String text = bundle.getString("LED_TEXT", "");
            int color = bundle.getInt("LED_TEXT_COLOR", AppColors.YELLOW);
            ledColorView.setLEDContent(text);
            ledColorView.setLEDTextColor(color);
        } else {
            finish();
        }
    }

    @Override
    protected void initData() {
        interstitialAd = AdProvider.forName(AdProvider.ADMOB).createInterstitial(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.load();
    }

    @Override
    public void onBackPressed() {
        // 如果广告加载成功则显示插屏广告并不执行onBackPressed()
        // 否则直接关闭当前页面
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            super.onBackPressed();
        } else {
            // Of the callbacks, only onAdClosed acts: it finishes the screen in place of the back
            // handling that was skipped.
            interstitialAd.show();
            interstitialAd.setCallback(new AdCallback() {
                @Override
                public void onAdClosed() {
                    finish();
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdFailed() {
                }
            });
        }
    }
}
