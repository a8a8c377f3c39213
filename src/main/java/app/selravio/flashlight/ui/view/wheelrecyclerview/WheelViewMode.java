/*
 * Maps the item's distance from the centre, along the scroll axis, to a fraction from 0 to 1 of
 * half the wheel's length, then lowers size and opacity linearly by that fraction.
 */
package app.selravio.flashlight.ui.view.wheelrecyclerview;

import android.view.View;

/**
 * Draws a wheel item smaller and fainter the farther it lies from the wheel's centre.
 */
public class WheelViewMode {
    private static final float MIN_SCALE = 0.6f;
    private static final float MIN_ALPHA = 0.3f;

    public void applyToView(View view, WheelRecyclerView parent) {
        float half = (parent.isVertical() ? parent.getHeight() : parent.getWidth()) / 2f;
        // An unmeasured wheel (size 0) counts every item as centred. For example, half 200 and
        // offset 100 give far 0.5, scale 0.8 and alpha 0.65.
        float far = half > 0 ? Math.min(1f, Math.abs(parent.offset(view)) / half) : 0f;
        float scale = 1f - (1f - MIN_SCALE) * far;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(1f - (1f - MIN_ALPHA) * far);
    }
}
