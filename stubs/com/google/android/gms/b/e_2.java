// Stand-in for Play services' Task (obfuscated com.google.android.gms.b.e_2): done once; its listeners run on the main thread.
package com.google.android.gms.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class e_2<T> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<a_2<T>> listeners = new ArrayList<>();
    private Boolean successful;

    /** Adds a completion listener. */
    public synchronized e_2<T> a(Activity activity, a_2<T> listener) {
        if (successful == null) {
            listeners.add(listener);
        } else {
            main.post(() -> listener.a(this));
        }
        return this;
    }

    /** Whether the task is done and succeeded. */
    public synchronized boolean b() {
        return Boolean.TRUE.equals(successful);
    }

    /** Ends the task (for the service that runs it). */
    public synchronized void a(boolean successful) {
        this.successful = successful;
        for (a_2<T> listener : listeners) {
            main.post(() -> listener.a(this));
        }
        listeners.clear();
    }
}
