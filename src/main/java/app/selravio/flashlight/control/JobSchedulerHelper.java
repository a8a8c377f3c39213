/*
 * Schedules a periodic, persisted job that runs JobSchedulerService, through a single shared
 * helper. The job uses ID 1 and an interval of 120000 ms, or two minutes. It is scheduled only
 * when the service reports it is not yet scheduled and the device is at Lollipop or later. Any
 * failure is swallowed.
 */
package app.selravio.flashlight.control;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import app.selravio.flashlight.service.JobSchedulerService;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerHelper {

    private static JobSchedulerHelper instance;
    private Context context;
    private JobScheduler jobScheduler;

    private JobSchedulerHelper(Context context) {
        this.context = context;
        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public static JobSchedulerHelper getInstance(Context context) {
        if (instance == null) {
            // Only the context from the first call is used to get the JobScheduler.
            instance = new JobSchedulerHelper(context);
        }
        return instance;
    }

    public static boolean isBelowLollipop() {
        // LOLLIPOP is API 21, the first level with JobScheduler.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void schedulePeriodicJob() {
        try {
            if (!JobSchedulerService.isScheduled() && !JobSchedulerHelper.isBelowLollipop()) {
                // Scheduling again with the same ID 1 replaces any earlier job with that ID.
                JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(context, JobSchedulerService.class));
                // 120000 ms is two minutes; newer platforms raise intervals below their own
                // minimum.
                builder.setPeriodic(120000L);
                // Persisting needs the boot-completed permission, and without it build or schedule
                // throws into the empty catch.
                builder.setPersisted(true);
                JobInfo jobInfo = builder.build();
                jobScheduler.schedule(jobInfo);
            }
        } catch (Exception e) {

        }
    }
}
