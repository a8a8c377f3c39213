// Stand-in for the support library's DrawerLayout: a FrameLayout whose child with layout_gravity start is the drawer, shown when open and hidden when closed.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    /** DrawerListener */
    public interface c_2 {
        /** onDrawerSlide */
        void a(View drawerView, float slideOffset);

        /** onDrawerOpened */
        void a(View drawerView);

        /** onDrawerClosed */
        void b(View drawerView);

        /** onDrawerStateChanged */
        void a(int newState);
    }

    private final List<c_2> listeners = new ArrayList<>();

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** addDrawerListener */
    public void a(c_2 listener) {
        listeners.add(listener);
    }

    /** openDrawer */
    public void e(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child, gravity) && child.getVisibility() != VISIBLE) {
                child.setVisibility(VISIBLE);
                child.bringToFront();
                for (c_2 listener : listeners) {
                    listener.a(child, 1f);
                    listener.a(child);
                    listener.a(0);
                }
            }
        }
    }

    /** closeDrawers */
    public void b() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child, Gravity.START) && child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                for (c_2 listener : listeners) {
                    listener.a(child, 0f);
                    listener.b(child);
                    listener.a(0);
                }
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child, Gravity.START)) {
            child.setVisibility(GONE);
        }
    }

    private boolean isDrawer(View child, int gravity) {
        int childGravity = ((LayoutParams) child.getLayoutParams()).gravity;
        int direction = getLayoutDirection();
        return childGravity != LayoutParams.UNSPECIFIED_GRAVITY
                && (Gravity.getAbsoluteGravity(childGravity, direction) & Gravity.HORIZONTAL_GRAVITY_MASK)
                == (Gravity.getAbsoluteGravity(gravity, direction) & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}
