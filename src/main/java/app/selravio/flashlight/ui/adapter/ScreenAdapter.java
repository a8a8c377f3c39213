/*
 * FragmentPagerAdapter with a page count fixed at construction that builds a ScreenStyleFragment
 * for a position only when the pager asks for it. FragmentPagerAdapter keeps created fragments in
 * the FragmentManager, so getItem normally runs once per position while they live.
 */
package app.selravio.flashlight.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.selravio.flashlight.ui.fragment.ScreenStyleFragment;

/**
 * One ScreenStyleFragment per page, its position passed as the style number.
 */
public class ScreenAdapter extends FragmentPagerAdapter {
    private final int count;

    public ScreenAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return ScreenStyleFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return count;
    }
}
