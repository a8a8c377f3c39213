/*
 * Holds call-related settings from PreferenceFacade and registers a CallStateReceiver for
 * phone-state and outgoing-call broadcasts, passing itself so the receiver can read these
 * settings. Answer and hang states are read once in the constructor, while the screen-open state
 * and the reminder flag are read again on every call. Contacts are loaded lazily, and only when a
 * stored permission flag equals 1.
 */
package app.selravio.flashlight.control;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import app.selravio.flashlight.cache.PreferenceFacade;
import app.selravio.flashlight.receiver.CallStateReceiver;
import app.selravio.flashlight.util.ContactsCache;

import java.util.HashMap;

public class CallStateMonitor {
    private int answerState = 0;
    private CallStateReceiver receiver;
    private PreferenceFacade preferences;
    private Context context;
    private int hangState = 0;
    private HashMap<String, String> contactCache = new HashMap<>();

    public CallStateMonitor(Context context) {
        this.context = context;
        this.preferences = PreferenceFacade.getInstance(context);
        // Read once here, so later preference changes are not seen by this instance.
        this.answerState = this.preferences.getInt("call_answer_state", 0);
        this.hangState = this.preferences.getInt("call_hang_state", 0);
    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        // The receiver is kept and reused so that unregister removes the same object register
        // added.
        if (this.receiver == null) {
            this.receiver = new CallStateReceiver(this);
        }
        this.context.registerReceiver(this.receiver, filter);
    }

    public void unregister() {
        try {
            // Unregistering a receiver that was never registered throws; the exception is caught
            // and printed.
            this.context.unregisterReceiver(this.receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getScreenOpenState() {
        return this.preferences.getInt("call_screen_open", 0);
    }

    public int getAnswerState() {
        return this.answerState;
    }

    public int getHangState() {
        return this.hangState;
    }

    public HashMap<String, String> getContacts() {
        // Only a non-empty cache counts as loaded, so an empty result makes the next call try
        // loading again.
        if (this.contactCache.size() > 0) {
            return this.contactCache;
        }
        // Without the flag stored as 1, the empty map is returned.
        if (this.preferences.getInt("is_permission_allow", 0) == 1) {
            ContactsCache.getInstance(this.context).loadContacts();
            this.contactCache = ContactsCache.getInstance(this.context).getContacts();
        }
        return this.contactCache;
    }

    public boolean isCallReminderEnabled() {
        // Defaults to false when the preference was never written.
        return this.preferences.getBoolean("pCallReminder", false);
    }
}
