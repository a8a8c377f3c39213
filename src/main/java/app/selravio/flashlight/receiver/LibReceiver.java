/*
 * Any broadcast delivered here, whatever its action, results in a startService call for
 * LibService; a service that is already running just gets another onStartCommand.
 */
package app.selravio.flashlight.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.selravio.flashlight.service.LibService;

/**
 * Keep-alive receiver: whatever reaches it (re)starts LibService.
 */
public class LibReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, LibService.class));
    }
}
