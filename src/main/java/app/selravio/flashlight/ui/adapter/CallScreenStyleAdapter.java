/*
 * Supplies a pager with one call-screen preview fragment per title. Each fragment is created up
 * front with its index, so it knows which effect to show. The titles are only counted, and the
 * context is not kept.
 */
package app.selravio.flashlight.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.selravio.flashlight.ui.fragment.CallScreenFragment;

import java.util.ArrayList;

public class CallScreenStyleAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    public CallScreenStyleAdapter(FragmentManager fm, Context context, String[] titles) {
        super(fm);
        // Fragment i gets argument i, so the page index and the effect index match.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(CallScreenFragment.newInstance(i));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
