// Stand-in for the support library's LinearLayoutManager: tells the RecyclerView stand-in which way to lay out its items.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;

    /**
     * reverseLayout is ignored here, unlike the support library, which then lays items out from
     * the end.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }
}
