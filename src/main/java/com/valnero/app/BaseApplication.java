/*
 * Base Application that sets up crash handling, analytics, crash reporting and logging in a fixed
 * order, then hands control to subclass hooks. attachBaseContext installs the crash handler first,
 * then calls initAppContext. onCreate copies isDebuggable into the static debug flag and starts
 * tracking, with getAdAppId passed as the Bugly app id. It then sets up Logger and finally calls
 * onAppCreated.
 */
package com.valnero.app;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.valnero.analytics.EventTracker;
import com.valnero.crash.CrashHandler;

public abstract class BaseApplication extends Application {

    /**
     * Starts as true and is overwritten in onCreate, so isDebugMode returns true before then.
     */
    private static boolean debugMode = true;

    public static String getChannel() {
        return channel;
    }

    private static String channel = "";

    public static Boolean isDebugMode() {
        return debugMode;
    }

    public abstract String getAdAppId();
    public abstract void initAppContext(Context base);
    public abstract void onAppCreated();

    private void initLogging() {
        PrettyFormatStrategy config = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(2)
                .methodOffset(7)
                .tag("DIAN_APP")
                .build();
        // 初始化 log
        Logger.addLogAdapter(new AndroidLogAdapter(config));
    }

    public abstract boolean isDebuggable();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before subclass setup, so exceptions thrown during initAppContext reach it.
        CrashHandler.getInstance(this).init(this);
        initAppContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        debugMode = isDebuggable();

        EventTracker.initTracking(getApplicationContext(), getAdAppId(), debugMode);

        // Logger is configured after tracking, so Logger output from tracking setup has no
        // adapter.
        initLogging();

        onAppCreated();
    }


}
