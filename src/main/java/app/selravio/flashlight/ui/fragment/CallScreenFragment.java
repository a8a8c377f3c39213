/*
 * Shows one of five animated call-screen previews, chosen by the index given to newInstance, over
 * an answer icon that bobs and tilts without end. An effect runs only while the view exists and
 * the pager marks the page visible. onCreateView and setUserVisibleHint both call showEffect,
 * which checks both flags, so whichever comes last starts the effect. onDestroyView stops the
 * effects and the icon animation before the view fields are unbound.
 */
package app.selravio.flashlight.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.selravio.flashlight.base.BaseFragment;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.view.RandomLayout;
import app.selravio.flashlight.ui.view.fleshled.FlashLedView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

public class CallScreenFragment extends BaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.randomlayout)
    RandomLayout randomlayout;
    @BindView(R.id.view_lottie)
    LottieAnimationView view_lottie;
    @BindView(R.id.img_call_answer)
    ImageView img_call_answer;
    @BindView(R.id.flashledview)
    FlashLedView flashLedView;
    /**
     * Index from the "flag" argument: 0 and 1 spawn images, 2 loops a Lottie heart, and 3 and 4
     * run the LED view with flash type 0 or 1. Any other value shows nothing.
     */
    private int position;
    // 标志Fragment是否可见
    private boolean userVisible;

    /**
     * True from onCreateView to onDestroyView; it keeps showEffect off unbound views when the
     * visibility hint comes before the view exists or after it is gone.
     */
    private boolean viewReady = false;

    private AnimatorSet iconAnimator;

    public static CallScreenFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("flag", pos);
        CallScreenFragment fragment = new CallScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("flag");
        }
        View view = inflater.inflate(R.layout.fragment_call_screen, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The flag is set after binding, and showEffect runs next, so a page already marked
        // visible starts its effect at once.
        viewReady = true;
        showEffect();
        startIconAnimation();
        return view;
    }

    // 可见状态变化时刷新特效
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            showEffect();
        } else {
            // Hiding only clears the flag; a running effect continues until the next showEffect or
            // onDestroyView.
            userVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The effects and the icon animation stop with the view; onCreateView starts them again.
        viewReady = false;
        resetEffects();
        iconAnimator.cancel();
        unbinder.unbind();
    }

    private void showEffect() {
        if (!viewReady || !userVisible) {
            return;
        }

        // Every effect is stopped first so that only the chosen one runs; becoming visible again
        // stops the LED view and then starts it once more.
        resetEffects();
        switch (position) {
            case 0:
                randomlayout.setVisibility(View.VISIBLE);
                randomlayout.startSpawning(R.drawable.img_heart);
                break;
            case 1:
                randomlayout.setVisibility(View.VISIBLE);
                randomlayout.startSpawning(R.drawable.img_kiss);
                break;
            case 2:
                view_lottie.setVisibility(View.VISIBLE);
                view_lottie.setAnimation("beating_heart.json");
                view_lottie.loop(true);
                view_lottie.playAnimation();
                break;
            case 3:
                flashLedView.setVisibility(View.VISIBLE);
                flashLedView.setFlashType(0);
                flashLedView.startFlashing();
                break;
            case 4:
                flashLedView.setVisibility(View.VISIBLE);
                flashLedView.setFlashType(1);
                flashLedView.startFlashing();
                break;
            default:
                break;
        }

    }

    private void resetEffects() {
        randomlayout.stopSpawning();
        if (view_lottie != null) {
            view_lottie.cancelAnimation();
        }
        if (flashLedView != null) {
            // Only the LED view is hidden here; the random layout and the Lottie view keep their
            // visibility after being stopped.
            flashLedView.setVisibility(View.GONE);
            flashLedView.stopFlashing();
        }
    }


    private void startIconAnimation() {
        // Keyframes 0, -100, -100, 0 lift the icon 100 pixels, hold it, and drop it back, while
        // the rotation goes 0, 30, 30, 0 degrees in step. Both repeat without end, at 1000 ms per
        // cycle with linear timing.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(img_call_answer, View.TRANSLATION_Y, 0, -100, -100, 0);
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(img_call_answer, View.ROTATION, 0, 30, 30, 0);
        translationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        translationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        iconAnimator = new AnimatorSet();
        iconAnimator.playTogether(translationAnimator, rotateAnimator);
        iconAnimator.setInterpolator(new LinearInterpolator());
        iconAnimator.setDuration(1000);
        iconAnimator.setTarget(img_call_answer);
        iconAnimator.start();
    }

}
