/*
 * The job body runs on the main thread and does all its work before returning false, which tells
 * JobScheduler that nothing is left running. The static scheduled flag is set on the first run in
 * this process and is what isScheduled reports; nothing sets it back to false.
 */
package app.selravio.flashlight.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import app.selravio.flashlight.cache.PreferenceFacade;
import app.selravio.flashlight.notification.SoundManager;
import app.selravio.flashlight.util.MemoryManager;

/**
 * Periodic job: shows the memory-clean notification at most once per "clean_show_interval" ms
 * while remote config enables it.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerService extends JobService {
    private static boolean scheduled = false;

    public static boolean isScheduled() {
        return scheduled;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        scheduled = true;
        PreferenceFacade prefs = PreferenceFacade.getInstance(getApplicationContext());
        long now = System.currentTimeMillis();
        // With the interval unset (0) the check passes whenever the clock has not gone back.
        // Example: last shown at 1000, interval 3600000, now 3000000 gives 2999000, which is below
        // the interval, so nothing is shown.
        if (prefs.getBoolean("clean_notification_enable", false)
                && now - prefs.getLong("clean_last_show_time", 0) >= prefs.getLong("clean_show_interval", 0)) {
            // Records the free memory that BannerActivity compares against.
            MemoryManager.getInstance(getApplicationContext()).isLowMemory();
            SoundManager.getInstance(getApplicationContext()).showNotification();
            // Stamped only after showing, so a skipped run leaves the timer counting from the last
            // real show.
            prefs.setLong("clean_last_show_time", now);
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a stopped run is not rescheduled.
        return false;
    }
}
