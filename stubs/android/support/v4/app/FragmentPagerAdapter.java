// Stand-in for the support library's FragmentPagerAdapter: keeps one fragment per page, added once to the pager and then shown or hidden.
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {

    private final FragmentManager fm;
    private final SparseArray<Fragment> pages = new SparseArray<>();
    private Fragment primary;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** Shows the page at position in container and hides the others; only the shown one is visible to the user. */
    public void setPrimaryItem(ViewGroup container, int position) {
        FragmentTransaction transaction = fm.manager.beginTransaction();
        Fragment fragment = pages.get(position);
        if (fragment == null) {
            String tag = "android:switcher:" + container.getId() + ":" + position;
            fragment = (Fragment) fm.manager.findFragmentByTag(tag);
            if (fragment == null) {
                fragment = getItem(position);
                transaction.add(container.getId(), fragment, tag);
            }
            pages.put(position, fragment);
        }
        if (fragment != primary) {
            if (primary != null) {
                primary.setUserVisibleHint(false);
            }
            fragment.setUserVisibleHint(true);
            primary = fragment;
        }
        // The library attaches the pages around the current one and detaches the rest, instead of
        // hiding them; this stub keeps every page it has created added and hides all but the
        // current one.
        for (int i = 0; i < pages.size(); i++) {
            if (pages.valueAt(i) == fragment) {
                transaction.show(fragment);
            } else {
                transaction.hide(pages.valueAt(i));
            }
        }
        transaction.commit();
    }
}
