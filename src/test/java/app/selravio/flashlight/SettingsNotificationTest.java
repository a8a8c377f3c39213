/*
 * Drives the app under Robolectric to check the settings screen's three switches, the foreground
 * notification's toolbar, the notification reminder's torch blinking, and the periodic
 * memory-clean notification through to the rocket and banner screens. Each test builds its
 * activities or services directly with Robolectric, then reads the results off shadows: started
 * intents, posted notifications, the torch mode of camera "0", preferences and played sounds.
 * Delayed work runs only when the main looper is idled, so timings such as the reminder's 200 ms
 * steps are measured on the looper's simulated clock. The helpers share the settings field, which
 * a test must set before it calls tapSetting.
 */
package app.selravio.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import app.selravio.flashlight.cache.PreferenceFacade;
import app.selravio.flashlight.notification.SoundManager;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.service.FLNotificationListenerService;
import app.selravio.flashlight.service.JobSchedulerService;
import app.selravio.flashlight.service.MainService;
import app.selravio.flashlight.ui.activity.*;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class SettingsNotificationTest extends AppTest {

    private SettingActivity settings;

    /** Taps row {@code position} of the settings list, as a touch on it does. */
    private void tapSetting(int position) {
        // getChildAt counts only laid-out rows, so a child index equals the row position only
        // while the list starts at row 0, as a three-row list does here.
        ListView list = settings.findViewById(android.R.id.list);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        // Idling runs the work the click posted to the main thread, such as starting activities or
        // writing preferences, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean torch() {
        // Camera id "0" is the one the tests switch and read throughout; true means the torch is
        // on.
        return shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).getTorchMode("0");
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void assertStarted(Class<?> screen, Intent intent) {
        // Only the target class name is compared, so extras and flags are not checked; a null
        // intent fails with a NullPointerException rather than an assertion error.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Starts the main screen and the MainService it starts, as the system would. */
    private MainService startMainService() {
        Robolectric.buildActivity(FlashLightActivity.class).setup();
        // Robolectric records started services without running them, so the queue is drained until
        // the MainService intent appears; that intent is then used to create and start the service
        // with start id 1, and any other started services are skipped.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (MainService.class.getName().equals(i.getComponent().getClassName())) {
                return Robolectric.buildService(MainService.class, i).create().startCommand(0, 1).get();
            }
        }
        throw new AssertionError("MainService not started");
    }

    /** Inflates a notification's custom view and taps its view {@code id}; gives the view as it was. */
    private View tap(Notification n, int id) {
        // apply inflates a fresh view tree on each call, so the click fires the intents stored in
        // the notification, and the returned view shows the state the notification was built with,
        // not the state after the tap.
        View shown = n.contentView.apply(app, new FrameLayout(app));
        shown.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void settingsShowThreeSwitchesAndHandleTheReminders() {
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(settings.getString(R.string.action_settings),
                ((Toolbar) settings.findViewById(R.id.view_toolbar)).getTitle().toString());
        FrameLayout ad = settings.findViewById(R.id.layout_admob);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, ad.getChildCount());
        // Three rows: 0 is the notification switch, 1 the notification reminder and 2 the call
        // reminder, as the later taps use them.
        assertEquals(3, ((ListView) settings.findViewById(android.R.id.list)).getAdapter().getCount());

        // With no listener access granted, turning the reminder on sends the user to the system's
        // notification-listener settings.
        tapSetting(1);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pNotificationReminder", false));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        tapSetting(1);
        assertNull(shadowOf(settings).getNextStartedActivity());
        // Access is granted by writing this component, in package/class form, to the secure
        // setting that lists enabled notification listeners; after that, turning the reminder on
        // opens nothing.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + FLNotificationListenerService.class.getName());
        tapSetting(1);
        assertNull(shadowOf(settings).getNextStartedActivity());

        // With READ_PHONE_STATE denied, turning the call reminder on must also ask for that
        // permission.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        tapSetting(2);
        assertTrue(PreferenceFacade.getInstance(app).getBoolean("pCallReminder", false));
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        tapSetting(2);
        // The default of true in this read proves that the second tap wrote false, rather than
        // leaving the key unset.
        assertFalse(PreferenceFacade.getInstance(app).getBoolean("pCallReminder", true));
    }

    @Test
    public void notificationToolbarOpensScreensAndTogglesTorch() {
        // The foreground notification that MainService posts carries the toolbar as its custom
        // view.
        Notification n = shadowOf(startMainService()).getLastForegroundNotification();
        tap(n, R.id.noti_img_call_screen);
        assertStarted(CallScreenStyleActivity.class, shadowOf(app).getNextStartedActivity());
        tap(n, R.id.noti_img_Led_light);
        assertStarted(LedScrollerActivity.class, shadowOf(app).getNextStartedActivity());
        tap(n, R.id.noti_img_screenlight);
        assertStarted(ScreenStyleActivity.class, shadowOf(app).getNextStartedActivity());

        tap(n, R.id.noti_img_flashlight);
        assertTrue(torch());
        // The torch is now on, so the notification with id 1 is read back from the manager and
        // tapped again; tap inflates views from the copy it is given, so this shows the toolbar as
        // built while the torch was on.
        ImageView icon = tap(shadowOf(notifications()).getNotification(1), R.id.noti_img_flashlight)
                .findViewById(R.id.noti_img_flashlight);
        assertFalse(torch());
        // The copy built while the torch was on shows the open-light image, while the original n
        // still shows the closed one: each notification keeps the icon of the state it was built
        // for.
        assertEquals(R.drawable.img_light_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon = n.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.noti_img_flashlight);
        assertEquals(R.drawable.img_light_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void notificationSwitchInSettingsTakesToolbarAwayAndBack() {
        MainService service = startMainService();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Switching row 0 off must take the service out of the foreground, and switching it back
        // on must post a foreground notification again.
        tapSetting(0);
        assertTrue(shadowOf(service).isForegroundStopped());
        tapSetting(0);
        assertFalse(shadowOf(service).isForegroundStopped());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    /** Torch state every 200 ms after another app (or this one) posts a notification. */
    private List<Boolean> torchAfterNotificationFrom(String pkg, boolean reminder) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pNotificationReminder", reminder).commit();
        ((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).setTorchMode("0", false);
        // The listener is created and called directly, so nothing is really posted; the
        // StatusBarNotification gives package pkg, id 7, uid 10077 and the current user.
        Robolectric.buildService(FLNotificationListenerService.class).create().get().onNotificationPosted(
                new StatusBarNotification(pkg, pkg, 7, null, 10077, 0, new Notification(),
                        UserHandle.getUserHandleForUid(Process.myUid()), null, 0));
        List<Boolean> states = new ArrayList<>();
        // Eight samples at 200 ms steps cover 1.6 s of simulated time; each idleFor runs every
        // task due by then before the torch is read.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            states.add(torch());
        }
        return states;
    }

    @Test
    public void notificationReminderBlinksThreeTimesForAnotherApp() throws Exception {
        // Read at 200, 400 and so on up to 1600 ms, the torch is on at 200, 600 and 1000 ms and
        // off at every other sample, staying off from 1200 ms.
        assertEquals(Arrays.asList(true, false, true, false, true, false, false, false),
                torchAfterNotificationFrom("com.example.chat", true));
    }

    @Test
    public void notificationReminderIgnoresOwnNotificationsAndIsQuietWhenOff() throws Exception {
        // The helper resets both the preference and the torch on each call, so the second case
        // does not depend on the first.
        assertFalse(torchAfterNotificationFrom(app.getPackageName(), true).contains(true));
        assertFalse(torchAfterNotificationFrom("com.example.chat", false).contains(true));
    }

    private void runCleanJob() {
        // The job's work is run by calling onStartJob directly with null parameters, so
        // JobScheduler never has to fire it.
        Robolectric.buildService(JobSchedulerService.class).create().get().onStartJob(null);
    }

    @Test
    public void memoryCleanJobNotifiesAndRocketCleansUp() throws Exception {
        // Job id 1 is read before this test starts any activity or service, so it must already be
        // pending when the test begins.
        JobInfo job = shadowOf((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1);
        assertEquals(JobSchedulerService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());
        server.setConfig(Map.of("clean_notification_enable", "true", "clean_show_interval", "3600000"));
        Robolectric.buildActivity(FlashLightActivity.class).setup();
        // Starting the main screen is expected to copy the server's config into preferences; the
        // test waits for the interval to arrive before it runs the job.
        waitFor(() -> PreferenceFacade.getInstance(app).getLong("clean_show_interval", 0) == 3600000);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Memory is given in bytes: a shift by 20 multiplies by 1048576, so the total is 4096 MB
        // and the free memory 1024 MB, which leaves 3072 MB in use, the figure the banner shows
        // later.
        memory.totalMem = 4096L << 20;
        memory.availMem = 1024L << 20;
        shadowOf(am).setMemoryInfo(memory);
        runCleanJob();
        // The job, now enabled, posts the clean notification with id 2.
        Notification clean = shadowOf(notifications()).getNotification(2);

        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.example.game",
                1234, new String[] {"com.example.game"});
        // A cached process of another package is the one the rocket screen is expected to kill;
        // the shadow records the package given to killBackgroundProcesses.
        other.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(other));
        tap(clean, R.id.btn_clean);
        Intent rockets = shadowOf(app).getNextStartedActivity();
        assertStarted(RocketsActivity.class, rockets);
        RocketsActivity activity = Robolectric.buildActivity(RocketsActivity.class, rockets).setup().get();
        SoundPool pool = ReflectionHelpers.getField(SoundManager.getInstance(app), "soundPool");
        // notifyResourceLoaded fires the pool's load-complete listener, and the rocket sound is
        // expected to play from there, so the check comes right after it.
        shadowOf(pool).notifyResourceLoaded(R.raw.rocket, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.rocket));

        // Two simulated seconds let the rocket sequence finish: its views are gone, background
        // processes have been killed, and the banner has started as the activity finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int id : new int[] {R.id.img_rocket, R.id.img_cloud, R.id.img_launcher}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        Intent banner = shadowOf(activity).getNextStartedActivity();
        assertStarted(BannerActivity.class, banner);
        assertTrue(activity.isFinishing());
        BannerActivity shown = Robolectric.buildActivity(BannerActivity.class, banner).setup().get();
        // free memory has not dropped since the job's check, so the memory in use is shown
        assertEquals("3072MB", ((TextView) shown.findViewById(R.id.tv_memory_detail)).getText().toString());
        FrameLayout ad = shown.findViewById(R.id.layout_admob);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, ad.getChildCount());
    }

    @Test
    public void cleanJobShowsOncePerIntervalAndNotWhenDisabled() {
        PreferenceFacade prefs = PreferenceFacade.getInstance(app);
        // With the enable flag never set, the job posts nothing.
        runCleanJob();
        assertNull(shadowOf(notifications()).getNotification(2));
        prefs.setBoolean("clean_notification_enable", true);
        prefs.setLong("clean_show_interval", 3600000);
        runCleanJob();
        assertNotNull(shadowOf(notifications()).getNotification(2));
        // cancelAll clears the posted notification, so a new post can be told apart; a run right
        // after the last show falls inside the hour and posts nothing.
        notifications().cancelAll();
        runCleanJob();
        assertNull(shadowOf(notifications()).getNotification(2));
        // Moving the last show time back one full interval of 3600000 ms makes the job due again.
        prefs.setLong("clean_last_show_time", System.currentTimeMillis() - 3600000);
        runCleanJob();
        assertNotNull(shadowOf(notifications()).getNotification(2));
    }
}
