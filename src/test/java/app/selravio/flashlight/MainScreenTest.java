/*
 * Tests the splash and main screen through small helpers. main() stores an open count, sets up
 * FlashLightActivity and lets 2 s pass. slide() sends a drag of 140 px downwards. torch() reads
 * the shadow torch state of camera "0". started() names the next started screen or the URI of an
 * implicit intent. The tests cover the splash ad, the torch switch, the wheel's flash rhythms, the
 * drawer menu, the rating dialog and banner logging.
 */
package app.selravio.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.selravio.flashlight.cache.PreferenceFacade;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.activity.CallScreenStyleActivity;
import app.selravio.flashlight.ui.activity.FlashLightActivity;
import app.selravio.flashlight.ui.activity.LedScrollerActivity;
import app.selravio.flashlight.ui.activity.LightClockActivity;
import app.selravio.flashlight.ui.activity.ScreenStyleActivity;
import app.selravio.flashlight.ui.activity.SettingActivity;
import app.selravio.flashlight.ui.activity.SplashActivity;
import app.selravio.flashlight.ui.view.wheelrecyclerview.WheelRecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainScreenTest extends AppTest {

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private boolean torch() {
        return shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).getTorchMode("0");
    }

    private ActivityController<FlashLightActivity> main(int storedOpens) {
        PreferenceFacade.getInstance(app).setInt("openTimes", storedOpens);
        ActivityController<FlashLightActivity> c = Robolectric.buildActivity(FlashLightActivity.class).setup();
        // Two seconds of looper time let delayed startup work and banner loading finish.
        idle(2000);
        return c;
    }

    private static String started(android.app.Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Explicit intents give their class name. Intents with no component, such as a store link,
        // give their data URI. The result is null if nothing was started.
        return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
    }

    private static void slide(View v) {
        long t = SystemClock.uptimeMillis();
        // A drag from y 10 to y 150 at x 10 over 100 ms, which the switch takes as a slide.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 150, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 150, 0));
    }

    private static int res(View image) {
        // Identifies which drawable resource the ImageView currently shows.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static String text(View item) {
        // A wheel item's first child must be a TextView holding its label.
        return ((TextView) ((ViewGroup) item).getChildAt(0)).getText().toString();
    }

    @Test
    public void everyThirdOpenSplashShowsAdWithCountdownThenGoesOnOnce() {
        // A stored count of 2 makes this the third open, which shows the ad.
        PreferenceFacade.getInstance(app).setInt("openTimes", 2);
        // Robolectric's choreographer runs the countdown's animation to its end within setup().
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FrameLayout ad = splash.findViewById(R.id.layout_admob);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(ad.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.countdownview).getVisibility());
        // The main screen is already started when setup returns, because the countdown ran to its
        // end within it.
        assertEquals(FlashLightActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
        // Clicking the countdown after the hand-off starts no second screen, even after 7 s.
        splash.findViewById(R.id.countdownview).performClick();
        idle(7000);
        assertNull(started(splash));
    }

    @Test
    public void slidingTheSwitchTurnsTheTorchOnAndOffAndLeavingTurnsItOff() {
        ActivityController<FlashLightActivity> c = main(0);
        View sw = c.get().findViewById(R.id.img_switch);
        View arrow = c.get().findViewById(R.id.img_arrow);
        slide(sw);
        // The torch comes on within 300 ms of the first slide.
        idle(300);
        assertTrue(torch());
        assertEquals(R.drawable.img_switch_open, res(sw));
        assertEquals(R.drawable.img_arrow_force, res(arrow));
        // The second slide turns the torch off at once and resets both images.
        slide(sw);
        assertFalse(torch());
        assertEquals(R.drawable.img_switch_close, res(sw));
        assertEquals(R.drawable.img_arrow_normal, res(arrow));
        slide(sw);
        idle(300);
        assertTrue(torch());
        // Pausing, stopping and destroying the screen turns the torch off, and no pending flash
        // brings it back within a second.
        c.pause().stop().destroy();
        assertFalse(torch());
        idle(1000);
        assertFalse(torch());
    }

    @Test
    public void wheelSettlesAnItemAsTheGearAndTheLightFollowsIt() {
        FlashLightActivity a = main(0).get();
        WheelRecyclerView wheel = a.findViewById(R.id.circleRecyclerView);
        List<Long> flips = new ArrayList<>();
        ((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String id, boolean on) {
                flips.add(SystemClock.uptimeMillis());
            }
        }, null);
        View centre = wheel.findCenterView();
        // The wheel starts with the SOS item centred.
        assertEquals("SOS", text(centre));
        slide(a.findViewById(R.id.img_switch));
        idle(1000);
        // With SOS selected, the last three flips are 300 ms apart.
        assertEquals(List.of(300L, 300L), gaps(flips, 3));

        for (int i = 0; i < wheel.getChildCount(); i++) {
            // Clicking item "2" brings it to the centre.
            if (text(wheel.getChildAt(i)).equals("2")) wheel.getChildAt(i).performClick();
        }
        idle(2000);
        assertEquals("2", text(wheel.findCenterView()));
        // Item 2 flashes with 400 ms gaps.
        assertEquals(List.of(400L, 400L, 400L), gaps(flips, 4));

        // Scrolling by one item width centres the next item, "3", whose gaps are 200 ms.
        wheel.smoothScrollBy(wheel.findCenterView().getWidth(), 0);
        idle(2000);
        assertEquals("3", text(wheel.findCenterView()));
        assertEquals(List.of(200L, 200L, 200L, 200L), gaps(flips, 5));

        // Three item widths back reach "0". The torch then stays on with no further flips during
        // one more second.
        wheel.smoothScrollBy(-3 * wheel.findCenterView().getWidth(), 0);
        idle(2000);
        assertEquals("0", text(wheel.findCenterView()));
        int n = flips.size();
        idle(1000);
        assertEquals(n, flips.size());
        assertTrue(torch());
    }

    private static List<Long> gaps(List<Long> flips, int last) {
        List<Long> gaps = new ArrayList<>();
        // Differences between consecutive flips among the last `last` ones. For example, last 3
        // over times [100, 400, 700] gives [300, 300].
        for (int i = flips.size() - last + 1; i < flips.size(); i++) gaps.add(flips.get(i) - flips.get(i - 1));
        return gaps;
    }

    @Test
    public void drawerMenuOpensEachScreenAndClosesAndHidesTheTip() throws Exception {
        // The third switch value of 1 makes the tip appear on the main screen.
        server.setSwitchState(0, 0, 1);
        ActivityController<FlashLightActivity> c = main(0);
        FlashLightActivity a = c.get();
        View tips = a.findViewById(R.id.layout_tips);
        waitFor(() -> tips.getVisibility() == View.VISIBLE);
        ViewGroup list = a.findViewById(R.id.rv_fun);
        View drawer = (View) list.getParent();
        // Opening the menu shows the drawer and hides the tip.
        a.findViewById(R.id.img_main_menu).performClick();
        idle(100);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(5, list.getChildCount());
        TextView state = list.getChildAt(1).findViewById(R.id.item_tv_callscreen_state);
        // The call-screen item reads Off while call_screen_open is not stored.
        assertEquals("Off", state.getText().toString());
        PreferenceFacade.getInstance(app).setInt("call_screen_open", 1);
        // Pausing and resuming the screen re-reads call_screen_open and switches the label to On.
        c.pause().resume();
        assertEquals("On", state.getText().toString());

        // The screens opened by the five drawer list items, in list order.
        Class<?>[] screens = {SettingActivity.class, CallScreenStyleActivity.class, LedScrollerActivity.class,
                ScreenStyleActivity.class, LightClockActivity.class};
        for (int i = 0; i < 5; i++) {
            a.findViewById(R.id.img_main_menu).performClick();
            idle(100);
            list.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), started(a));
            assertEquals(View.GONE, drawer.getVisibility());
        }
        // The four navigation entries open the same screens as list items 1 to 4, hence screens[i
        // + 1].
        int[] entries = {R.id.tv_navi_call, R.id.tv_navi_led, R.id.tv_navi_screen, R.id.tv_navi_product};
        for (int i = 0; i < 4; i++) {
            a.findViewById(R.id.img_main_menu).performClick();
            idle(100);
            a.findViewById(entries[i]).performClick();
            idle(100);
            assertEquals(screens[i + 1].getName(), started(a));
            assertEquals(View.GONE, drawer.getVisibility());
        }
    }

    @Test
    public void fifthLaunchFirstBackShowsRatingDialogThenBackLeaves() {
        // A stored count of 4 makes this the fifth launch, whose first back press shows the rating
        // dialog instead of leaving.
        FlashLightActivity a = main(4).get();
        a.onBackPressed();
        idle(100);
        DialogFragment dialog = (DialogFragment) a.getFragmentManager().getFragments().get(0);
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(a.isFinishing());
        // Cancel dismisses the dialog without starting anything, and the next back press finishes
        // the screen.
        dialog.getView().findViewById(R.id.btn_cancel).performClick();
        idle(100);
        assertTrue(a.getFragmentManager().getFragments().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
        a.onBackPressed();
        assertTrue(a.isFinishing());

        a = main(4).get();
        a.onBackPressed();
        idle(100);
        dialog = (DialogFragment) a.getFragmentManager().getFragments().get(0);
        // Submit opens the store page through a view intent and dismisses the dialog.
        dialog.getView().findViewById(R.id.btn_submit).performClick();
        idle(100);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=app.selravio.flashlight.pro", store.getDataString());
        assertTrue(a.getFragmentManager().getFragments().isEmpty());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void mainBannerIsRequestedLoadedShownAndLogged() {
        // EVENTS lies outside the packages that teardown walks, so it is emptied here.
        FirebaseAnalytics.EVENTS.clear();
        FlashLightActivity a = main(0).get();
        FrameLayout banner = a.findViewById(R.id.layout_admob);
        assertEquals(View.VISIBLE, banner.getVisibility());
        AdView ad = (AdView) banner.getChildAt(0);
        assertEquals("Ad", ad.getText().toString());
        // A positive height shows that the loaded banner was laid out.
        assertTrue(ad.getHeight() > 0);
        List<String> actions = new ArrayList<>();
        for (Map.Entry<String, Bundle> e : FirebaseAnalytics.EVENTS) {
            assertEquals("ad_event", e.getKey());
            assertEquals("admob", e.getValue().getString("manage_type"));
            assertEquals("banner", e.getValue().getString("ad_type"));
            actions.add(e.getValue().getString("ad_action"));
        }
        // Exactly one request and then one load were logged, in that order.
        assertEquals(List.of("ad_request", "ad_load"), actions);
    }
}
