/*
 * A lazily created, process-wide singleton whose two methods pass the ringing call to the system
 * TelecomManager. Answering works from Android O (API 26) and ending from Android P (API 28). On
 * older versions each method returns without doing anything, and a refused permission is printed
 * and swallowed.
 */
package app.selravio.flashlight.util;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;

/**
 * Answers and ends the ringing call through TelecomManager; needs ANSWER_PHONE_CALLS, and without
 * the grant the request is dropped.
 */
public class CallManager {
    private static CallManager instance;

    private CallManager() {
    }

    /**
     * Synchronised so that concurrent first calls still create only one instance.
     */
    public synchronized static CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    public void answerCall(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).acceptRingingCall();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void endCall(Context context) {
        try {
            // Ending needs API 28, while answering needs only 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
