/*
 * Lays out LED cells along the left, top and right edges of a w by h pixel area and steps their
 * color values. setMode picks the scheme used by both buildCells and animateCells, so set it
 * before buildCells; buildCells refills the shared list under its lock, and animateCells changes
 * colors in place.
 */
package app.selravio.flashlight.ui.view.fleshled;

import app.selravio.flashlight.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class LedGrid {
    public final static int cellSize = DensityUtil.dpToPx(64);
    public final static int edgeSize = DensityUtil.dpToPx(40);
    public final static int gapSize = DensityUtil.dpToPx(8);
    public final static int padding = DensityUtil.dpToPx(12);

    int mode = 0;

    public List<LedCell> getCells() {
        return cells;
    }

    List<LedCell> cells = new ArrayList<>();

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void buildCells(int w, int h) {
        // At a density of 1 (sizes 64, 40, 8, 12 px), w 360 and h 640 give side_count
        // (640-16-24)/64+1 = 10 and top_count (360-80-24)/64 = 4.
        int side_count = (h - gapSize * 2 - padding * 2) / cellSize + 1;
        int top_count = (w - edgeSize * 2 - padding * 2) / cellSize;
        synchronized (cells) {
            cells.clear();
            // LEFT
            for (int i = 0; i < side_count; i++) {
                int x = padding;
                // Left cells are added bottom to top (i 0 gets y 596 in that example), so the list
                // runs up the left side, across the top, then down the right.
                int y = (side_count - (i + 1)) * cellSize + gapSize + padding;
                LedCell c = new LedCell(x, y, 1, 1);
                cells.add(c);
            }

            // TOP
            int leftMargin = (w - cellSize * top_count) / 2;
            for (int i = 0; i < top_count; i++) {
                int x = leftMargin + i * cellSize;
                int y = gapSize;
                LedCell c = new LedCell(x, y, 1, 2);
                cells.add(c);
            }

            // RIGHT
            for (int i = 0; i < side_count; i++) {
                int x = w - edgeSize - padding;
                int y = i * cellSize + gapSize + padding;
                LedCell c = new LedCell(x, y, 1, 1);
                cells.add(c);
            }

            // colors
            for (int i = 0; i < cells.size(); i++) {
                LedCell c = cells.get(i);
                switch (mode) {
                    case 0:
                        int indx = i % 2;
                        c.color = 3 + indx * 5;
                        break;
                    case 1:
                        c.color = 0;
                        break;
                }
            }
        }
    }

    public void animateCells() {
        for (int i = 0; i < cells.size(); i++) {
            LedCell c = cells.get(i);
            switch (mode) {
                case 0:
                    // Swaps 3 and 8: 3 gives 3+(5%2)*5 = 8, and 8 gives 3+(10%2)*5 = 3.
                    c.color = 3 + ((c.color + 2) % 2) * 5;
                    break;
                case 1:
                    // From 0 every cell goes to 6, then alternates between 16 and 6: 6 gives
                    // 1+(7%4)*5 = 16, and 16 gives 1+(17%4)*5 = 6.
                    c.color = 1 + ((c.color + 1) % 4) * 5;
                    break;
            }
        }
    }

}
