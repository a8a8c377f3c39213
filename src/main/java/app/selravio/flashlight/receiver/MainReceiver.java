/*
 * Any broadcast delivered here, whatever its action, results in a startService call for
 * MainService, whose onStartCommand re-applies the pNotification foreground state.
 */
package app.selravio.flashlight.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.selravio.flashlight.service.MainService;

/**
 * Keep-alive receiver: whatever reaches it (re)starts MainService.
 */
public class MainReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, MainService.class));
    }
}
