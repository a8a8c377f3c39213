// Stand-in for the support library's ViewPager: shows the current page's fragment in itself (no swiping; pages change by setCurrentItem).
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private FragmentPagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
        if (adapter != null && adapter.getCount() > 0) {
            adapter.setPrimaryItem(this, 0);
        }
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        // Out-of-range items are ignored here, whereas the support ViewPager clamps them to the
        // first or last page.
        if (adapter != null && item != currentItem && item >= 0 && item < adapter.getCount()) {
            currentItem = item;
            adapter.setPrimaryItem(this, item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
