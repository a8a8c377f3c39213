/*
 * Shows a screen with a titled toolbar, a text line from MemoryManager describing used memory, and
 * a rectangle banner ad. IBaseActivity drives it through getLayoutId, initViews and initData, and
 * Butter Knife fills the three view fields before they are used.
 */
package app.selravio.flashlight.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.selravio.flashlight.base.IBaseActivity;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.util.MemoryManager;

import butterknife.BindView;

import com.valnero.ads.AdProvider;

public class BannerActivity extends IBaseActivity{

    @BindView(R.id.view_toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_memory_detail)
    TextView tv_memory_detail;

    @BindView(R.id.layout_admob)
    FrameLayout admobLayout;



    @Override
    public int getLayoutId() {
        return R.layout.activity_banner;
    }

    @Override
    protected void initViews() {
        setupToolbar(toolbar,getString(R.string.bannerTitle));
        String memory = MemoryManager.getInstance(this).getUsedMemoryText();
        tv_memory_detail.setText(memory);

    }

    @Override
    protected void initData() {
        // The ad view is created in code and added as a child, and admobLayout is made visible
        // only once it holds the banner.
        View banner = AdProvider.forName(AdProvider.ADMOB).createRectangleView(this,"ca-app-pub-0000000000000000/1111111111");
        admobLayout.addView(banner);
        admobLayout.setVisibility(View.VISIBLE);
    }
}
