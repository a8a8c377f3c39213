// Stand-in for MarsDaemon's DaemonApplication: calls the attach hook and starts each configured keep-alive service.
package com.marswin89.marsdaemon;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public abstract class DaemonApplication extends Application {

    protected abstract DaemonConfigurations getDaemonConfigurations();

    public void attachBaseContextByDaemon(Context base) {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        attachBaseContextByDaemon(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaemonConfigurations configurations = getDaemonConfigurations();
        if (configurations == null) {
            return;
        }
        for (DaemonConfigurations.DaemonConfiguration configuration : configurations.configurations) {
            try {
                startService(new Intent().setClassName(this, configuration.serviceName));
            } catch (IllegalStateException e) {
                // Android 8+ refuses a service start while the app is in the background; it goes on without it.
            }
        }
    }
}
