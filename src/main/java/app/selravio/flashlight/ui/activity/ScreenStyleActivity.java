/*
 * Lets the user pick a screen light style from tabs. A ViewPager fed by ScreenAdapter, given one
 * page per tabIcons entry, is linked to a fixed-mode TabLayout. Each tab gets a custom icon view,
 * and a listener sets that icon's selected state as tabs change, so the state drawables can mark
 * the current tab. initData shows a banner ad in the admob frame.
 */
package app.selravio.flashlight.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.selravio.flashlight.base.IBaseActivity;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.adapter.ScreenAdapter;

import butterknife.BindView;

public class ScreenStyleActivity extends IBaseActivity {


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.layout_admob)
    FrameLayout admobLayout;

    /**
     * Array order sets the tab order, and its length of five sets the page count passed to the
     * adapter and the custom-view loop.
     */
    private int[] tabIcons = {R.drawable.tab_bwg_state, R.drawable.tab_neon_state, R.drawable.tab_exposure_state, R.drawable.tab_rainbow_state, R.drawable.tab_fire_state};

    @Override
    public int getLayoutId() {
        return R.layout.activity_screenstyle;
    }

    @Override
    protected void initViews() {

        viewpager.setAdapter(new ScreenAdapter(getSupportFragmentManager(), tabIcons.length));
        // setupWithViewPager creates the tabs from the adapter, so it must come before the loop
        // that calls getTabAt.
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabIcons.length; i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            tab.setCustomView(createTabView(i));
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view set in the loop holds the item_tl_icon view whose selected state
                // is changed.
                View itemView = tab.getCustomView();
                itemView.findViewById(R.id.item_tl_icon).setSelected(true);

            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.item_tl_icon).setSelected(false);
            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void initData() {
        showBannerAd(this, admobLayout,"YOUR_BANNER_AD_UNIT_ID");

    }






    private View createTabView(int position) {
        // Inflated with a null parent, so the item root's layout params are not applied at
        // inflation time.
        View tabView = LayoutInflater.from(this).inflate(R.layout.item_tablayout, null);
        ImageView tv = tabView.findViewById(R.id.item_tl_icon);
        tv.setImageResource(tabIcons[position]);
        return tabView;
    }
}
