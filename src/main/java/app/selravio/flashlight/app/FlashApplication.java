/*
 * Sets up each process of the app. On base-context attach it installs MultiDex and a crash
 * handler, and it tells the daemon base class to run two cooperating processes, each named with a
 * service and a receiver. onCreate publishes a static application context, starts event tracking
 * and the ad SDK, and on Lollipop or later schedules a periodic job. Classes such as DensityUtil
 * read the static context, so they need onCreate to have run first.
 */
package app.selravio.flashlight.app;

import android.content.Context;
import android.support.multidex.MultiDex;

import app.selravio.flashlight.base.AppColors;
import app.selravio.flashlight.control.JobSchedulerHelper;
import app.selravio.flashlight.receiver.LibReceiver;
import app.selravio.flashlight.receiver.MainReceiver;
import app.selravio.flashlight.service.LibService;
import app.selravio.flashlight.service.MainService;

import com.valnero.analytics.EventTracker;
import com.valnero.ads.AdProvider;
import com.valnero.crash.CrashHandler;
import com.marswin89.marsdaemon.DaemonApplication;
import com.marswin89.marsdaemon.DaemonConfigurations;

public class FlashApplication extends DaemonApplication {

    private final String TAG = FlashApplication.class.getSimpleName();
    /**
     * Null until onCreate runs; it then holds this Application for the life of the process.
     */
    private static Context appContext = null;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void attachBaseContextByDaemon(Context base) {
        super.attachBaseContextByDaemon(base);
        // MultiDex must be installed before classes from secondary dex files load, so it comes
        // before the crash handler setup.
        MultiDex.install(this);
        CrashHandler crashHandler = CrashHandler.getInstance(this);
        crashHandler.init(this);

    }

    @Override
    protected DaemonConfigurations getDaemonConfigurations() {
        // Each configuration pairs a process name with the canonical class names of a service and
        // a receiver; getCanonicalName keeps those strings in step if the classes are renamed.
        DaemonConfigurations.DaemonConfiguration mainProcessConfiguration = new DaemonConfigurations.DaemonConfiguration("app.selravio.flashlight.pro:main_process",
                MainService.class.getCanonicalName(),
                MainReceiver.class.getCanonicalName());
        DaemonConfigurations.DaemonConfiguration libProcessConfiguration = new DaemonConfigurations.DaemonConfiguration("app.selravio.flashlight.pro:lib_process",
                LibService.class.getCanonicalName(),
                LibReceiver.class.getCanonicalName());

        return new DaemonConfigurations(mainProcessConfiguration, libProcessConfiguration);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // The tracker gets the value of AppColors.DEBUG at this moment, so changing DEBUG later
        // does not reach this call.
        EventTracker.initTracking(getApplicationContext(), "YOUR_TRACKING_APP_ID", AppColors.DEBUG);

        //ad
        AdProvider.initialize(this, "YOUR_ADMOB_APP_ID");

        // JobScheduler exists only from Lollipop (API 21), so older devices skip the periodic job.
        if (!JobSchedulerHelper.isBelowLollipop()) {
            JobSchedulerHelper.getInstance(appContext).schedulePeriodicJob();
        }

    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }
}
