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

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    /**
     * The library slides the drawer in and throws when no drawer has this gravity; here the drawer
     * appears at once, listeners hear a full slide, the open and an idle state together, and an
     * unmatched gravity is ignored.
     */
    public void openDrawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child, gravity) && child.getVisibility() != VISIBLE) {
                child.setVisibility(VISIBLE);
                child.bringToFront();
                for (DrawerListener listener : listeners) {
                    listener.onDrawerSlide(child, 1f);
                    listener.onDrawerOpened(child);
                    listener.onDrawerStateChanged(0);
                }
            }
        }
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only start-side drawers close here, while the library closes every drawer.
            if (isDrawer(child, Gravity.START) && child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                for (DrawerListener listener : listeners) {
                    listener.onDrawerSlide(child, 0f);
                    listener.onDrawerClosed(child);
                    listener.onDrawerStateChanged(0);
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
