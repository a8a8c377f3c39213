/*
 * Fills the layout with bursts of heart images that grow from the centre, fly out in random
 * directions and fade. Each addHeart call adds heartCount image views, each with its own animation
 * and a listener that removes the view when its animation ends, so finished hearts do not pile up.
 * startSpawning repeats addHeart every delayMillis through a Handler chain until stopSpawning
 * clears it.
 */
package app.selravio.flashlight.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.selravio.flashlight.pro.R;

import java.util.Random;

public class RandomLayout extends RelativeLayout {

    /**
     * Number of hearts added per burst.
     */
    private int heartCount = 15;
    private Random random = new Random();
    private Drawable heartDrawable;
    private RelativeLayout.LayoutParams iconParams;
    private int iconWidth;
    private int iconHeight;
    private Interpolator[] interpolators;
    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    private int layoutWidth;
    private int layoutHeight;
    /**
     * Created with no arguments, so it uses the looper of the thread that builds the layout, and
     * the spawning runnable runs on that thread.
     */
    private Handler handler = new Handler();
    private final int delayMillis = 500;


    /**
     * End offsets in pixels for each flight, picked separately for X and Y, so a heart can end up
     * to 1000 pixels away on either axis. For example, X 300 and Y -700 sends a heart right and
     * up.
     */
    private int[] translationXs = {100, 200, 300, 400, 500, 600, 700, 800, 900, 1000, -100,
            -200, -300, -400, -500, -600, -700, -800, -900, -1000};
    private int[] translationYs = {100, 200, 300, 400, 500, 600, 700, 800, 900, 1000, -100,
            -200, -300, -400, -500, -600, -700, -800, -900, -1000};

    public RandomLayout(Context context) {
        super(context);
        initIcon();
    }

    public RandomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIcon();
    }

    public RandomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIcon();
    }

    /**
     * Wraps the flight set in an outer set with one of the four easing curves picked at random, so
     * hearts differ in pace as well as direction.
     */
    private Animator buildAnimator(View view) {
        AnimatorSet animatorSet = buildFlyAnimatorSet(view);
        AnimatorSet wrapperSet = new AnimatorSet();
        wrapperSet.playSequentially(animatorSet);
        wrapperSet.setInterpolator(interpolators[random.nextInt(interpolators.length)]);
        wrapperSet.setTarget(view);
        return wrapperSet;
    }

    private AnimatorSet buildFlyAnimatorSet(View view) {
        // All five animators run together over 800 ms: alpha fades from 1 to 0.3, scale grows from
        // 0 to 1.5, and the heart moves from the centre to the chosen offset.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.3f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1.5f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1.5f);
        ObjectAnimator flyXAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, translationXs[random.nextInt(translationXs.length)]);
        ObjectAnimator flyYAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, translationYs[random.nextInt(translationYs.length)]);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(800);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator, flyXAnimator, flyYAnimator);
        set.setTarget(view);
        return set;
    }

    private void initIcon() {
        // The drawable is loaded only for its intrinsic size, which sets the width and height of
        // every heart.
        heartDrawable = getResources().getDrawable(R.drawable.img_heart);
        iconHeight = heartDrawable.getIntrinsicHeight();
        iconWidth = heartDrawable.getIntrinsicWidth();
        // One params object is shared by all hearts, each sized to the drawable and centred.
        iconParams = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        // Every heart starts centred in this layout.
        iconParams.addRule(CENTER_IN_PARENT, -1);
        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
    }

    public void stopSpawning() {
        // Passing null removes every pending runnable and message on this handler, which ends all
        // spawn chains.
        handler.removeCallbacksAndMessages(null);
    }

    public void addHeart(int heartColor) {
        for (int i = 0; i < heartCount; i++) {
            final ImageView iv = new ImageView(getContext());
            // The argument is used as an image resource id, not as a colour value.
            iv.setImageResource(heartColor);
            iv.setLayoutParams(iconParams);
            addView(iv);
            Animator animator = buildAnimator(iv);
            animator.addListener(new RemoveViewListener(iv));
            animator.start();
        }
    }

    public void startSpawning(final int heartColor) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addHeart(heartColor);
                // The runnable reposts itself after each burst, giving one burst every 500 ms.
                // Each startSpawning call starts a separate chain.
                handler.postDelayed(this, delayMillis);
            }
        }, delayMillis);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layoutWidth = getMeasuredWidth();
        layoutHeight = getMeasuredHeight();
    }

    /**
     * Holds its target until the end callback, then removes it from this layout and drops the
     * reference.
     */
    private class RemoveViewListener extends AnimatorListenerAdapter {
        private View target;

        public RemoveViewListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(target);
            target = null;
        }
    }
}
