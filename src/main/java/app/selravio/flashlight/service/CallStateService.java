/*
 * Started service that owns the single CallStateMonitor; start() only issues startService and
 * returns. Each onStartCommand swaps in a fresh monitor, unregistering the old one first so two
 * receivers never run at once. START_STICKY asks the system to recreate the service after it is
 * killed, which builds and registers a new monitor again.
 */
package app.selravio.flashlight.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.selravio.flashlight.control.CallStateMonitor;

/**
 * Holds the CallStateMonitor, whose receiver watches the phone state while this service lives.
 */
public class CallStateService extends Service {
    private CallStateMonitor monitor;

    public static void start(Context context) {
        context.startService(new Intent(context, CallStateService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The monitor reads the switch states when built: each start takes the stored ones.
        if (monitor != null) {
            monitor.unregister();
        }
        monitor = new CallStateMonitor(this);
        monitor.register();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        monitor.unregister();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
