// Stand-in for the support library's RecyclerView: a scrolling list on a ViewGroup that creates and binds holders for the visible positions only.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter adapter;
    private LinearLayoutManager layout;
    private final List<OnScrollListener> listeners = new ArrayList<>();
    private Map<Integer, ViewHolder> shown = new HashMap<>();
    private final List<ViewHolder> pool = new ArrayList<>();
    /** First shown position and the offset of its start from the content start (<= 0 once laid out). */
    private int first, firstOffset;
    /** Correction the last fill() made to keep the content inside its ends. */
    private int shift;
    private int scrollState = SCROLL_STATE_IDLE;
    private final Scroller scroller;
    private int scrolled;
    private VelocityTracker velocity;
    private float downTouch, lastTouch;
    private final int touchSlop, minFling, maxFling;

    private final Runnable settler = new Runnable() {
        @Override
        public void run() {
            if (scrollState != SCROLL_STATE_SETTLING) return;
            boolean more = scroller.computeScrollOffset();
            int d = scroller.getCurrX() - scrolled;
            scrolled = scroller.getCurrX();
            if (scrollMain(d) == d && more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else {
                scroller.abortAnimation();
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        this.layout = layout;
        requestLayout();
    }

    public LinearLayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter adapter) {
        for (ViewHolder h : shown.values()) removeView(h.itemView);
        shown.clear();
        pool.clear();
        this.adapter = adapter;
        // A null adapter throws here, unlike the support library, which accepts null and clears
        // the list.
        adapter.view = this;
        first = 0;
        firstOffset = 0;
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        listeners.add(listener);
    }

    /** Shows position at the start of the list. */
    public void scrollToPosition(int position) {
        first = position;
        firstOffset = 0;
        requestLayout();
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder h : shown.values()) if (h.itemView == child) return h.position;
        return -1;
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollMain(vertical() ? y : x);
    }

    public void smoothScrollBy(int dx, int dy) {
        int d = vertical() ? dy : dx;
        if (d == 0) return;
        scroller.startScroll(0, 0, d, 0);
        settle();
    }

    /** Called on each state change before the listeners; a listener is not told a state the hook already left. */
    public void onScrollStateChanged(int state) {
    }

    public void onScrolled(int dx, int dy) {
    }

    private void settle() {
        scrolled = 0;
        removeCallbacks(settler);
        setScrollState(SCROLL_STATE_SETTLING);
        postOnAnimation(settler);
    }

    private void setScrollState(int state) {
        if (state == scrollState) return;
        scrollState = state;
        onScrollStateChanged(state);
        if (scrollState != state) return;
        for (OnScrollListener l : new ArrayList<>(listeners)) l.onScrollStateChanged(this, state);
    }

    private boolean vertical() {
        // Without a layout manager the list is laid out vertically here, unlike the support
        // library, which skips layout until one is set.
        return layout == null || layout.getOrientation() == LinearLayoutManager.VERTICAL;
    }

    private int extent() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** Moves the content by d pixels along the list (positive: towards later positions); returns the part moved. */
    private int scrollMain(int d) {
        if (d == 0) return 0;
        shift = 0;
        firstOffset -= d;
        fill();
        int consumed = d - shift;
        if (consumed != 0) {
            onScrolled(vertical() ? 0 : consumed, vertical() ? consumed : 0);
            for (OnScrollListener l : new ArrayList<>(listeners)) l.onScrolled(this, vertical() ? 0 : consumed, vertical() ? consumed : 0);
        }
        return consumed;
    }

    void rebind(int position) {
        ViewHolder h = shown.get(position);
        if (h == null) return;
        // The holder is bound at once here, unlike the support library, which rebinds changed
        // items on its next layout pass.
        adapter.onBindViewHolder(h, position);
        requestLayout();
    }

    /** Shows the holders from first on that fit, keeping the content inside its ends. */
    private void fill() {
        if (adapter == null || getWidth() == 0 || getHeight() == 0) return;
        int count = adapter.getItemCount();
        Map<Integer, ViewHolder> old = shown;
        shown = new HashMap<>();
        if (count > 0) {
            int extent = extent();
            first = Math.max(0, Math.min(first, count - 1));
            while (firstOffset > 0 && first > 0) firstOffset -= size(obtain(--first, old));
            if (firstOffset > 0) {
                shift -= firstOffset;
                firstOffset = 0;
            }
            while (first < count - 1 && firstOffset + size(obtain(first, old)) <= 0) firstOffset += size(obtain(first++, old));
            int pos = first, at = firstOffset;
            for (; pos < count && at < extent; pos++) {
                View v = obtain(pos, old).itemView;
                MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
                int l = getPaddingLeft() + lp.leftMargin + (vertical() ? 0 : at);
                int t = getPaddingTop() + lp.topMargin + (vertical() ? at : 0);
                v.layout(l, t, l + v.getMeasuredWidth(), t + v.getMeasuredHeight());
                at += size(v);
            }
            for (Integer p : new ArrayList<>(shown.keySet())) {
                if (p < first || p >= pos) old.put(p, shown.remove(p));
            }
            if (pos == count && at < extent && (first > 0 || firstOffset < 0)) {
                shift += extent - at;
                firstOffset += extent - at;
                for (ViewHolder h : old.values()) shown.put(h.position, h);
                fill();
                return;
            }
        }
        for (ViewHolder h : old.values()) {
            removeViewInLayout(h.itemView);
            // The pool here has no cap, unlike the support library's recycled view pool, which
            // keeps five holders per view type by default.
            pool.add(h);
        }
        invalidate();
    }

    /** The holder of position: a shown one, else a recycled or new one, bound and added. Measured either way. */
    private ViewHolder obtain(int position, Map<Integer, ViewHolder> old) {
        ViewHolder h = shown.get(position);
        if (h == null) h = old.remove(position);
        if (h == null) {
            // viewType is always 0 here, unlike the support library, which asks getItemViewType
            // for each position.
            h = pool.isEmpty() ? adapter.onCreateViewHolder(this, 0) : pool.remove(pool.size() - 1);
            h.position = position;
            adapter.onBindViewHolder(h, position);
            ViewGroup.LayoutParams lp = h.itemView.getLayoutParams();
            addViewInLayout(h.itemView, -1, checkLayoutParams(lp) ? lp : generateLayoutParams(lp), true);
        }
        shown.put(position, h);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChildWithMargins(h.itemView,
                vertical() ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY) : free, 0,
                vertical() ? free : MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY), 0);
        return h;
    }

    private int size(ViewHolder h) {
        return size(h.itemView);
    }

    private int size(View v) {
        MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
        return vertical() ? v.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                : v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The scrolling axis takes the size its spec allows even for wrap content here, unlike the
        // support library, whose LinearLayoutManager measures its items to wrap that axis.
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightSpec);
        int crossSpec = vertical() ? widthSpec : heightSpec;
        if (MeasureSpec.getMode(crossSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getItemCount() > 0) {
            // Wraps the cross axis around one item; its holder then waits in the pool.
            ViewHolder one = pool.isEmpty() ? adapter.onCreateViewHolder(this, 0) : pool.get(0);
            adapter.onBindViewHolder(one, Math.min(first, adapter.getItemCount() - 1));
            View v = one.itemView;
            v.setLayoutParams(generateLayoutParams(v.getLayoutParams()));
            int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measureChildWithMargins(v, vertical() ? widthSpec : free, 0, vertical() ? free : heightSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
            if (vertical()) w = resolveSize(v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + getPaddingLeft() + getPaddingRight(), widthSpec);
            else h = resolveSize(v.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + getPaddingTop() + getPaddingBottom(), heightSpec);
            if (pool.isEmpty()) pool.add(one);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        shift = 0;
        fill();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        touch(e);
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        touch(e);
        return true;
    }

    private void touch(MotionEvent e) {
        float p = vertical() ? e.getY() : e.getX();
        if (velocity == null) velocity = VelocityTracker.obtain();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                velocity.clear();
                downTouch = lastTouch = p;
                if (scrollState == SCROLL_STATE_SETTLING) setScrollState(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(p - downTouch) > touchSlop) {
                    lastTouch = p;
                    setScrollState(SCROLL_STATE_DRAGGING);
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    int d = (int) (lastTouch - p);
                    lastTouch -= d;
                    scrollMain(d);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollState != SCROLL_STATE_DRAGGING) break;
                velocity.addMovement(e);
                velocity.computeCurrentVelocity(1000, maxFling);
                int v = (int) -(vertical() ? velocity.getYVelocity() : velocity.getXVelocity());
                if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(v) > minFling) {
                    scroller.fling(0, 0, v, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                    settle();
                } else {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return;
        }
        velocity.addMovement(e);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p == null) return generateDefaultLayoutParams();
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    public abstract static class Adapter {
        /**
         * An adapter keeps only the last RecyclerView it was set on, so notifyItemChanged reaches
         * that one alone, unlike the support library, whose adapter notifies every attached
         * RecyclerView through its observers.
         */
        RecyclerView view;

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public final void notifyItemChanged(int position) {
            if (view != null) view.rebind(position);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
