package com.valnero.app;

import android.app.Application;
import android.content.Context;

import com.a.a.a_2;
import com.a.a.f;
import com.a.a.h;
import com.valnero.analytics.EventTracker;
import com.valnero.crash.CrashHandler;

public abstract class BaseApplication extends Application {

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
        h config = h.a()
                .a(true)
                .a(2)
                .b(7)
                .a("DIAN_APP")
                .a();
        // 初始化 log
        f.a(new a_2(config));
    }

    public abstract boolean isDebuggable();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so crashes during initAppContext are
        // already captured.
        CrashHandler.getInstance(this).init(this);
        initAppContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must precede initTracking, which receives this flag; until this line isDebugMode reports
        // true.
        debugMode = isDebuggable();

        EventTracker.initTracking(getApplicationContext(), getAdAppId(), debugMode);

        initLogging();

        onAppCreated();
    }


}
