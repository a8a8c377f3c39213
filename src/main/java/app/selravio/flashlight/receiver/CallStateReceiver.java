/*
 * The fields carry one call across broadcasts, which works because a single instance receives them
 * all; its only constructor takes a monitor, so the instance is built and registered in code.
 * RINGING opens a call record, the first OFFHOOK after it marks the call answered and stamps the
 * time, and IDLE closes the record and picks the summary. An answered call with the answer switch
 * at 1 shows its talk seconds, and an unanswered one with the hang switch at 1 shows a zero-length
 * summary. The monitor supplies the switch values and the contacts passed to both overlays.
 */
package app.selravio.flashlight.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import app.selravio.flashlight.control.CallStateMonitor;
import app.selravio.flashlight.ui.view.CallScreenView;
import app.selravio.flashlight.ui.view.CallShowView;
import app.selravio.flashlight.util.FlashBlinker;

import com.valnero.ads.AdProvider;

/**
 * Follows one incoming call: the call-screen overlay and torch blinking while it rings, and the
 * call summary overlay once it ends. Outgoing calls show nothing.
 */
public class CallStateReceiver extends BroadcastReceiver {
    private final CallStateMonitor monitor;
    /**
     * True from the first RINGING until IDLE or an outgoing call; a second RINGING in that time
     * does not reset the record.
     */
    private boolean incoming = false;
    /**
     * Flips once per call, at the first OFFHOOK after RINGING.
     */
    private boolean answered = false;
    /**
     * Epoch milliseconds of that first OFFHOOK, used for the talk time at IDLE.
     */
    private long answerTime = 0;
    /**
     * Spaces removed; stays empty when no broadcast of this call carried a number.
     */
    private String number = "";
    /**
     * Non-null exactly while the full-screen overlay is attached, so removeCallScreen never
     * removes it twice.
     */
    private CallScreenView callScreenView;

    public CallStateReceiver(CallStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Clearing incoming makes the OFFHOOK and IDLE that follow an outgoing call show no
        // summary.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            incoming = false;
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // The !incoming check keeps answered and any known number when RINGING repeats, for
        // example to deliver the number.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state) && !incoming) {
            incoming = true;
            answered = false;
            number = "";
        }
        // Without the call-log grant the number is absent; it may come in a second broadcast.
        String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        if (incomingNumber != null) {
            // ContactsCache keys have their spaces stripped.
            number = incomingNumber.replaceAll(" ", "");
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            if (incomingNumber != null) {
                // The number may come in a second broadcast: the screen is shown anew with it.
                removeCallScreen(windowManager);
            }
            // The screen-open switch must be exactly 1; the null check keeps a single overlay
            // however many RINGING broadcasts arrive.
            if (monitor.getScreenOpenState() == 1 && callScreenView == null) {
                showCallScreen(context, windowManager);
            }
            if (monitor.isCallReminderEnabled()) {
                // Called on every RINGING broadcast; stopBlinking at OFFHOOK or IDLE ends it.
                FlashBlinker.getInstance(context.getApplicationContext()).startBlinking(300);
            }
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            // An OFFHOOK with no RINGING before it, or a repeated OFFHOOK, leaves answered and
            // answerTime as they were.
            if (incoming && !answered) {
                answered = true;
                answerTime = System.currentTimeMillis();
            }
            // Answering hides the overlay and stops the torch however the call was picked up.
            removeCallScreen(windowManager);
            FlashBlinker.getInstance(context.getApplicationContext()).stopBlinking();
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            // Teardown runs on every IDLE, even for calls that never rang here.
            removeCallScreen(windowManager);
            FlashBlinker.getInstance(context.getApplicationContext()).stopBlinking();
            if (incoming) {
                incoming = false;
                if (answered && monitor.getAnswerState() == 1) {
                    // Example: answered at 10000 ms and idle at 75500 ms gives 65500 / 1000 = 65
                    // seconds; integer division drops the fraction.
                    showCallInfo(context, windowManager, true, (int) ((System.currentTimeMillis() - answerTime) / 1000));
                } else if (!answered && monitor.getHangState() == 1) {
                    showCallInfo(context, windowManager, false, 0);
                }
            }
        }
    }

    private static WindowManager.LayoutParams overlayParams(int height) {
        // Android 8 and later refuse TYPE_PHONE for app overlays, so TYPE_APPLICATION_OVERLAY is
        // used there.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // The flags let the overlay appear over the lock screen and turn the display on.
        return new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, height, type,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                PixelFormat.TRANSLUCENT);
    }

    /**
     * The overlay needs the draw-over-other-apps grant; without it nothing is shown.
     */
    private static boolean addOverlay(WindowManager windowManager, View view, int height) {
        try {
            // addView reports a refused window by throwing, hence the catch and the boolean
            // result.
            windowManager.addView(view, overlayParams(height));
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void showCallScreen(Context context, final WindowManager windowManager) {
        CallScreenView view = new CallScreenView(context);
        if (!addOverlay(windowManager, view, WindowManager.LayoutParams.MATCH_PARENT)) {
            return;
        }
        // Stored only after addView succeeded, so a failed add leaves nothing for removeCallScreen
        // to remove.
        callScreenView = view;
        // The screen's action callback removes the overlay through the same path OFFHOOK and IDLE
        // use.
        view.showIncomingCall(monitor.getContacts(), number, new CallScreenView.OnCallActionListener() {
            @Override
            public void onAction() {
                removeCallScreen(windowManager);
            }
        });
    }

    private void removeCallScreen(WindowManager windowManager) {
        if (callScreenView != null) {
            windowManager.removeView(callScreenView);
            // Cleared so a later RINGING can show a new screen and a repeated removal does
            // nothing.
            callScreenView = null;
        }
    }

    private void showCallInfo(Context context, WindowManager windowManager, boolean received, int seconds) {
        CallShowView view = new CallShowView(context);
        if (addOverlay(windowManager, view, WindowManager.LayoutParams.WRAP_CONTENT)) {
            // No field keeps this overlay; the window manager is handed to the view along with the
            // call data.
            view.show(windowManager, received, seconds, monitor.getContacts(), number);
            // A new banner view is created for every summary, after the overlay was added.
            view.setBannerView(AdProvider.forName(AdProvider.ADMOB).createBannerView(context, "YOUR_BANNER_AD_UNIT_ID"));
        }
    }
}
