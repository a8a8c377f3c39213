/*
 * Exercises the app's process-level duties. The crash handler must store a trace with device
 * fields in the CrashLog preferences, kill its own process and exit with status 10, and the next
 * base-context attach must empty that record. Start-up must launch the main and lib services, and
 * each receiver must start its own service again. Start-up must also schedule one persisted
 * periodic job, and once that job has run a later start must not schedule it again. The app,
 * crashHandler and waitFor come from AppTest; the app has already started when each test begins,
 * so the started-service and pending-job queues already hold entries.
 */
package app.selravio.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;

import app.selravio.flashlight.app.FlashApplication;
import app.selravio.flashlight.receiver.LibReceiver;
import app.selravio.flashlight.receiver.MainReceiver;
import app.selravio.flashlight.service.JobSchedulerService;
import app.selravio.flashlight.service.LibService;
import app.selravio.flashlight.service.MainService;

import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;

public class ProcessJobsTest extends AppTest {

    @Test
    public void crashStoresTraceWithDeviceFieldsEndsProcessAndNextStartClearsIt() throws Exception {
        // A one-element array so the anonymous security manager can hand the requested exit status
        // back to the test thread.
        int[] exitStatus = {-1};
        SecurityManager before = System.getSecurityManager();
        // Refuses System.exit for the duration of the crash, so the real handler runs to its end.
        System.setSecurityManager(new SecurityManager() {
            // Allows every ordinary permission check, so installing this manager changes nothing
            // except exit.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                // Throwing stops System.exit from ending the test JVM; the exception ends only the
                // crashing worker thread.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("torch failed", new RuntimeException("camera gone"));
            });
            worker.start();
            // The default handler runs on the dying worker thread, so join returns only after the
            // whole crash path has run.
            worker.join();
        } finally {
            // Restored in finally so a failure in the crash path cannot leave exit blocked for
            // later tests.
            System.setSecurityManager(before);
        }
        // ShadowProcess records the kill instead of ending the JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(10, exitStatus[0]);
        String log = app.getSharedPreferences("CrashLog", 0).getString("crash", "");
        assertTrue(log, log.contains("java.lang.IllegalStateException: torch failed"));
        assertTrue(log, log.contains("Caused by: java.lang.RuntimeException: camera gone"));
        assertTrue(log, log.contains("packageName=" + app.getPackageName() + "\n"));
        assertTrue(log, log.contains("versionName=1.0\n"));

        ((FlashApplication) app).attachBaseContextByDaemon(app.getBaseContext());
        // Unhooks the crash handler so threads in later tests do not route into it.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // The default is null here, so an empty string shows the record was overwritten with ""
        // and not removed.
        assertEquals("", app.getSharedPreferences("CrashLog", 0).getString("crash", null));
    }

    @Test
    public void startRunsKeepAlivePairAndEachReceiverStartsItsServiceAgain() {
        ShadowApplication shadowApp = shadowOf(app);
        assertEquals(MainService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals(LibService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, MainReceiver.class)));
        // The broadcast is delivered on the main looper, so it must be idled before the receiver's
        // startService is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, LibReceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LibService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void startSchedulesPersistedTwoMinuteJobOnceAndNotAgainAfterItRan() {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        JobInfo job = jobs.get(0);
        assertEquals(1, job.getId());
        assertEquals(JobSchedulerService.class.getName(), job.getService().getClassName());
        // The job is periodic and uses id 1, which a later schedule with the same id would replace
        // rather than add to.
        assertTrue(job.isPeriodic());
        // The 2 minutes asked for are raised by the system to its 15-minute floor (API 24+).
        assertEquals(JobInfo.getMinPeriodMillis(), job.getIntervalMillis());
        assertTrue(job.isPersisted());
        // The system refuses a persisted job to an app without this permission.
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.RECEIVE_BOOT_COMPLETED));

        // Runs the job once, then clears the scheduler and calls onCreate again as a later start;
        // an empty queue shows the run was remembered.
        Robolectric.buildService(JobSchedulerService.class).create().get().onStartJob(null);
        scheduler.cancelAll();
        app.onCreate();
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
    }
}
