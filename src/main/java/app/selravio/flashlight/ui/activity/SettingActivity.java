/*
 * Shows settings under a toolbar titled with the action_settings string, places a SettingFragment
 * into content_fragment, and in initData adds an AdProvider banner view to the admob frame and
 * makes it visible.
 */
package app.selravio.flashlight.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import app.selravio.flashlight.base.IBaseActivity;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.fragment.SettingFragment;

import butterknife.BindView;

import com.valnero.ads.AdProvider;

public class SettingActivity extends IBaseActivity {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.layout_admob)
    FrameLayout admobLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initViews() {
        setupToolbar(view_toolbar, getResources().getString(R.string.action_settings));

        // 显示Fragment
        getFragmentManager().beginTransaction()
                .add(R.id.content_fragment, new SettingFragment())
                .commit();
    }

    @Override
    protected void initData() {

        // The banner view is created for this activity and added as a child of the ad frame before
        // the frame is made visible.
        View adView = AdProvider.forName(AdProvider.ADMOB).createBannerView(this, "YOUR_BANNER_AD_UNIT_ID");
        admobLayout.addView(adView);
        admobLayout.setVisibility(View.VISIBLE);

    }


}
