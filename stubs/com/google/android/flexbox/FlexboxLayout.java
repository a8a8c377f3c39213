// Stand-in for the flexbox library's FlexboxLayout: a row that wraps its children into lines, or a column (a vertical LinearLayout).
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Built on LinearLayout, unlike the library's FlexboxLayout, which is its own ViewGroup; there is
 * no flexWrap, justifyContent or per-child flex setting here.
 */
public class FlexboxLayout extends LinearLayout {

    private int flexDirection;
    private int alignItems = AlignItems.FLEX_START;

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    /** The layout's android:orientation picks the first direction: vertical is a column. */
    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        flexDirection = getOrientation() == VERTICAL ? FlexDirection.COLUMN : FlexDirection.ROW;
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        setOrientation(flexDirection == FlexDirection.COLUMN ? VERTICAL : HORIZONTAL);
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        // Any value other than CENTER aligns to the start here; the library also supports stretch,
        // end and baseline alignment.
        setGravity(alignItems == AlignItems.CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.NO_GRAVITY);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only COLUMN takes this path, so ROW_REVERSE and COLUMN_REVERSE are laid out as a
        // left-to-right row, unlike the library.
        if (flexDirection == FlexDirection.COLUMN) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row always wraps here, unlike the library, whose default flexWrap is no wrapping.
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
            widest = Math.max(widest, x);
        }
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (flexDirection == FlexDirection.COLUMN) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int lineStart = 0, y = getPaddingTop();
        while (lineStart < getChildCount()) {
            // find the children of this line and its height, then place them
            int lineEnd = lineStart, x = 0, lineHeight = 0;
            for (; lineEnd < getChildCount(); lineEnd++) {
                View child = getChildAt(lineEnd);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                if (x > 0 && x + w > maxWidth) {
                    break;
                }
                x += w;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            x = getPaddingLeft();
            for (int i = lineStart; i < lineEnd; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                int top = y + lp.topMargin + (alignItems == AlignItems.CENTER ? (lineHeight - h) / 2 : 0);
                x += lp.leftMargin;
                child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + lp.rightMargin;
            }
            y += lineHeight;
            lineStart = lineEnd;
        }
    }
}
