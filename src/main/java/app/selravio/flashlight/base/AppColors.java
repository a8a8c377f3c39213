/*
 * Holds shared ARGB color ints, parsed once when the class loads, and the DEBUG switch that
 * LogUtil and the tracking setup read.
 */
package app.selravio.flashlight.base;

import android.graphics.Color;

/**
 * The app colors of hex value
 */
public class AppColors {
    public static final int YELLOW = Color.parseColor("#FFFF00");
    public static final int GREEN = Color.parseColor("#00FF00");
    public static final int WHITE = Color.parseColor("#FFFFFF");
    public static final int RED = Color.parseColor("#FF0000");
    public static final int BLUE = Color.parseColor("#0099FD");
    public static final int PINK = Color.parseColor("#FF3399");

    //是否debug模式
    public static boolean DEBUG = false;
}
