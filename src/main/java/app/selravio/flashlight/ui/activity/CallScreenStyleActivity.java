/*
 * Lets the user turn a call screen feature on or off and pick one of five call screen styles. Two
 * preferences carry the state: call_screen_open holds 1 or 0 from the switch image, and
 * call_screen_style holds the index of the selected tab. initViews reads both, draws the switch,
 * builds a ViewPager with CallScreenStyleAdapter, links the TabLayout to it, gives each tab a text
 * view and selects the stored tab. Later clicks and tab changes write straight back to the
 * preferences.
 */
package app.selravio.flashlight.ui.activity;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import app.selravio.flashlight.base.IBaseActivity;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.adapter.CallScreenStyleAdapter;
import app.selravio.flashlight.cache.PreferenceFacade;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Customize call screen style activity.
 */
public class CallScreenStyleActivity extends IBaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;


    @BindView(R.id.img_switch)
    ImageView img_switch;


    private String[] tabTitles;

    /**
     * Mirrors call_screen_open so that Onclick knows which way to flip; initViews sets it from the
     * stored value.
     */
    private boolean switchOn = false;


    private PreferenceFacade prefs;

    private TextView createTabView(int position) {
        TextView tabView = new TextView(this);
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextSize(12);
        tabView.setText(tabTitles[position]);
        return tabView;
    }

    @OnClick(R.id.img_switch)
    public void Onclick(){

        if(switchOn ){
            img_switch.setImageResource(R.drawable.img_switch_off);
            switchOn = false;
            prefs.setInt("call_screen_open",0);
        }else {
            img_switch.setImageResource(R.drawable.img_switch_on);
            switchOn = true;
            prefs.setInt("call_screen_open",1);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_screen;
    }

    @Override
    protected void initViews() {
        setupToolbar(view_toolbar, "Call Screen");
        prefs = PreferenceFacade.getInstance(getApplicationContext());
        int call_screen_open = prefs.getInt("call_screen_open", 0);
        // Any non-zero stored value counts as on.
        switchOn = call_screen_open != 0;

        // Index of the last chosen style tab, or 0 (the first title) when nothing is stored.
        int tabPosition = prefs.getInt("call_screen_style", 0);


        if (call_screen_open == 0) {
            img_switch.setImageResource(R.drawable.img_switch_off);
        } else {
            img_switch.setImageResource(R.drawable.img_switch_on);
        }



        tabTitles = new String[]{getString(R.string.Heart), getString(R.string.Kiss), getString(R.string.Love), getString(R.string.Moving), getString(R.string.Gradient)};
        CallScreenStyleAdapter pagerAdapter = new CallScreenStyleAdapter(this.getSupportFragmentManager(), this, tabTitles);
        viewpager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so the custom text views can only
        // be attached after this call.
        tablayout.setupWithViewPager(viewpager);
        for (int i = 0; i < tabTitles.length; ++i) {
            tablayout.getTabAt(i).setCustomView(createTabView(i));
        }
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setSelected(true);
        // getTabAt returns null when the stored index is outside the five tabs, and then no tab is
        // marked.
        TabLayout.Tab tab = tablayout.getTabAt(tabPosition);
        if (tab != null) {
            tab.select();
            TextView tabTextView = (TextView) tab.getCustomView();
            // This selection happens before the listener is registered, so the listener neither
            // colours this tab nor rewrites the preference; the tab is coloured here by hand.
            tabTextView.setTextColor(Color.YELLOW);
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Storing the index makes the next visit reopen the same style. onTabUnselected
                // turns the previous label back to white.
                prefs.setInt("call_screen_style", tab.getPosition());
                TextView tabTextView = (TextView) tab.getCustomView();
                tabTextView.setTextColor(Color.YELLOW);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTextView = (TextView) tab.getCustomView();
                tabTextView.setTextColor(Color.WHITE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {

    }
}
