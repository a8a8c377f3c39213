/*
 * Shows a full-screen summary after a phone call. Received calls show a duration and missed calls
 * show the current hour and minute. The caller is shown by contact name from ContactsCache when
 * the number matches a key, else by the raw number. initData fills the labels from the intent
 * extras, registers a receiver for ACTION_CLOSE_SYSTEM_DIALOGS, then sets up ads: a banner goes
 * into admobLayout first, and if it fails a native ad is added to the same container. The close
 * button, the back key, a home-key broadcast and opening the banner ad each end the screen, and
 * onDestroy undoes the receiver registration.
 */
package app.selravio.flashlight.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.selravio.flashlight.ads.AdLoaderFactory;
import app.selravio.flashlight.base.IBaseActivity;
import app.selravio.flashlight.util.AppVersionHelper;
import app.selravio.flashlight.util.ContactsCache;
import app.selravio.flashlight.util.TimeUtil;
import app.selravio.flashlight.pro.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.b.a.c_2;
import com.bumptech.glide.Glide;
import com.valnero.ads.AdCallback;
import com.valnero.ads.AdProvider;
import com.valnero.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CallInfoActivity extends IBaseActivity {
    @BindView(R.id.tv_call_type)
    TextView tv_call_state;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_duration_time)
    TextView tv_duration_time;
    @BindView(R.id.layout_admob)
    FrameLayout admobLayout;

    private String phoneNumber;
    private HomeKeyReceiver homeKeyReceiver;

    @Override
    public int getLayoutId() {
        // requestWindowFeature has to run before the content view is set, so these window flags
        // only take effect if getLayoutId is called before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_call_info;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // If there are no extras, the text views keep their layout text and phoneNumber stays
        // null.
        Bundle extras = getIntent().getExtras();
        ContactsCache contactsCache = ContactsCache.getInstance(getApplicationContext());
        contactsCache.loadContacts();
        Map<String, String> map = contactsCache.getContacts();
        if (extras != null) {
            // getBoolean returns false for a missing key, so an intent without "state" is shown as
            // a missed call.
            boolean mode = extras.getBoolean("state");
            // A missing or null "num" becomes "", so callers of AppVersionHelper.callContact never get
            // null from a shown call.
            phoneNumber = extras.getString("num", "");
            if (mode) {
                // A missing "time" reads as 0 and is passed to formatDuration unchanged.
                int time = extras.getInt("time");
                tv_call_state.setText(R.string.Received_Calls);
                tv_duration_time.setText(StringUtils.concat(getString(R.string.call_duration), TimeUtil.getInstance().formatDuration(time)));
            } else {
                tv_call_state.setText(R.string.Missed_call);
                tv_duration_time.setText(StringUtils.concat(getString(R.string.caller_time), TimeUtil.getInstance().getHourMinute()));
            }
            // The lookup is an exact string match, so a number stored with different spacing or
            // prefix than the extra is shown raw rather than by name.
            if (map.containsKey(phoneNumber)) {
                tv_contact.setText(map.get(phoneNumber));
            } else {
                tv_contact.setText(phoneNumber);
            }
        }
        // Registered on every initData run; the matching unregister happens in onDestroy.
        homeKeyReceiver = new HomeKeyReceiver();
        registerReceiver(homeKeyReceiver, new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        initAds();
    }

    /**
     * Stays null until initAds runs, which is why onDestroy checks it before use.
     */
    com.b.c.b.b_2 adLoader = null;

    protected void initAds() {
        // The loader is created before the banner request so that the failure callback can reach
        // it through loadNativeAd.
        adLoader = AdLoaderFactory.create(this, "YOUR_PLACEMENT_ID", 5);
        adLoader.a();

        // The banner view is added to admobLayout right away, before it has loaded.
        View adView = AdProvider.forName(AdProvider.ADMOB).createAdView(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdCallback() {
            @Override
            public void onAdFailed() {
                // Falls back to the native ad
                loadNativeAd();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
                // Opening the ad closes this screen and moves the whole task to the background.
                finish();
                moveTaskToBack(true);
            }

            @Override
            public void onAdClosed() {

            }
        });
        admobLayout.addView(adView);

    }

    private void loadNativeAd() {
        adLoader.a(new c_2() {
            @Override
            public void a() {

            }

            @Override
            public void a(com.b.a.a_2 ad) {

            }

            @Override
            public void a(List<com.b.a.a_2> list) {
                // A null or empty list adds nothing; from a longer list only the first ad is
                // shown.
                if (list != null && list.size() > 0) {
                    com.b.a.a_2 ad = list.get(0);
                    // Inflated with attachToRoot false so it takes layout params from admobLayout
                    // but is added only after it is filled in.
                    View view = LayoutInflater.from(CallInfoActivity.this).inflate(R.layout.mobpower_native_ads_phone, admobLayout, false);
                    ImageView nativeAdIcon = view.findViewById(R.id.nativeAdIcon);
                    TextView nativeAdTitle = view.findViewById(R.id.nativeAdTitle);
                    TextView nativeAdBody = view.findViewById(R.id.nativeAdBody);
                    TextView nativeAdCallToAction = view.findViewById(R.id.nativeAdCallToAction);
                    ImageView nativeAdMainImage = view.findViewById(R.id.nativeAdMainImage);
                    Glide.with(CallInfoActivity.this).load(ad.g()).into(nativeAdIcon);
                    Glide.with(CallInfoActivity.this).load(ad.f()).into(nativeAdMainImage);
                    nativeAdTitle.setText(ad.c());
                    nativeAdBody.setText(ad.d());
                    // An empty or null call-to-action text falls back to "Install".
                    nativeAdCallToAction.setText(TextUtils.isEmpty(ad.i()) ? "Install" : (ad.i()));
                    // The main image is not in this list; only body, title, icon and
                    // call-to-action are passed with the ad.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdBody);
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeAdCallToAction);
                    adLoader.a(ad, view, clickableViews);
                    // The failed banner view is still in the FrameLayout, so this view is stacked
                    // above it.
                    admobLayout.addView(view);
                }
            }

            @Override
            public void a(com.b.a.b_2 adError) {

            }

            @Override
            public void b(com.b.a.a_2 ad) {

            }

            @Override
            public void c(com.b.a.a_2 ad) {

            }
        });
        adLoader.b();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // the null check covers an activity destroyed before initData ran.
        if (homeKeyReceiver != null)
            unregisterReceiver(homeKeyReceiver);
        if (adLoader != null)
            adLoader.c();
    }

    // Closes the screen when the home key is pressed
    private class HomeKeyReceiver extends BroadcastReceiver {
        private final String homeKeyValue = "homekey";
        private final String reasonKey = "reason";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                // TextUtils.equals treats a null reason as unequal, so broadcasts without a reason
                // are ignored.
                if (TextUtils.equals(homeKeyValue, reason)) {
                    finish();
                }
            }
        }
    }

    @OnClick({R.id.img_close, R.id.tv_call_back, R.id.tv_call_history})
    public void onViewClicked(View view) {
        // Each case finishes the screen before acting; call back dials the stored phoneNumber and
        // history hands off to AppVersionHelper.openRightAction.
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                moveTaskToBack(true);
                break;
            case R.id.tv_call_back:
                finish();
                AppVersionHelper.callContact(this, phoneNumber);
                break;
            case R.id.tv_call_history:
                finish();
                AppVersionHelper.openRightAction(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                moveTaskToBack(true);
                break;

            default:
                break;
        }
        // The key event still goes to super, so the default back handling runs after this finish.
        return super.onKeyDown(keyCode, event);
    }
}
