/*
 * Drives the app's screens through Robolectric. It covers the call-screen style picker (its
 * switch, five style tabs, preview pages and stored choice), a call-screen page's effects across
 * detach and attach, the LED text scroller and its full-screen show, the screen-light style picker
 * with each light, and the light clock. Frames are paused and the clock moves only through idle,
 * so every animation, post and repeating tick runs a known number of times. tap waits past the
 * click debouncer so back-to-back taps each register, and field reads view internals such as
 * content, offset or grid mode by reflection.
 */
package app.selravio.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.selravio.flashlight.base.AppColors;
import app.selravio.flashlight.cache.PreferenceFacade;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.activity.CallScreenStyleActivity;
import app.selravio.flashlight.ui.activity.LedScrollerActivity;
import app.selravio.flashlight.ui.activity.LedShowActivity;
import app.selravio.flashlight.ui.activity.LightClockActivity;
import app.selravio.flashlight.ui.activity.ScreenLightActivity;
import app.selravio.flashlight.ui.activity.ScreenStyleActivity;
import app.selravio.flashlight.ui.fragment.CallScreenFragment;
import app.selravio.flashlight.util.TimeUtil;

import com.valnero.util.PrefsHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ScreensTest extends AppTest {

    /** The screens' animations never end: frames only as the clock moves. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
        // Once the clock moves, a frame is due every 16 ms, so idle(600) lets about 37 frames run.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** Moves the clock in 1 ms steps, so repeating posts and frames run as they fall due. */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    }

    /** Taps a view and lets a frame pass (ButterKnife's click debouncing re-arms by a view post). */
    private static void tap(View v) {
        assertTrue(v.performClick());
        idle(20);
    }

    /**
     * Identifies a drawable by the resource it was inflated from, so image checks do not depend on
     * pixel contents.
     */
    private static int resId(Drawable d) { return shadowOf(d).getCreatedFromResId(); }

    private static <T> T field(Object o, String name) { return ReflectionHelpers.getField(o, name); }

    /** The pager's page on show; the hidden pages are GONE. */
    private static View shownPage(ViewGroup pager) {
        for (int i = 0; ; i++) if (pager.getChildAt(i).getVisibility() == View.VISIBLE) return pager.getChildAt(i);
    }

    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        // Casts every child, so the group must hold only TextViews; the tag layout, including its
        // add tag, does.
        for (int i = 0; i < group.getChildCount(); i++) texts.add(((TextView) group.getChildAt(i)).getText().toString());
        return texts;
    }

    @Test
    public void callScreenSwitchAndStyleTabsPreviewStoreAndReopen() {
        PreferenceFacade prefs = PreferenceFacade.getInstance(app);
        CallScreenStyleActivity a = Robolectric.buildActivity(CallScreenStyleActivity.class).setup().get();
        ImageView sw = a.findViewById(R.id.img_switch);
        // Starts off because nothing has been stored under call_screen_open yet.
        assertEquals(R.drawable.img_switch_off, resId(sw.getDrawable()));
        // Two taps store first 1 and then 0, and the switch icon must follow each stored value.
        for (int on : new int[]{1, 0}) {
            tap(sw);
            assertEquals(on, prefs.getInt("call_screen_open", -1));
            assertEquals(on == 1 ? R.drawable.img_switch_on : R.drawable.img_switch_off, resId(sw.getDrawable()));
        }

        TabLayout tabs = a.findViewById(R.id.tablayout);
        ViewGroup pager = a.findViewById(R.id.viewpager);
        String[] titles = {"Heart", "Kiss", "Love", "Moving", "Gradient"};
        int previous = 0;
        // The order moves between non-neighbouring tabs and back to tab 0, then ends on 3, which
        // the reopened activity below must restore.
        for (int i : new int[]{1, 2, 4, 0, 3}) {
            TextView label = (TextView) tabs.getTabAt(i).getCustomView();
            assertEquals(titles[i], label.getText().toString());
            tap((View) label.getParent());
            // 600 ms lets the pager finish changing page and the page's preview effects start.
            idle(600);
            assertEquals(i, prefs.getInt("call_screen_style", -1));
            assertEquals(Color.YELLOW, label.getCurrentTextColor());
            assertEquals(Color.WHITE, ((TextView) tabs.getTabAt(previous).getCustomView()).getCurrentTextColor());
            previous = i;
            View page = shownPage(pager);
            ViewGroup random = page.findViewById(R.id.randomlayout);
            View lottie = page.findViewById(R.id.view_lottie), led = page.findViewById(R.id.flashledview);
            // Styles 0 and 1 show the random image layout, 2 the lottie view, and 3 and 4 the LED
            // view; isShown is true only when the view and all its ancestors are visible.
            assertEquals(Arrays.asList(i < 2, i == 2, i > 2), Arrays.asList(random.isShown(), lottie.isShown(), led.isShown()));
            if (i < 2) {
                assertEquals(i == 0 ? R.drawable.img_heart : R.drawable.img_kiss, resId(((ImageView) random.getChildAt(0)).getDrawable()));
            } else if (i == 2) {
                assertTrue(((android.animation.ValueAnimator) field(lottie, "animator")).isRunning());
            } else {
                // The LED grid mode is the tab index minus 3, so Moving (3) gives mode 0 and
                // Gradient (4) gives mode 1.
                assertEquals(i - 3, (int) field(field(led, "grid"), "mode"));
                assertTrue(field(led, "flashing"));
            }
        }

        // A new activity reads the stored style 3 and opens on that tab, with it highlighted and
        // its LED page showing.
        CallScreenStyleActivity again = Robolectric.buildActivity(CallScreenStyleActivity.class).setup().get();
        TextView label = (TextView) ((TabLayout) again.findViewById(R.id.tablayout)).getTabAt(3).getCustomView();
        assertTrue(label.isSelected());
        assertEquals(Color.YELLOW, label.getCurrentTextColor());
        assertTrue(shownPage((ViewGroup) again.findViewById(R.id.viewpager)).findViewById(R.id.flashledview).isShown());
    }

    @Test
    public void callScreenPageStopsItsEffectsWithItsViewAndStartsThemAgain() {
        CallScreenStyleActivity a = Robolectric.buildActivity(CallScreenStyleActivity.class).setup().get();
        idle(600);
        // FragmentPagerAdapter tags each page fragment "android:switcher:" + pager id + ":" +
        // position, so this finds page 0.
        CallScreenFragment page = (CallScreenFragment) a.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        ViewGroup hearts = page.getView().findViewById(R.id.randomlayout);
        assertTrue(hearts.getChildCount() > 0);
        Animator icon = field(page, "iconAnimator");
        // as the support library's pager does with a page out of reach, then brings it back
        a.getFragmentManager().beginTransaction().detach(page).commitNow();
        // With the view gone, a visible hint must not restart the effects.
        page.setUserVisibleHint(true);
        assertFalse(icon.isRunning());
        idle(1000);
        // After a second with no view, the hearts already on screen have all gone and no new ones
        // were added.
        assertEquals(0, hearts.getChildCount());
        a.getFragmentManager().beginTransaction().attach(page).commitNow();
        idle(600);
        // Reattaching builds a new view, whose heart effect must start again.
        assertTrue(((ViewGroup) page.getView().findViewById(R.id.randomlayout)).getChildCount() > 0);
    }

    @Test
    public void ledScrollerTagsTypingAddDeleteColoursAndOpen() {
        PrefsHelper words = PrefsHelper.getInstance(app, "words");
        // The word is saved as both key and value, so it must appear after the six built-in tags
        // and before the add tag.
        words.put("Saved", "Saved");
        LedScrollerActivity a = Robolectric.buildActivity(LedScrollerActivity.class).setup().get();
        ViewGroup tags = a.findViewById(R.id.layout_flexbox);
        // The last tag, a "+" padded with tabs, is the add button; with one saved word it sits at
        // index 7.
        assertEquals(Arrays.asList("Hello World", "I Love You", "Sorry", "OK", "Yes", "No", "Saved", "\t\t+\t\t"), texts(tags));
        View preview = a.findViewById(R.id.led_scroll_text);
        tap(tags.getChildAt(6));
        assertEquals("Saved", field(preview, "content"));

        tap(tags.getChildAt(7));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_words)).setText(" Mine ");
        tap(add.findViewById(R.id.dialog_tv_sure));
        assertFalse(add.isShowing());
        assertEquals("Mine", texts(tags).get(7));
        assertEquals("Mine", words.getAll().get("Mine"));
        tap(tags.getChildAt(7));
        assertEquals("Mine", field(preview, "content"));

        // A built-in tag refuses deletion with a toast and opens no dialog, so the latest dialog
        // is still the add dialog.
        assertTrue(tags.getChildAt(0).performLongClick());
        assertEquals(a.getString(R.string.tag_not_delete), ShadowToast.getTextOfLatestToast());
        assertEquals(add, ShadowDialog.getLatestDialog());
        for (String tag : new String[]{"Mine", "Saved"}) {
            // The index is looked up on each pass because deleting "Mine" shifts the tags after
            // it.
            assertTrue(tags.getChildAt(texts(tags).indexOf(tag)).performLongClick());
            tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            assertFalse(texts(tags).contains(tag) || words.getAll().containsKey(tag));
        }
        // Only the six built-in tags and the add tag remain.
        assertEquals(7, tags.getChildCount());

        ((EditText) a.findViewById(R.id.led_edit_text)).setText("Hi there");
        // Typing alone updates the preview; no tap is needed.
        assertEquals("Hi there", field(preview, "content"));
        View yellowCheck = a.findViewById(R.id.iv_yellow_select);
        assertEquals(View.VISIBLE, yellowCheck.getVisibility());
        tap(a.findViewById(R.id.layout_pink));
        assertEquals(AppColors.PINK, (int) field(preview, "textColor"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_pink_select).getVisibility());
        // Choosing pink moves the check mark from yellow, which is preselected, and recolours the
        // preview.
        assertEquals(View.GONE, yellowCheck.getVisibility());
        tap(a.findViewById(R.id.btn_open_led));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LedShowActivity.class.getName(), next.getComponent().getClassName());
        // The text and colour reach the show screen only as the LED_TEXT and LED_TEXT_COLOR
        // extras.
        assertEquals("Hi there", next.getStringExtra("LED_TEXT"));
        assertEquals(AppColors.PINK, next.getIntExtra("LED_TEXT_COLOR", 0));
    }

    @Test
    public void ledShowScrollsFullScreenAndShowsAdBeforeClosing() {
        Intent intent = new Intent(app, LedShowActivity.class).putExtra("LED_TEXT", "Hi").putExtra("LED_TEXT_COLOR", AppColors.RED);
        LedShowActivity a = Robolectric.buildActivity(LedShowActivity.class, intent).setup().get();
        WindowManager.LayoutParams lp = a.getWindow().getAttributes();
        // A brightness of 1f forces full screen brightness for this window.
        assertEquals(1f, lp.screenBrightness, 0f);
        assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        View led = a.findViewById(R.id.led_show);
        assertEquals("Hi", field(led, "content"));
        assertEquals(AppColors.RED, (int) field(led, "textColor"));
        int offset = field(led, "offset");
        idle(500);
        // 500 ms of frames must have advanced the scroll offset.
        assertTrue((int) field(led, "offset") > offset);

        a.onBackPressed();
        // Back does not finish at once: a dialog shows first, and the activity finishes only after
        // that dialog is dismissed.
        assertFalse(a.isFinishing());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        // The finish is observed only after the clock has moved past the dismissal.
        idle(20);
        assertTrue(a.isFinishing());

        // Without the LED_TEXT extra, the activity finishes as soon as it starts.
        assertTrue(Robolectric.buildActivity(LedShowActivity.class).setup().get().isFinishing());
    }

    @Test
    public void screenStyleTabsPreviewAndOpenEachScreenLight() {
        ScreenStyleActivity a = Robolectric.buildActivity(ScreenStyleActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tablayout);
        ViewGroup pager = a.findViewById(R.id.viewpager);
        int[] icons = {R.drawable.img_bwg_icon, R.drawable.neon_icon_bg, R.drawable.img_exposure_icon,
                R.drawable.img_rainbow_icon, R.drawable.img_fire_icon};
        for (int i = 0; i < icons.length; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            // Tab 0 is selected on start, so only the later tabs need a tap.
            if (i > 0) tap((View) tab.getParent());
            assertTrue(tab.findViewById(R.id.item_tl_icon).isSelected());
            View page = shownPage(pager);
            assertEquals(icons[i], resId(((ImageView) page.findViewById(R.id.img_screen_icon)).getDrawable()));
            tap(page.findViewById(R.id.btn_screen_jump));
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(ScreenLightActivity.class.getName(), next.getComponent().getClassName());
            // The page index goes to the light screen as its "flag" extra, which picks its style.
            assertEquals(i, next.getIntExtra("flag", -1));

            // Robolectric only records the started intent, so the light screen is built here from
            // that same intent.
            ActivityController<ScreenLightActivity> light = Robolectric.buildActivity(ScreenLightActivity.class, next).setup();
            assertEquals(1f, light.get().getWindow().getAttributes().screenBrightness, 0f);
            Drawable icon = ((ImageView) light.get().findViewById(R.id.img_screen_icon)).getDrawable();
            assertEquals(icons[i], resId(icon));
            // An animated icon must be running by the end of setup; a static icon passes as it is.
            assertTrue(!(icon instanceof AnimationDrawable) || ((AnimationDrawable) icon).isRunning());
            View bg = light.get().findViewById(R.id.layout_screen_bg);
            Set<Object> looks = new HashSet<>();
            // 70 samples taken 5 ms apart cover 350 ms. A colour background is compared by its
            // colour and any other by its current frame, and the style counts as animated once
            // more than one look is seen.
            for (int step = 0; step < 70; step++, idle(5)) {
                Drawable d = bg.getBackground();
                looks.add(d instanceof ColorDrawable ? (Object) ((ColorDrawable) d).getColor() : d.getCurrent());
            }
            assertTrue("style " + i + " animates", looks.size() > 1);
            light.pause().stop().destroy();
            // After destroy the brightness is back to -1f, the window value for using the system
            // brightness.
            assertEquals(-1f, light.get().getWindow().getAttributes().screenBrightness, 0f);
        }
    }

    @Test
    public void lightClockTicksTogglesBarRotatesAndCloses() {
        ActivityController<LightClockActivity> c = Robolectric.buildActivity(LightClockActivity.class).setup();
        LightClockActivity a = c.get();
        TextView hour = a.findViewById(R.id.tv_hour), min = a.findViewById(R.id.tv_min);
        TextView date = a.findViewById(R.id.tv_date);
        // The date is written once at start.
        assertEquals(TimeUtil.getInstance().getDateText(), date.getText().toString());
        hour.setText("");
        min.setText("");
        date.setText("");
        idle(1000);
        // After the texts are cleared, a second's ticks rewrite hour and minute, while the date
        // stays empty, so only the time is refreshed.
        assertEquals(Arrays.asList(TimeUtil.getInstance().getTimeParts()), Arrays.asList(hour.getText().toString(), min.getText().toString()));
        assertEquals("", date.getText().toString());

        View bar = a.findViewById(R.id.layout_function);
        tap(a.findViewById(R.id.layout_control));
        assertEquals(View.INVISIBLE, bar.getVisibility());
        tap(a.findViewById(R.id.layout_control));
        // Tapping the control area toggles the function bar between INVISIBLE and VISIBLE.
        assertEquals(View.VISIBLE, bar.getVisibility());

        LinearLayout time = a.findViewById(R.id.layout_time);
        int[] requested = {ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT};
        // Each button tap flips the requested orientation, starting from portrait. The matching
        // configuration is then delivered by hand, because Robolectric does not rotate on request.
        for (int orientation : requested) {
            tap(a.findViewById(R.id.img_change_screen));
            assertEquals(orientation, a.getRequestedOrientation());
            boolean land = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            Configuration config = new Configuration(a.getResources().getConfiguration());
            config.orientation = land ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
            c.configurationChange(config);
            // Same instance after configurationChange, so the activity handles the change itself
            // instead of being recreated.
            assertEquals(a, c.get());
            // The time row lays out horizontally in landscape and vertically in portrait.
            assertEquals(land ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL, time.getOrientation());
        }
        tap(a.findViewById(R.id.img_close));
        assertTrue(a.isFinishing());
    }
}
