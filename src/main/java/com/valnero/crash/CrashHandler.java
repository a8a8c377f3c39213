/*
 * Process-wide uncaught-exception handler that records a crash report in the private CrashLog
 * SharedPreferences and then kills the process. getInstance creates one shared instance, whose
 * constructor calls init. init stores the context, remembers the previous default handler,
 * installs itself and clears any stored log. On a crash, handleException gathers package and Build
 * fields into infos, and buildReport appends the stack traces. saveCrashLog writes the report
 * before the process is killed.
 */
package com.valnero.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created under the CrashHandler class lock in getInstance.
     */
    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    /**
     * Accumulates across crashes: keys are overwritten and never removed.
     */
    private Map<String, String> infos = new HashMap<String, String>();
    private DateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss");

    private CrashHandler(Context context) {
        init(context);
    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static CrashHandler getInstance(Context context) {
        synchronized (CrashHandler.class) {
            if (instance == null) {
                instance = new CrashHandler(context);
            }
        }
        return instance;
    }

    private void clearCrashLog() {
        SharedPreferences spref = context.getSharedPreferences("CrashLog", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = spref.edit();
        // Stores an empty string rather than removing the key.
        ed.putString("crash", "");
        ed.apply();
    }

    private void saveCrashLog(String crashLog) {
        SharedPreferences spref = context.getSharedPreferences("CrashLog", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = spref.edit();
        ed.putString("crash", crashLog);
        // Written at once: uncaughtException kills the process right after this.
        ed.commit();
    }

    private boolean handleException(Throwable ex) {
        // A null throwable leads to nothing being collected or saved.
        if (ex == null) {
            return false;
        }
        // Device info is collected first so its lines come before the trace in the saved text.
        collectDeviceInfo(context);
        buildReport(ex);
        return true;
    }

    private String getCrashLog() {
        SharedPreferences spref = context.getSharedPreferences("CrashLog", Context.MODE_PRIVATE);
        return spref.getString("crash", "");
    }

    /**
     * Logs the stack trace text under tag "error" and stores it, after the device fields, as the
     * crash log; always returns null.
     */
    private String buildReport(Throwable e) {

        // Each entry becomes key=value on its own line, in HashMap iteration order.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }

        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        Throwable cause = e;
        e.printStackTrace(printWriter);
        // printStackTrace already writes the Caused by chain, and this loop then prints each cause
        // again as its own trace. For e with cause c, c's frames appear twice.
        cause = cause.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String errorReport = result.toString();
        sb.append(errorReport);
        Log.e("error", errorReport);
        saveCrashLog(sb.toString());
        return null;
    }

    private void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text null.
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("packageName", ctx.getPackageName());
                infos.put("density", String.valueOf(ctx.getResources()
                        .getDisplayMetrics().density));
                // maxMemory is in bytes and is converted to whole megabytes. For example,
                // 268435456 bytes gives 256MB, which is the VM's heap limit.
                infos.put("current_heap", Integer.toString((int) (Runtime
                        .getRuntime().maxMemory() / 1024 / 1024))
                        + "MB");
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "an error occured when collect package info",
                    e);
        }
        // Reads each declared field of Build by reflection, and get(null) works because these
        // fields are static. A field whose value is null throws in toString, and the catch logs
        // that field and moves on to the next.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
                Log.d("CrashHandler", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e("CrashHandler",
                        "an error occured when collect crash info", e);
            }
        }
    }

    public void init(Context ctx) {
        context = ctx;
        // The previous handler is read before this one replaces it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // A log left by an earlier crash is discarded when the handler is initialised.
        if (getCrashLog().length() != 0) {
            clearCrashLog();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The report is saved before the kill.
        handleException(ex);

        android.os.Process.killProcess(android.os.Process.myPid());
        // Exit status 10 is reached only if killProcess has not already ended the process.
        System.exit(10);

    }
}
