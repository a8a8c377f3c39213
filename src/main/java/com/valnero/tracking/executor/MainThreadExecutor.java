/*
 * Runs tasks on the main thread by posting them to a Handler on the main looper. A posted task
 * always runs later, even when execute is called from the main thread.
 */
package com.valnero.tracking.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
