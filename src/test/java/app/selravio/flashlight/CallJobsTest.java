/*
 * Exercises the call features end to end. startCallService brings up CallStateService the way the
 * main screen does, phone() plays PHONE_STATE broadcasts, RecordingTelecom logs answer and end
 * requests into telecom, and Contacts serves the rows that name lookup reads. Overlays are found
 * among the views the window manager holds, and overlay() fails if two of one type are attached.
 * The tests check the call screen, the flash reminder, the after-call overlay and the call info
 * screen against preference and server switches. Animation frames advance only as the tests move
 * the clock.
 */
package app.selravio.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.selravio.flashlight.cache.PreferenceFacade;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.service.CallStateService;
import app.selravio.flashlight.ui.activity.CallInfoActivity;
import app.selravio.flashlight.ui.activity.FlashLightActivity;
import app.selravio.flashlight.ui.view.CallScreenView;
import app.selravio.flashlight.ui.view.CallShowView;

import com.google.android.gms.ads.AdView;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

@Config(shadows = CallJobsTest.RecordingTelecom.class)
public class CallJobsTest extends AppTest {
    static final List<String> telecom = new ArrayList<>();

    /** Robolectric's TelecomManager does not record answer / end requests; this one does. */
    @Implements(TelecomManager.class)
    public static class RecordingTelecom extends ShadowTelecomManager {
        @Implementation
        protected void acceptRingingCall() {
            // Records the request in place of Robolectric's default, which keeps no trace of it.
            telecom.add("accept");
        }

        @Implementation
        public boolean endCall() {
            telecom.add("end");
            // Reports success, as the real call does when a call was ended.
            return true;
        }
    }

    /** The contacts provider: one contact, its number stored with a space, and rows lacking a name or a number. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The padded name and spaced number check that lookup trims the name and matches the
            // incoming "555 0100" regardless of spacing.
            c.addRow(new Object[]{" Ann ", "555 0100"});
            // Rows with a null name or a null number must not break the lookup or be chosen for
            // the number.
            c.addRow(new Object[]{null, "555 0199"});
            c.addRow(new Object[]{"Bob", null});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void contacts() throws Exception {
        // Otherwise requests from a previous test would remain in the shared log.
        telecom.clear();
        // CallScreenView's animations never end: frames only as the clock moves
        ShadowChoreographer.setPaused(true);
        // While paused, each 16 ms of clock advances exactly one frame, so idleFor(16) steps a
        // single frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Registers Contacts under the contacts authority, so the app's contact queries reach the
        // rows above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    /** The main screen starts CallStateService; it is created once the switch state is stored. */
    private ServiceController<CallStateService> startCallService(int answer, int hang) throws Exception {
        // The first two values are the answer and hang switches. The third is 0, unlike AppStart's
        // 1.
        server.setSwitchState(answer, hang, 0);
        Robolectric.buildActivity(FlashLightActivity.class).setup();
        PreferenceFacade prefs = PreferenceFacade.getInstance(app);
        // Blocks for up to 5 s until the main screen has stored is_permission_allow as 1.
        waitFor(() -> prefs.getInt("is_permission_allow", 0) == 1);
        prefs.setInt("call_answer_state", answer); // as the server's switch state, whichever comes first
        prefs.setInt("call_hang_state", hang);
        Intent started;
        // Skips any other service the main screen started. If CallStateService was never started,
        // the poll returns null and the loop throws.
        do started = shadowOf(app).getNextStartedService();
        while (!started.getComponent().getClassName().equals(CallStateService.class.getName()));
        // Builds the service from the very intent the app sent, then creates it and delivers one
        // start command with start id 1.
        return Robolectric.buildService(CallStateService.class, started).create().startCommand(0, 1);
    }

    private void phone(String state, String number) {
        // The number extra is optional because a RINGING broadcast may arrive without it.
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        if (number != null) intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // delivery waits for the clock to move
    }

    private <T extends View> T overlay(Class<T> type) {
        T found = null;
        // Scans every view added to the window manager. A second match fails at once, so each
        // assertion sees a single overlay.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (type.isInstance(v)) {
                assertNull("one overlay at a time", found);
                found = type.cast(v);
            }
        // Null when none is attached, which the tests use to prove an overlay was removed.
        return found;
    }

    private static String text(View root, int id) {
        // The view with that id must be a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void ringingShowsCallScreenWhoseButtonsAnswerAndEnd() throws Exception {
        // call_screen_open 1 turns the call screen on. Style 2 is the one the assertions below
        // expect: lottie view shown, hearts layout gone.
        PreferenceFacade.getInstance(app).setInt("call_screen_open", 1);
        PreferenceFacade.getInstance(app).setInt("call_screen_style", 2);
        // Both after-call switches are off, so no CallShowView appears alongside the call screen.
        startCallService(0, 0);
        // Android 9+: first without the number, then again with it
        phone(TelephonyManager.EXTRA_STATE_RINGING, null);
        // A RINGING broadcast without a number still shows the screen, with an empty number field.
        assertEquals("", text(overlay(CallScreenView.class), R.id.tv_phonenum));
        phone(TelephonyManager.EXTRA_STATE_RINGING, "555 0100");
        CallScreenView screen = overlay(CallScreenView.class);
        // Spaces are dropped from the shown number, and the contact is found despite its stored
        // padding and spacing.
        assertEquals("5550100", text(screen, R.id.tv_phonenum));
        assertEquals("Ann", text(screen, R.id.tv_contact));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_lottie).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.randomlayout).getVisibility());
        // Answering reaches TelecomManager.acceptRingingCall, which RecordingTelecom logs, and the
        // overlay is removed at once.
        screen.findViewById(R.id.img_call_answer).performClick();
        assertEquals(List.of("accept"), telecom);
        assertNull(overlay(CallScreenView.class));
        // OFFHOOK then IDLE closes the answered call, so the next RINGING starts a new one.
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);

        phone(TelephonyManager.EXTRA_STATE_RINGING, "555 0100");
        // The hang button sends endCall, which appends "end" after the earlier "accept".
        overlay(CallScreenView.class).findViewById(R.id.img_call_hang).performClick();
        assertEquals(List.of("accept", "end"), telecom);
        assertNull(overlay(CallScreenView.class));
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        // answered on the phone itself, then a call that ends while ringing
        phone(TelephonyManager.EXTRA_STATE_RINGING, "555 0100");
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        // A call answered on the phone itself takes the screen down on OFFHOOK without any telecom
        // request.
        assertNull(overlay(CallScreenView.class));
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        phone(TelephonyManager.EXTRA_STATE_RINGING, "555 0100");
        // A call that stops while still ringing also removes the screen.
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertNull(overlay(CallScreenView.class));
    }

    @Test
    public void callScreenOnlyWhenSwitchedOnAndUnknownWithoutContactsGrant() throws Exception {
        // call_screen_open is not stored, so ringing shows no call screen.
        startCallService(0, 0);
        phone(TelephonyManager.EXTRA_STATE_RINGING, "555 0100");
        assertNull(overlay(CallScreenView.class));
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        PreferenceFacade.getInstance(app).setInt("call_screen_open", 1);
        // With is_permission_allow reset to 0, the contact shows as Unknown even though Contacts
        // holds the number. With no style stored, the hearts layout is shown.
        PreferenceFacade.getInstance(app).setInt("is_permission_allow", 0);
        phone(TelephonyManager.EXTRA_STATE_RINGING, "555 0100");
        CallScreenView screen = overlay(CallScreenView.class);
        assertEquals("Unknown", text(screen, R.id.tv_contact));
        ViewGroup hearts = screen.findViewById(R.id.randomlayout);
        assertEquals(View.VISIBLE, hearts.getVisibility());
        // once the overlay is removed, its animations stop
        screen.findViewById(R.id.img_call_hang).performClick();
        // One hundred 16 ms frames give 1.6 s for any animation that was still running.
        for (int i = 0; i < 100; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // answerAnimator is read by reflection because the view does not expose it.
        assertFalse(((Animator) ReflectionHelpers.getField(screen, "answerAnimator")).isRunning());
        // The hearts layout is emptied once the overlay is gone.
        assertEquals(0, hearts.getChildCount());
    }

    @Test
    public void callReminderBlinksWhileRingingUntilAnsweredOrEnded() throws Exception {
        // The reminder switch is written to the default shared preferences, not through
        // PreferenceFacade.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pCallReminder", true).commit();
        startCallService(0, 0);
        CameraManager camera = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Starting from off lets the first flash be detected.
        camera.setTorchMode("0", false);
        // The same blinking is checked for a call that is answered (OFFHOOK) and for one that
        // stops while ringing (IDLE).
        for (String end : new String[]{TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE}) {
            phone(TelephonyManager.EXTRA_STATE_RINGING, "555 0100");
            // Waits at most 50 × 10 ms of looper time for the first flash.
            for (int i = 0; i < 50 && !shadowOf(camera).getTorchMode("0"); i++)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            assertTrue(shadowOf(camera).getTorchMode("0"));
            // Off after 300 ms and on again 300 ms later, so the torch toggles every 300 ms while
            // ringing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertFalse(shadowOf(camera).getTorchMode("0"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertTrue(shadowOf(camera).getTorchMode("0"));
            phone(end, null);
            // Leaving RINGING turns the torch off at once.
            assertFalse(shadowOf(camera).getTorchMode("0"));
            // Two more seconds show that no pending toggle turns it back on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(shadowOf(camera).getTorchMode("0"));
            // Ends the call after OFFHOOK, so the next pass starts from an idle phone.
            phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        }
    }

    @Test
    public void afterCallInfoForAnsweredAndMissedCallsWithWorkingButtons() throws Exception {
        // Both after-call switches are on, so both answered and missed calls show CallShowView.
        startCallService(1, 1);
        phone(TelephonyManager.EXTRA_STATE_RINGING, "555 0100");
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        // The looper clock moves 65 s while off-hook, but the assertion below accepts only
        // 00:00:00 to 00:00:09, so those 65 s do not appear in the shown duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        CallShowView info = overlay(CallShowView.class);
        assertEquals("Received call", text(info, R.id.tv_call_type));
        assertTrue(text(info, R.id.tv_duration_time).matches("Call duration: 00:00:0\\d"));
        assertEquals("Ann", text(info, R.id.tv_contact));
        FrameLayout ad = info.findViewById(R.id.layout_admob);
        // The banner slot must be visible and hold an AdView as its first child.
        assertTrue(ad.getVisibility() == View.VISIBLE && ad.getChildAt(0) instanceof AdView);
        // Call back removes the overlay and starts ACTION_DIAL for the number without spaces.
        info.findViewById(R.id.call_show_callback).performClick();
        assertNull(overlay(CallShowView.class));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());

        phone(TelephonyManager.EXTRA_STATE_RINGING, "555 0100");
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        info = overlay(CallShowView.class);
        assertEquals("Missed call", text(info, R.id.tv_call_type));
        // A missed call shows a clock time as two-digit hours and minutes instead of a duration.
        assertTrue(text(info, R.id.tv_duration_time).matches("Call time: \\d\\d:\\d\\d"));
        // The right-hand action removes the overlay and opens the call log.
        info.findViewById(R.id.call_show_right_action).performClick();
        assertNull(overlay(CallShowView.class));
        assertEquals(CallLog.Calls.CONTENT_URI, shadowOf(app).getNextStartedActivity().getData());

        phone(TelephonyManager.EXTRA_STATE_RINGING, "555 0100");
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        overlay(CallShowView.class).findViewById(R.id.img_close).performClick();
        assertNull(overlay(CallShowView.class));
        phone(TelephonyManager.EXTRA_STATE_RINGING, "555 0100");
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        // Back, sent as a key-down to the overlay, dismisses it just as the close button does.
        overlay(CallShowView.class).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(overlay(CallShowView.class));
        // an outgoing call shows nothing
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertNull(overlay(CallShowView.class));
        // Nothing was started either, so the outgoing call opened no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void afterCallInfoFollowsTheServerSwitches() throws Exception {
        // Both switches are off, so neither the answered nor the missed call below shows an
        // overlay.
        ServiceController<CallStateService> service = startCallService(0, 0);
        phone(TelephonyManager.EXTRA_STATE_RINGING, "555 0100");
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        phone(TelephonyManager.EXTRA_STATE_RINGING, "555 0100");
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertNull(overlay(CallShowView.class));
        // a switch state stored after the service started applies from the next start
        PreferenceFacade.getInstance(app).setInt("call_hang_state", 1);
        // A second start command, id 2, makes the service read the stored hang switch again. From
        // then on, a missed call shows the overlay.
        service.startCommand(0, 2);
        phone(TelephonyManager.EXTRA_STATE_RINGING, "555 0100");
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals("Missed call", text(overlay(CallShowView.class), R.id.tv_call_type));
    }

    private CallInfoActivity callInfo(boolean received) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // Butter Knife takes clicks again
        Bundle extras = new Bundle();
        // "state" true means a received call and false a missed one. A "time" of 65 seconds shows
        // as 00:01:05.
        extras.putBoolean("state", received);
        extras.putString("num", "5550100");
        extras.putInt("time", 65);
        return Robolectric.buildActivity(CallInfoActivity.class, new Intent(app, CallInfoActivity.class).putExtras(extras)).setup().get();
    }

    @Test
    public void callInfoScreenShowsTheCallWithBannerButtonsAndHomeKey() {
        CallInfoActivity screen = callInfo(true);
        // Lets posted work fill the views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Received call", text(screen.getWindow().getDecorView(), R.id.tv_call_type));
        assertEquals("Call duration: 00:01:05", ((TextView) screen.findViewById(R.id.tv_duration_time)).getText().toString());
        assertEquals("Ann", ((TextView) screen.findViewById(R.id.tv_contact)).getText().toString());
        FrameLayout ad = screen.findViewById(R.id.layout_admob);
        assertTrue(ad.isShown() && ad.getChildCount() == 1 && ad.getChildAt(0) instanceof AdView);
        // Call back finishes the screen and dials tel:5550100.
        screen.findViewById(R.id.tv_call_back).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("tel:5550100", shadowOf(screen).getNextStartedActivity().getDataString());

        // Without a network the banner fails and the native ad takes its place.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen = callInfo(false);
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // frame by frame
        assertEquals("Ad", text(screen.findViewById(R.id.layout_admob), R.id.nativeAdTitle));
        assertEquals("Missed call", ((TextView) screen.findViewById(R.id.tv_call_type)).getText().toString());
        // Call history finishes the screen and opens the call log.
        screen.findViewById(R.id.tv_call_history).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(CallLog.Calls.CONTENT_URI, shadowOf(screen).getNextStartedActivity().getData());

        screen = callInfo(false);
        // Close finishes the screen without starting anything that is checked here.
        screen.findViewById(R.id.img_close).performClick();
        assertTrue(screen.isFinishing());
        screen = callInfo(false);
        // A close-system-dialogs broadcast with reason recentapps leaves the screen open. Only the
        // reason homekey finishes it.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(screen.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.isFinishing());
    }
}
