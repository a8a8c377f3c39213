/*
 * Does nothing on start except return START_STICKY, which asks the system to recreate it after it
 * is killed; binding is refused by returning null.
 */
package app.selravio.flashlight.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Second service of the keep-alive pair, in its own process; it only keeps running.
 */
public class LibService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
