/*
 * Keeps a process-wide stack of live activities: IBaseActivity pushes each one in onCreate and
 * calls finishActivity in onDestroy, which removes it from the stack and finishes it.
 */
package app.selravio.flashlight.base;

import android.app.Activity;

import java.util.Stack;

/**
 * @Purpose:栈管理
 */
public class ActivityStack {


    /**
     * Static and created on the first push, so finishActivity expects at least one push to have
     * happened before it.
     */
    private static Stack<Activity> stack;

    private ActivityStack() {

    }


    private static class ActivityStackHolder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }


    public static ActivityStack getInstance() {
        return ActivityStackHolder.INSTANCE;
    }

    public void push(Activity a) {
        if (stack == null) {
            stack = new Stack<>();
        }
        stack.add(a);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            stack.remove(activity);
            activity.finish();
        }
    }

}
