/*
 * The view passes its size to LedGrid.buildCells and its mode to setMode, then paints whatever
 * cells the grid holds. While flashing, a self-posting runnable calls animateCells every STEP_MS.
 * The flashing flag survives detaching, so a view that was flashing starts again when reattached.
 * onDraw locks the list returned by getCells, so grid code that locks the same list cannot change
 * it mid-draw.
 */
package app.selravio.flashlight.ui.view.fleshled;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a LedGrid's cells around the left, top and right edges, each in the palette colour its
 * color index names. While flashing, the grid steps its colours every STEP_MS.
 */
public class FlashLedView extends View {
    private static final long STEP_MS = 300;

    private final LedGrid grid = new LedGrid();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Indexed by each cell's color value through a modulo in onDraw.
     */
    private final int[] palette = new int[20];
    private boolean flashing;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            grid.animateCells();
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public FlashLedView(Context context) {
        this(context, null);
    }

    public FlashLedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Twenty hues 18 degrees apart, so the colours the grid alternates (3/8, 6/16) differ well.
        for (int i = 0; i < palette.length; i++) {
            palette[i] = Color.HSVToColor(new float[]{i * 18f, 1f, 1f});
        }
    }

    public void setFlashType(int type) {
        grid.setMode(type);
        // Before the first layout the width is 0; onSizeChanged then builds the cells with the new
        // mode.
        if (getWidth() > 0) {
            grid.buildCells(getWidth(), getHeight());
        }
        invalidate();
    }

    public void startFlashing() {
        flashing = true;
        // Removing first keeps repeated calls from stacking several runnables.
        removeCallbacks(step);
        postDelayed(step, STEP_MS);
    }

    public void stopFlashing() {
        flashing = false;
        removeCallbacks(step);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        grid.buildCells(w, h);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flashing) {
            startFlashing();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag stays set, so onAttachedToWindow can restart the steps.
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Corner radius is a quarter of the edge thickness.
        float radius = LedGrid.edgeSize / 4f;
        synchronized (grid.getCells()) {
            for (LedCell c : grid.getCells()) {
                // Orientation 2 lies along the top row, so its long side is horizontal; any other
                // value is drawn upright.
                int w = c.orientation == 2 ? LedGrid.cellSize : LedGrid.edgeSize;
                int h = c.orientation == 2 ? LedGrid.edgeSize : LedGrid.cellSize;
                // The gap keeps neighbouring cells apart.
                rect.set(c.x + LedGrid.gapSize / 2f, c.y + LedGrid.gapSize / 2f,
                        c.x + w - LedGrid.gapSize / 2f, c.y + h - LedGrid.gapSize / 2f);
                // The modulo keeps any non-negative colour index inside the 20-entry palette; for
                // example, 23 draws palette[3].
                paint.setColor(palette[c.color % palette.length]);
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
        }
    }
}
