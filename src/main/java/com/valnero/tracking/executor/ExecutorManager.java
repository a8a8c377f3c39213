/*
 * Holds process-wide thread pools for background work, created lazily with double-checked locking
 * on a volatile field. Both pools use background-priority threads, and only threadPool is handed
 * out.
 */
package com.valnero.tracking.executor;

import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorManager {
    private static volatile ExecutorManager instance;
    private final ThreadPoolExecutor executor;
    private final ThreadPoolExecutor threadPool;
    private final Executor mainExecutor;


    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private ExecutorManager() {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);
        // Core and maximum sizes match and the queue is unbounded, so each pool stays at CPU_COUNT
        // * 2 threads (8 on a four-core device) and extra tasks wait in the queue. Core threads do
        // not time out, so the 60-second keep-alive has no effect.
        executor =
                new ThreadPoolExecutor(CPU_COUNT * 2, CPU_COUNT * 2, 60, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), threadFactory);
        threadPool =
                new ThreadPoolExecutor(CPU_COUNT * 2, CPU_COUNT * 2, 60, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), threadFactory);
        mainExecutor = new MainThreadExecutor();
    }

    public static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }
        return instance;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }
}
