/*
 * Main flashlight screen: a slide switch turns the flash on or off through FlashBlinker, and a
 * looping wheel of gears picks steady light, SOS or one of three blink speeds. selectedGear and
 * lightOn are the shared state; the wheel's scroll listener and the slide listener both read them
 * and restart FlashBlinker in the chosen mode. A side drawer and its list open the other feature
 * screens. initViews also counts launches in the openTimes preference, asks for permissions and
 * starts the call and main services. initData shows a banner ad, reports the install referrer and
 * loads server and remote config values into PreferenceFacade. The launch count later decides
 * whether the tip panel or the comments dialog appears.
 */
package app.selravio.flashlight.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.selravio.flashlight.app.FlashApplication;
import app.selravio.flashlight.base.IBaseActivity;
import app.selravio.flashlight.http.HttpUtil;
import app.selravio.flashlight.http.IDataService;
import app.selravio.flashlight.http.RxSchedulers;
import app.selravio.flashlight.http.SwitchState;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.service.CallStateService;
import app.selravio.flashlight.service.MainService;
import app.selravio.flashlight.ui.adapter.FunAdapter;
import app.selravio.flashlight.ui.adapter.GearAdapter;
import app.selravio.flashlight.ui.fragment.CommentsDialog;
import app.selravio.flashlight.ui.view.SlideImageView;
import app.selravio.flashlight.ui.view.wheelrecyclerview.WheelRecyclerView;
import app.selravio.flashlight.ui.view.wheelrecyclerview.WheelViewMode;
import app.selravio.flashlight.util.AppVersionHelper;
import app.selravio.flashlight.util.FlashBlinker;
import app.selravio.flashlight.cache.PreferenceFacade;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valnero.tracking.ReferrerTracker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Main screen with the flashlight switch, the blink-mode wheel and the navigation drawer.
 */
public class FlashLightActivity extends IBaseActivity implements BaseQuickAdapter
        .OnItemClickListener {


    /**
     * Assigned in initViews before requestContactPermissions, whose callbacks write to it.
     */
    private PreferenceFacade prefs;


    @BindView(R.id.img_switch)
    SlideImageView img_switch;

    @BindView(R.id.img_arrow)
    ImageView img_arrow;

    @BindView(R.id.tv_app_version)
    TextView tv_app_version;

    @BindView(R.id.layout_drawer)
    DrawerLayout layout_drawer;


    @BindView(R.id.layout_tips)
    RelativeLayout layout_tips;

    @BindView(R.id.rv_fun)
    RecyclerView rv_fun;

    @BindView(R.id.container)
    RelativeLayout layout_container;


    private FunAdapter funAdapter;

    @BindView(R.id.circleRecyclerView)
    WheelRecyclerView circleRecyclerView;

    @BindView(R.id.layout_admob)
    FrameLayout admobLayout;

    private boolean lightOn = false;

    /**
     * Labels on the gear wheel. The switch statements below match on these exact strings, so a
     * label change must be made in every one of them.
     */
    private String[] gearValues = new String[]{"SOS","0","1","2","3"};

    /**
     * Label of the gear at the wheel's centre. It starts as "0", which means steady light.
     */
    private String selectedGear = "0";

    /**
     * Launch count, read from and written back to the openTimes preference in initViews; it is 1
     * on the very first launch.
     */
    private int openTimes = 0;

    private FirebaseRemoteConfig remoteConfig;

    /**
     * Limits the comments dialog to one showing per activity instance.
     */
    private boolean commentsShown = false;


    /**
     * Handles the menu button, the drawer's navigation entries and the tip panel's two buttons.
     * tv_open_cs both opens the call screen settings and hides the tip.
     */
    @OnClick({R.id.img_main_menu, R.id.tv_navi_call, R.id.tv_navi_led, R.id.tv_navi_screen, R.id
            .tv_navi_product,R.id.tv_open_cs,R.id.img_tips_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_main_menu:
                layout_drawer.openDrawer(Gravity.START);
                break;

            case R.id.tv_navi_call:
                navigateTo(CallScreenStyleActivity.class);
                break;
            case R.id.tv_navi_led:
                navigateTo(LedScrollerActivity.class);
                break;

            case R.id.tv_navi_screen:
                navigateTo(ScreenStyleActivity.class);
                break;

            case R.id.tv_navi_product:
                navigateTo(LightClockActivity.class);
                break;
            case R.id.tv_open_cs:
                navigateTo(CallScreenStyleActivity.class);
                layout_tips.setVisibility(View.GONE);
                break;

            case R.id.img_tips_close:
                layout_tips.setVisibility(View.GONE);
                break;
        }
        // The navigation entries sit in the drawer, which closes behind the screen they open.
        if (view.getId() != R.id.img_main_menu) layout_drawer.closeDrawers();
    }

    /**
     * Asks for contact and phone state permissions together and records the outcome in
     * is_permission_allow as 1 or 0.
     */
    private void requestContactPermissions() {
        requestPermissions(new PermissionCallback() {
            @Override
            public void onGranted() {
                prefs.setInt("is_permission_allow",1);
            }

            @Override
            public void onDenied() {
                prefs.setInt("is_permission_allow",0);
            }
        }, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE);
    }

    private void loadRemoteConfig( ) {

        // Fetches the switch state through Retrofit, with the stream passed through
        // RxSchedulers.compose. Only onNext acts, handing the result to handleSwitchState, so a
        // failed call leaves the earlier stored values in place.
        HttpUtil.getInstance().getRetrofit().create(IDataService.class).getSwitchState().compose
                (RxSchedulers.<SwitchState>compose()).subscribe(new Observer<SwitchState>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SwitchState switchState) {
                handleSwitchState(switchState);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // Copies pCallReminder from the default shared preferences into PreferenceFacade, with
        // false as the value when it is unset.
        boolean pCallReminder = PreferenceManager.getDefaultSharedPreferences
                (FlashApplication.getAppContext()).getBoolean("pCallReminder", false);

        prefs.setBoolean("pCallReminder", pCallReminder);

        remoteConfig = FirebaseRemoteConfig.getInstance();

        // The listener is bound to this activity, so it is removed once the activity stops. On
        // success the fetched values are activated first, so the two getters read the new values
        // rather than the previous ones.
        remoteConfig.fetch().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                    boolean cleanNotification = remoteConfig.getBoolean("clean_notification_enable");
                    prefs.setBoolean("clean_notification_enable", cleanNotification);

                    long cleanInterval = remoteConfig.getLong("clean_show_interval");
                    prefs.setLong("clean_show_interval",cleanInterval);
                }
            }
        });
    }


    private void handleSwitchState(SwitchState switchState) {
        prefs.setInt("call_answer_state", switchState.getConfig().getPhoneAnswer());
        prefs.setInt("call_hang_state", switchState.getConfig().getPhoneHang());
        // The null check covers the bound field having been cleared before the response arrives.
        // The tip panel appears only when the server's showTip is 1 and this is the first launch
        // (openTimes 1), so showTip 1 on the second launch hides it.
        if (layout_tips != null) {
            if (switchState.getConfig().getShowTip() == 1&&openTimes == 1) {
                layout_tips.setVisibility(View.VISIBLE);
            } else {
                layout_tips.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flashlight;
    }

    @Override
    protected void initViews() {
        tv_app_version.setText("version:\t" + AppVersionHelper.getVersionName(this));
        layout_drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if(layout_tips.getVisibility()==View.VISIBLE){
                    layout_tips.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        String setting = getString(R.string.settings);
        String call_screen = getString(R.string.call_screen);
        String led_scroller = getString(R.string.led_scroller);
        String screen_light = getString(R.string.screen_light);
        String light_clock = getString(R.string.light_clock);


        // Order matters: onItemClick maps positions 0 to 4 onto these entries, and onResume
        // rebinds position 1, the call screen entry.
        String[] titles = {setting, call_screen,  led_scroller, screen_light,light_clock};

        requestPermission(Manifest.permission.CAMERA);

        rv_fun.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        funAdapter = new FunAdapter(titles);
        rv_fun.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener(this);


        //circle recyclerview implementation.

        circleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        circleRecyclerView.setViewMode(new WheelViewMode());
        circleRecyclerView.setNeedLoop(true);
        circleRecyclerView.setNeedCenterForce(true);
        GearAdapter adapter = new GearAdapter(this,Arrays.asList(gearValues));
        circleRecyclerView.setAdapter(adapter);

        circleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The centre item is read only when scrolling stops. It is scrolled fully into the
                // middle, and its first child must be the TextView that holds the gear label.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    LinearLayout linearLayout = (LinearLayout)circleRecyclerView.findCenterView();
                    circleRecyclerView.smoothScrollToView(linearLayout);
                    TextView textView = (TextView) linearLayout.getChildAt(0);
                    selectedGear = textView.getText().toString();
                    // With the light off, the new gear is only remembered, and onSlideStart
                    // applies it at the next switch-on. With the light on, the old mode is stopped
                    // before the new one starts. The value passed to startBlinking falls as the
                    // gear number rises: 600, 400, 200, with 300 for SOS.
                    if(lightOn) {
                        FlashBlinker.getInstance(FlashLightActivity.this).stopBlinking();
                        switch (selectedGear) {
                            case "SOS":
                                FlashBlinker.getInstance(FlashLightActivity.this).startBlinking(300);
                                break;
                            case "0":
                                FlashBlinker.getInstance(FlashLightActivity.this).turnOn();
                                break;
                            case "1":
                                FlashBlinker.getInstance(FlashLightActivity.this).startBlinking(600);
                                break;
                            case "2":
                                FlashBlinker.getInstance(FlashLightActivity.this).startBlinking(400);
                                break;
                            case "3":
                                FlashBlinker.getInstance(FlashLightActivity.this).startBlinking(200);
                                break;
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        adapter.setListener(new GearAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Tapping a gear scrolls it to the centre, and the scroll listener then selects it
                // once scrolling goes idle.
                circleRecyclerView.smoothScrollToView(view);

            }
        });



        // onSlideEnd flips the light each time a slide completes: when off it calls onSlideStart,
        // and when on it calls onSlideOff. Both update lightOn and the switch and arrow images.
        img_switch.setOnSlideListener(new SlideImageView.OnSlideListener() {

            public void onSlideStart() {
                lightOn = true;
                // Any running blink pattern is stopped before the selected gear's mode starts.
                FlashBlinker.getInstance(FlashLightActivity.this).stopBlinking();
                switch (selectedGear) {
                    case "SOS":
                        FlashBlinker.getInstance(FlashLightActivity.this).startBlinking(300);
                        break;
                    case "0":
                        FlashBlinker.getInstance(FlashLightActivity.this).turnOn();
                        break;
                    case "1":
                        FlashBlinker.getInstance(FlashLightActivity.this).startBlinking(600);
                        break;
                    case "2":
                        FlashBlinker.getInstance(FlashLightActivity.this).startBlinking(400);
                        break;
                    case "3":
                        FlashBlinker.getInstance(FlashLightActivity.this).startBlinking(200);
                        break;
                }
                img_switch.setImageResource(R.drawable.img_switch_open);
                img_arrow.setImageResource(R.drawable.img_arrow_force);
            }

            public void onSlideOff() {
                lightOn = false;
                // Steady light ("0") is turned off, while the blink gears stop blinking instead.
                switch (selectedGear) {
                    case "0":
                        FlashBlinker.getInstance(FlashLightActivity.this).turnOff();
                        break;
                    case "SOS":
                    case "1":
                    case "2":
                    case "3":
                        FlashBlinker.getInstance(FlashLightActivity.this).stopBlinking();
                }
                img_switch.setImageResource(R.drawable.img_switch_close);
                img_arrow.setImageResource(R.drawable.img_arrow_normal);
            }

            @Override
            public void onSlideEnd() {
                if (lightOn) {
                    onSlideOff();
                } else {
                    onSlideStart();
                }

            }
        });

        // Each run of initViews raises the stored launch count by one, so the first launch stores
        // 1 and the fifth stores 5.
        prefs = PreferenceFacade.getInstance(getApplicationContext());
        openTimes = prefs.getInt("openTimes",0);
        openTimes++;
        prefs.setInt("openTimes",openTimes);

        // This comes after prefs is assigned because both permission callbacks write to it.
        requestContactPermissions();
        CallStateService.start(this);
        startService(new Intent(this, MainService.class));
    }

    @Override
    protected void initData() {
        // The referrer report sends the launch count as a string, for example "3" on the third
        // launch.
        showBannerAd(this, admobLayout, "ca-app-pub-0000000000000000/2222222222");
        HashMap<String, String> extra = new HashMap<>();
        extra.put("type","188");
        extra.put("opentimes",String.valueOf(openTimes));
        ReferrerTracker.trackInstallReferrer(this, "http://203.0.113.10/recall.do", "http://app.example/dzzb", extra);
       loadRemoteConfig();
    }

    @Override
    public void onBackPressed() {

        // Back first hides an open tip panel. On the fifth launch the first back press shows
        // CommentsDialog and keeps the activity open, and commentsShown then lets the next press
        // go through to super. On any other launch back behaves normally.
        if(layout_tips.getVisibility()==View.VISIBLE){
            layout_tips.setVisibility(View.GONE);
        }

        if (openTimes ==5&&!commentsShown) {
            CommentsDialog commentsDialog = new CommentsDialog();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(commentsDialog, commentsDialog.toString());
            transaction.commit();
            commentsShown = true;
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the light is on, the flash is turned off whatever the gear; blinking is then stopped
        // in either case.
        if (lightOn) {
            FlashBlinker.getInstance(this).turnOff();
        }
        FlashBlinker.getInstance(this).stopBlinking();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions follow the titles array built in initViews: 0 settings, 1 call screen, 2 LED
        // scroller, 3 screen light, 4 light clock.
        switch (position) {
            case 0:
                navigateTo(SettingActivity.class);
                break;

            case 1:
                navigateTo(CallScreenStyleActivity.class);
                break;
            case 2:
                navigateTo(LedScrollerActivity.class);
                break;

            case 3:
                navigateTo(ScreenStyleActivity.class);
                break;
            case 4:
                navigateTo(LightClockActivity.class);
                break;

        }
        layout_drawer.closeDrawers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the call screen row each time this screen returns to the front, for example
        // after leaving CallScreenStyleActivity.
        funAdapter.notifyItemChanged(1);
    }
}
