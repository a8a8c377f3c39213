/*
 * Reports device memory through ActivityManager and asks the system to kill background processes.
 * isLowMemory also stores the free memory in MB, and getUsedMemoryText compares against that value
 * to report either the drop in free memory or the memory in use, so it expects isLowMemory to run
 * first.
 */
package app.selravio.flashlight.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.List;

/**
 * Description:控制内存工具
 */
public class MemoryManager {

    private static MemoryManager instance = null;
    private Context context;
    private ActivityManager activityManager;
    /**
     * Free memory in MB from the last isLowMemory call on Jelly Bean or later; 0 until then.
     */
    private long lastAvailMem = 0;

    private MemoryManager(Context context) {
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static MemoryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MemoryManager.class) {
                if (instance == null) {
                    instance = new MemoryManager(context);
                }
            }
        }
        return instance;
    }


    public boolean isLowMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);

        // Below Jelly Bean the method returns false without updating lastAvailMem.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lastAvailMem = mi.availMem / 1024 / 1024;
            Log.e("123", "剩余内存：" + lastAvailMem);
            return mi.lowMemory;
        }
        return false;
    }

    public String getUsedMemoryText() {
        if (activityManager == null) {
            return "";
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);

        // MemoryInfo.totalMem exists only from Jelly Bean (API 16), so older versions get an empty
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            long availMem = mi.availMem / 1024 / 1024;
            // Drop in free memory since the last isLowMemory call; it is negative if memory grew
            // or isLowMemory never ran. Up to 100 MB, the memory in use now is shown instead.
            long userMem = lastAvailMem - availMem;
            if (userMem > 100) {
                return userMem + "MB";
            } else {
                // Dividing by 1024 twice turns bytes into MB; for example, 3000 MB total and 800
                // MB free give "2200MB".
                return (mi.totalMem / 1024 / 1024 - availMem) + "MB";
            }
        }
        return "";
    }


    public void killBackgroundApps() {
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ActivityManager.RunningAppProcessInfo info = list.get(i);
                // Larger importance values mean less important processes, so this picks every
                // process ranked below visible and passes each of its packages to
                // killBackgroundProcesses.
                if (info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    // 一般数值大于RunningAppProcessInfo.IMPORTANCE_VISIBLE的进程都是后台进程
                    // pkgList 得到该进程下运行的包名
                    String[] pkgList = info.pkgList;
                    for (String pkgName : pkgList) {
                        //killBackgroundProcesses(String packageName)需要权限：android.Manifest.permission.KILL_BACKGROUND_PROCESSES
                        activityManager.killBackgroundProcesses(pkgName);
                    }
                }
            }
        }
    }
}
