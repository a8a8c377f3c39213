/*
 * Tests the main screen's server-driven work against the server AppTest provides. The switch-state
 * fetch stores the answer and hang values and decides whether the call-screen tip shows. Remote
 * config values are copied into the preference facade, and a failed fetch leaves stored values
 * alone. Each launch sends one tracking GET whose query carries device fields. This work runs on
 * real background threads, so each test waits on counters or conditions before asserting, then
 * idles the main looper so the hand-off to the UI runs.
 */
package app.selravio.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import app.selravio.flashlight.cache.PreferenceFacade;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.activity.CallScreenStyleActivity;
import app.selravio.flashlight.ui.activity.FlashLightActivity;

import com.valnero.tracking.executor.ExecutorManager;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ServerJobsTest extends AppTest {

    /** Rx tasks run off the main thread (one per switch-state fetch, done once it has handed on its answer) and on it. */
    private final AtomicInteger backgroundRuns = new AtomicInteger(), mainRuns = new AtomicInteger();
    private PreferenceFacade prefs;

    @Before
    public void countBackgroundWork() {
        prefs = PreferenceFacade.getInstance(app);
        // Wraps every scheduled Rx task and counts it after it has run, under the looper of the
        // thread it ran on, so a count means a task has finished.
        RxJavaPlugins.setScheduleHandler(r -> () -> {
            r.run();
            (Looper.myLooper() == Looper.getMainLooper() ? mainRuns : backgroundRuns).incrementAndGet();
        });
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    private FlashLightActivity launch() {
        return Robolectric.buildActivity(FlashLightActivity.class).setup().get();
    }

    private void awaitSwitchAnswers(int count) throws InterruptedException {
        // Both the background fetch and its main-thread delivery must have run once per launch.
        waitFor(() -> backgroundRuns.get() >= count && mainRuns.get() >= count);
        // Runs whatever the delivery posted on to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int tip(FlashLightActivity activity) {
        return activity.findViewById(R.id.layout_tips).getVisibility();
    }

    @Test
    public void switchStateIsStoredAndTipOpensCallScreen() throws Exception {
        // The first two values come back as call_answer_state and call_hang_state; with the third
        // at 1 the tip shows, and with 0 it stays hidden.
        server.setSwitchState(1, 0, 1);
        FlashLightActivity main = launch();
        awaitSwitchAnswers(1);
        assertEquals(View.VISIBLE, tip(main));
        assertEquals(1, prefs.getInt("call_answer_state", -1));
        assertEquals(0, prefs.getInt("call_hang_state", -1));
        main.findViewById(R.id.tv_open_cs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CallScreenStyleActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening the call-screen picker from the tip also hides the tip.
        assertEquals(View.GONE, tip(main));
    }

    @Test
    public void tipShowsOnlyOnFirstLaunchAndCloses() throws Exception {
        server.setSwitchState(0, 1, 1);
        FlashLightActivity first = launch();
        // Both activities are launched before any answer arrives, yet only the first shows the
        // tip, so the first-launch check does not depend on answer order.
        FlashLightActivity second = launch();
        awaitSwitchAnswers(2);
        assertEquals(View.VISIBLE, tip(first));
        assertEquals(View.GONE, tip(second));
        first.findViewById(R.id.img_tips_close).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets Butter Knife's click debouncer take clicks again
        assertEquals(View.GONE, tip(first));
    }

    @Test
    public void tipStaysHiddenWhenServerSaysNoAndServerErrorKeepsValues() throws Exception {
        server.setSwitchState(0, 1, 0);
        FlashLightActivity first = launch();
        awaitSwitchAnswers(1);
        assertEquals(View.GONE, tip(first));
        assertEquals(1, prefs.getInt("call_hang_state", -1));
        server.setSwitchState(1, 0, 1);
        // A 500 status makes the second fetch fail, so the values from the first fetch stay
        // stored.
        server.setSwitchStatus(500);
        launch();
        awaitSwitchAnswers(2);
        assertEquals(0, prefs.getInt("call_answer_state", -1));
        assertEquals(1, prefs.getInt("call_hang_state", -1));
    }

    @Test
    public void remoteConfigAndCallReminderAreCopied() throws Exception {
        // pCallReminder is set only in the default shared preferences, and it must be copied into
        // the facade.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pCallReminder", true).commit();
        Map<String, Object> config = new HashMap<>();
        config.put("clean_notification_enable", true);
        config.put("clean_show_interval", 7200000L);
        server.setConfig(config);
        launch();
        // Waits on the long value only, then checks the boolean written with it.
        waitFor(() -> prefs.getLong("clean_show_interval", -1) == 7200000L);
        assertTrue(prefs.getBoolean("clean_notification_enable", false));
        assertTrue(prefs.getBoolean("pCallReminder", false));
    }

    @Test
    public void failedRemoteConfigFetchWritesNothing() throws Exception {
        // The seeded values must survive the fetch that follows the launch.
        prefs.setBoolean("clean_notification_enable", true);
        prefs.setLong("clean_show_interval", 5000L);
        launch();
        // the fetch runs on a thread of its own: wait until it has ended
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("remote-config")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("clean_notification_enable", false));
        assertEquals(5000L, prefs.getLong("clean_show_interval", -1));
    }

    private static Map<String, String> query(String request) {
        Map<String, String> query = new HashMap<>();
        for (String pair : request.substring(request.indexOf('?') + 1).split("&")) {
            // A limit of 2 keeps any '=' inside a value; values are URL-decoded, and keys are
            // taken from everything after the first '?'.
            String[] kv = pair.split("=", 2);
            query.put(kv[0], android.net.Uri.decode(kv[1]));
        }
        return query;
    }

    @Test
    public void launchSendsOneTrackingEvent() throws Exception {
        launch();
        waitFor(() -> !server.requests().isEmpty());
        List<String> requests = server.requests();
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("GET http://app.example/dzzb?"));
        Map<String, String> q = query(requests.get(0));
        assertEquals("1098", q.get("aid"));
        assertEquals("188", q.get("type"));
        // opentimes counts launches, so it is 1 on the first.
        assertEquals("1", q.get("opentimes"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), q.get("osv"));
        assertEquals(Build.MANUFACTURER, q.get("dmf"));
        assertEquals(Build.MODEL, q.get("dml"));
        assertEquals(Build.PRODUCT, q.get("dpd"));
        // so carries the configuration orientation, ds the display density and pk the package
        // name.
        assertEquals(String.valueOf(app.getResources().getConfiguration().orientation), q.get("so"));
        assertEquals(String.valueOf(app.getResources().getDisplayMetrics().density), q.get("ds"));
        assertEquals(app.getPackageName(), q.get("pk"));
    }

    @Test
    public void nothingIsSentWithoutNetworkPermissionOrNetwork() throws Exception {
        // Each launch's tracking attempt runs on this pool, so its completed-task count shows an
        // attempt has ended even when nothing was sent.
        ThreadPoolExecutor events = ExecutorManager.getInstance().getThreadPool();
        shadowOf(app).denyPermissions(Manifest.permission.INTERNET);
        launch();
        waitFor(() -> events.getCompletedTaskCount() == 1);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The second launch finds no active network and must send nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        waitFor(() -> events.getCompletedTaskCount() == 2);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        launch();
        waitFor(() -> !server.requests().isEmpty());
        List<String> requests = server.requests();
        assertEquals(1, requests.size());
        // opentimes is 3, so the two launches that sent nothing were still counted.
        assertEquals("3", query(requests.get(0)).get("opentimes"));
    }
}
