/*
 * Plain mutable record with public fields, read by FlashLedView while drawing. color is not a
 * constructor argument, so it stays 0, the first palette entry, until something sets it.
 */
package app.selravio.flashlight.ui.view.fleshled;

/**
 * One LED of a LedGrid at (x, y). orientation tells its lie: 1 for an upright side cell (edgeSize wide,
 * cellSize tall), 2 for a top-row cell (cellSize wide, edgeSize tall). color indexes the palette of
 * the view that draws it.
 */
public class LedCell {
    public int x;
    public int y;
    public int a;
    public int orientation;
    public int color;

    public LedCell(int x, int y, int a, int orientation) {
        this.x = x;
        this.y = y;
        this.a = a;
        this.orientation = orientation;
    }
}
