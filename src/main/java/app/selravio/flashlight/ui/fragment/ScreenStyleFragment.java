/*
 * Previews one of five screen-light styles, chosen by the index given to newInstance, as an
 * animated background with a matching icon. A click on the jump button opens the full-screen light
 * in the same style. The index enters through the "flag" argument and leaves in the "flag" entry
 * of the navigation bundle. Styles are applied in onActivityCreated, after onCreateView has bound
 * the views.
 */
package app.selravio.flashlight.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.selravio.flashlight.base.BaseFragment;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.activity.ScreenLightActivity;
import app.selravio.flashlight.util.BackgroundAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

public class ScreenStyleFragment extends BaseFragment {
    /**
     * Both views are bound in onCreateView and nulled by the unbinder in onDestroyView().
     */
    @BindView(R.id.img_screen_icon)
    ImageView img_screen_icon ;
    @BindView(R.id.layout_screen_bg)
    RelativeLayout layout_screen_bg ;
    private Unbinder unbinder;
    /**
     * Style index; it stays 0 when no arguments are set, and values above 4 keep the layout's
     * default background and icon.
     */
    private int position;

    public static ScreenStyleFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("flag", pos);
        ScreenStyleFragment fragment = new ScreenStyleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("flag");
        }
        View view = inflater.inflate(R.layout.fragment_screenstyle, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    // 按样式设置背景和图标
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        switch (position) {
            case 0:
                BackgroundAnimator.pulseBlackWhite(layout_screen_bg);
                img_screen_icon.setImageResource(R.drawable.img_bwg_icon);
                break;
            case 1:
                BackgroundAnimator.setNeonBackground(layout_screen_bg);
                img_screen_icon.setImageResource(R.drawable.neon_icon_bg);
                // The drawable is started here because setting it alone does not run its frame
                // sequence.
                AnimationDrawable animationDrawable = (AnimationDrawable) img_screen_icon.getDrawable();
                animationDrawable.start();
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
            default:
                break;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases both views and the jump button's click listener.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_screen_jump)
    public void jump(){
        // Index 3, for example, opens the activity with flag 3, the rainbow style shown here.
        Bundle bundle = new Bundle();
        bundle.putInt("flag", position);
        activity.navigateTo(ScreenLightActivity.class, bundle);

    }


}
