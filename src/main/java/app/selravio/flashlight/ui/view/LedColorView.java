/*
 * setLEDContent turns the string into a table of lit and unlit dots; a self-posting runnable then
 * bumps offset every STEP_MS, and onDraw maps the visible columns onto that table. Dot size is the
 * view height divided by ROWS, so the width only decides how many columns fit. Scrolling runs only
 * while the view is attached: it is posted on attach and removed on detach. A colour change
 * repaints without rebuilding the table.
 */
package app.selravio.flashlight.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * LED sign: the text is drawn as a grid of round dots, ROWS dots high, lit dots in the text colour
 * and unlit ones dim, and scrolls right to left without end.
 */
public class LedColorView extends View {
    private static final int ROWS = 16;
    private static final long STEP_MS = 50;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String content = "";
    private int textColor = Color.YELLOW;
    // lit[column][row] of the text; the text is followed by one view width of dark columns.
    private boolean[][] lit = new boolean[0][ROWS];
    /**
     * Columns scrolled so far; it grows by one per step and is wrapped by the loop length in
     * onDraw.
     */
    private int offset;

    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            offset++;
            invalidate();
            // Re-posts itself, so the single post made on attach drives every later frame.
            postDelayed(this, STEP_MS);
        }
    };

    public LedColorView(Context context) {
        this(context, null);
    }

    public LedColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLEDContent(String content) {
        this.content = content == null ? "" : content;
        // Resetting to 0 makes new text enter from the right edge again.
        offset = 0;
        buildDots();
        invalidate();
    }

    public void setLEDTextColor(int color) {
        textColor = color;
        invalidate();
    }

    /**
     * Renders the text ROWS pixels high into a bitmap and reads each pixel as one dot.
     */
    private void buildDots() {
        Paint textPaint = new Paint();
        // One pixel of text per dot, so glyphs come out about ROWS dots high.
        textPaint.setTextSize(ROWS);
        textPaint.setColor(Color.WHITE);
        // Rounded up to whole columns; an empty string gives 0 columns and an empty table.
        int columns = (int) Math.ceil(textPaint.measureText(content));
        lit = new boolean[columns][ROWS];
        if (columns == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(columns, ROWS, Bitmap.Config.ARGB_8888);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The baseline (ROWS - bottom - top) / 2 centres the glyphs vertically; top is negative,
        // so for example top -15 and bottom 4 give (16 - 4 + 15) / 2 = 13.5.
        new Canvas(bitmap).drawText(content, 0, (ROWS - fm.bottom - fm.top) / 2, textPaint);
        for (int x = 0; x < columns; x++) {
            for (int y = 0; y < ROWS; y++) {
                // Anti-aliased edge pixels count as lit only above alpha 96 of 255.
                lit[x][y] = Color.alpha(bitmap.getPixel(x, y)) > 96;
            }
        }
        bitmap.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first prevents two runnables from running, which would double the scroll speed.
        removeCallbacks(scroll);
        postDelayed(scroll, STEP_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scroll);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pitch = getHeight() / (float) ROWS;
        // Before layout the height is 0, and nothing is drawn.
        if (pitch <= 0) {
            return;
        }
        // Example: height 160 gives pitch 10, so a 1080-wide view shows 108 columns.
        int visible = (int) Math.ceil(getWidth() / pitch);
        // One loop is the text followed by a screenful of dark columns, so it enters from the right.
        int loop = lit.length + visible;
        float radius = pitch * 0.4f;
        // Unlit dots use the text colour at alpha 60, so they follow colour changes.
        int dim = Color.argb(60, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        for (int i = 0; i < visible; i++) {
            // Reads as i + (offset % loop) - visible. Example: 50 text columns and 108 visible
            // columns give a loop of 158. At offset 0 every column is negative and dark; at offset
            // 1 the rightmost dot (i 107) shows text column 0; at offset 158 the modulo wraps back
            // to 0.
            int column = i + offset % loop - visible;
            for (int y = 0; y < ROWS; y++) {
                boolean on = column >= 0 && column < lit.length && lit[column][y];
                paint.setColor(on ? textColor : dim);
                canvas.drawCircle(i * pitch + pitch / 2, y * pitch + pitch / 2, radius, paint);
            }
        }
    }
}
