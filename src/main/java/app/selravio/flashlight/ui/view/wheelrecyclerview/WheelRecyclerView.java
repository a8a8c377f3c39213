/*
 * Attaching an adapter to an endless wheel sets a centre target, and onLayout smooth-scrolls that
 * item to the middle the first time it is laid out. After every layout and every scroll, each
 * visible child is passed to the WheelViewMode. When centring is forced, reaching the idle scroll
 * state snaps the child nearest the middle into place. offset measures a child's centre against
 * the padded centre along the layout manager's axis.
 */
package app.selravio.flashlight.ui.view.wheelrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A wheel of items: optionally endless (the adapter maps its huge position range onto its data),
 * optionally snapping the nearest item to the centre once a scroll stops, each item drawn by its
 * WheelViewMode.
 */
public class WheelRecyclerView extends RecyclerView {

    /**
     * Near the middle of the position range, so an endless wheel turns both ways, and a multiple of
     * every list size up to 16 (720720 is their least common multiple), so it starts centred on the
     * first data item.
     */
    private static final int LOOP_START = Integer.MAX_VALUE / 2 / 720720 * 720720;

    private WheelViewMode viewMode;
    private boolean needLoop;
    /**
     * Read at each idle scroll state, so it can be toggled at any time.
     */
    private boolean needCenterForce;
    /** Position to settle in the centre at the next layout that shows it, or -1. */
    private int centreOn = -1;

    public WheelRecyclerView(Context context) {
        super(context);
    }

    public WheelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewMode(WheelViewMode viewMode) {
        this.viewMode = viewMode;
        requestLayout();
    }

    /** Set before setAdapter. */
    public void setNeedLoop(boolean needLoop) {
        this.needLoop = needLoop;
    }

    public void setNeedCenterForce(boolean needCenterForce) {
        this.needCenterForce = needCenterForce;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (needLoop) {
            // scrollToPosition only brings the item into view; centreOn lets onLayout then move it
            // exactly to the centre.
            centreOn = LOOP_START;
            scrollToPosition(LOOP_START);
        }
    }

    /** The child nearest the centre, or null when nothing is shown. */
    public View findCenterView() {
        View centre = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Strict < keeps the first of two equally near children.
            if (centre == null || Math.abs(offset(child)) < Math.abs(offset(centre))) {
                centre = child;
            }
        }
        return centre;
    }

    public void smoothScrollToView(View view) {
        // The same distance is passed for both axes; a linear layout manager scrolls only along
        // its own orientation, so the other value has no effect.
        smoothScrollBy(offset(view), offset(view));
    }

    boolean isVertical() {
        // Without a layout manager the wheel counts as vertical.
        return getLayoutManager() == null || getLayoutManager().getOrientation() == LinearLayoutManager.VERTICAL;
    }

    /** How far the view's centre lies past the wheel's centre. */
    int offset(View view) {
        // Positive means below or right of centre. Example: a vertical wheel 600 high with no
        // padding has its centre at 300; a child spanning 320 to 420 has its centre at 370 and an
        // offset of 70, so scrolling by 70 centres it.
        return isVertical()
                ? (view.getTop() + view.getBottom()) / 2 - (getPaddingTop() + getHeight() - getPaddingBottom()) / 2
                : (view.getLeft() + view.getRight()) / 2 - (getPaddingLeft() + getWidth() - getPaddingRight()) / 2;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The loop condition fails once centreOn is cleared, so at most one scroll starts.
        for (int i = 0; centreOn >= 0 && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getChildAdapterPosition(child) == centreOn) {
                centreOn = -1;
                smoothScrollToView(child);
            }
        }
        // Runs after every layout, so newly bound children get their look before they are drawn.
        applyViewMode();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Every scroll step restyles all visible children, since each one's distance to the centre
        // has changed.
        applyViewMode();
    }

    @Override
    public void onScrollStateChanged(int state) {
        // The snap's own smooth scroll ends in IDLE again; by then the nearest child sits at
        // offset 0, so the repeated snap is a scroll by zero.
        if (state == SCROLL_STATE_IDLE && needCenterForce) {
            View centre = findCenterView();
            if (centre != null) {
                smoothScrollToView(centre);
            }
        }
    }

    private void applyViewMode() {
        // With no mode set, children keep their plain look.
        if (viewMode == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            viewMode.applyToView(getChildAt(i), this);
        }
    }
}
