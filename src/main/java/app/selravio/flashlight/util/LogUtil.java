/*
 * Writes debug log lines tagged with the calling class, method and line, and only while
 * AppColors.DEBUG is true.
 */
package app.selravio.flashlight.util;

import android.text.TextUtils;
import android.util.Log;

import app.selravio.flashlight.base.AppColors;

public class LogUtil {

    public static String TAG = "flashlight_log";

    private static String buildTag() {
        // Index 0 is buildTag and index 1 the log method, so index 2 is the code that called the
        // log method; this holds only while each log method calls buildTag directly.
        final StackTraceElement caller = new Throwable().getStackTrace()[2];
        final String callerClassName = caller.getClassName();
        final String simpleCallerClassName = callerClassName.substring(callerClassName.lastIndexOf(".") + 1);
        String tag = String.format("%s.%s(L:%d)",
                simpleCallerClassName,
                caller.getMethodName(),
                caller.getLineNumber());
        if (!TextUtils.isEmpty(TAG)) {
            tag = TAG + ":" + tag;
        }
        return tag;
    }

    public static void logError(String message) {
        if (AppColors.DEBUG) {
            final String tag = buildTag();
            Log.e(tag, message);
        }
    }

    public static void logVerbose(String message) {
        if (AppColors.DEBUG) {
            final String tag = buildTag();
            Log.v(tag, message);
        }
    }

    public static void logWarning(String message) {
        if (AppColors.DEBUG) {
            final String tag = buildTag();
            Log.w(tag, message);
        }
    }
}
