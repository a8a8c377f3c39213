/*
 * Shows short toasts from string resource ids, reusing one Toast so a new message replaces the
 * current text instead of queuing behind it.
 */
package com.valnero.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static boolean enabled = true;
    private static Toast toast = null;

    public static void showToast(Context context, int text) {
        if (enabled) {
            if (toast == null) {
                toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
            }
            toast.show();
        }
    }
}
