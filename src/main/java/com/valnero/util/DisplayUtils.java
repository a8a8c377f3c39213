/*
 * Converts sp to pixels using the scaledDensity of the first context given to getInstance, which
 * is kept for all later calls.
 */
package com.valnero.util;

import android.content.Context;

public class DisplayUtils {
    private static DisplayUtils instance;

    public static DisplayUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DisplayUtils(context);
        }
        return instance;
    }

    private Context context;

    private DisplayUtils(Context context) {
        this.context = context;
    }

    public int spToPx(int sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15 sp at scale 1.5 gives 23
        // px.
        return (int) (sp * scale + 0.5f);
    }
}
