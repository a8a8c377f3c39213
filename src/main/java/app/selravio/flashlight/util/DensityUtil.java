/*
 * Converts dp to pixels using the display density, which is read once from the application context
 * and then cached.
 */
package app.selravio.flashlight.util;

import app.selravio.flashlight.app.FlashApplication;

public class DensityUtil {
    private static float density = -1;
    private static int cachedWidth = -1;
    private static int cachedHeight = -1;

    public static float getDensity() {
        if (density <= 0) {
            density = FlashApplication.getAppContext().getResources().getDisplayMetrics().density;
        }
        return density;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: density 1.5 and 3 dp give 4.5
        // + 0.5 = 5 px.
        return (int) (getDensity() * dp + 0.5f);
    }

}
