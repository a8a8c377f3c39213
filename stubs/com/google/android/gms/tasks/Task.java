// Stand-in for Play services' Task: done once; its listeners run on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private Boolean successful;

    /**
     * The activity is ignored here, unlike the library, which drops the listener when that
     * activity stops.
     */
    public synchronized Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        if (successful == null) {
            listeners.add(listener);
        } else {
            main.post(() -> listener.onComplete(this));
        }
        return this;
    }

    /** Whether the task is done and succeeded. */
    public synchronized boolean isSuccessful() {
        return Boolean.TRUE.equals(successful);
    }

    /** Ends the task (for the service that runs it). */
    public synchronized void complete(boolean successful) {
        this.successful = successful;
        for (OnCompleteListener<T> listener : listeners) {
            main.post(() -> listener.onComplete(this));
        }
        listeners.clear();
    }
}
