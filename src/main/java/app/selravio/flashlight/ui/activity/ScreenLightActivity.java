/*
 * Shows a full-brightness screen light whose background effect and icon are chosen by the int
 * "flag" extra of the starting intent, using values 0 to 4. Brightness is forced to full while the
 * layout id is fetched, and onDestroy returns it to no override. BackgroundAnimator drives the
 * layout background, and the icon is set from a drawable chosen for each effect.
 */
package app.selravio.flashlight.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.selravio.flashlight.base.IBaseActivity;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.util.BackgroundAnimator;

import butterknife.BindView;

public class ScreenLightActivity extends IBaseActivity {


    @BindView(R.id.layout_screen_bg)
    RelativeLayout layout_screen_bg;
    @BindView(R.id.img_screen_icon)
    ImageView img_screen_icon;

    @Override
    public int getLayoutId() {
        // Full brightness here is undone in onDestroy.
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
        return R.layout.activity_screenlight;
    }

    @Override
    protected void initViews() {

        Bundle extras = getIntent().getExtras();
        // With no extras bundle or no "flag" key the value is 0, the black and white pulse. For
        // example, flag 2 gives the fast black and white pulse with the exposure icon.
        int flag = 0;
        if (extras != null) {
            flag = extras.getInt("flag", 0);
        }

        switch (flag) {
            case 0:
                BackgroundAnimator.pulseBlackWhite(layout_screen_bg);
                img_screen_icon.setImageResource(R.drawable.img_bwg_icon);
                break;
            case 1:

                BackgroundAnimator.setNeonBackground(layout_screen_bg);
                img_screen_icon.setImageResource(R.drawable.neon_icon_bg);
                // The cast needs neon_icon_bg to be an AnimationDrawable, otherwise a
                // ClassCastException is thrown; start then begins cycling its frames.
                AnimationDrawable frameAnimation = (AnimationDrawable) img_screen_icon
                        .getDrawable();
                frameAnimation.start();
                break;
            case 2:
                BackgroundAnimator.fastPulseBlackWhite(layout_screen_bg);
                img_screen_icon.setImageResource(R.drawable.img_exposure_icon);
                break;
            case 3:
                BackgroundAnimator.setRainbowBackground(layout_screen_bg);
                img_screen_icon.setImageResource(R.drawable.img_rainbow_icon);
                break;
            case 4:
                BackgroundAnimator.pulseRedYellow(layout_screen_bg);
                img_screen_icon.setImageResource(R.drawable.img_fire_icon);
                break;

            // Values outside 0 to 4 leave both background and icon as the layout defines them.
            default:
                break;
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the full brightness set in getLayoutId.
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);

    }
}
