/*
 * Starts endless background effects on a view: three ObjectAnimators fade the background color
 * back and forth between two colors, and two methods start a frame-animation drawable. None of
 * them returns the animator it starts.
 */
package app.selravio.flashlight.util;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import app.selravio.flashlight.pro.R;

/**
 * The utility class to render an animated background
 */
public class BackgroundAnimator {
    public static void pulseBlackWhite(View target) {
        // The animator sets the backgroundColor property through setBackgroundColor; ArgbEvaluator
        // blends each channel separately, whereas interpolating the packed int directly would pass
        // through unrelated colors.
        ObjectAnimator anim = ObjectAnimator.ofInt(target, "backgroundColor", Color.BLACK, Color.WHITE);
        anim.setDuration(5000);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE with INFINITE plays black to white, then white to black, with no end; 5000 ms
        // covers one direction, so a full cycle takes 10 s.
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.start();
    }

    public static void fastPulseBlackWhite(View target) {
        ObjectAnimator anim = ObjectAnimator.ofInt(target, "backgroundColor", Color.BLACK, Color.WHITE);
        // 10 ms per direction gives a full black-white-black cycle every 20 ms, close to a strobe.
        anim.setDuration(10);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.start();
    }

    public static void pulseRedYellow(View target) {
        ObjectAnimator anim = ObjectAnimator.ofInt(target, "backgroundColor", Color.RED, Color.YELLOW);
        anim.setDuration(1000);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.start();
    }

    public static void setRainbowBackground(View target) {
        target.setBackgroundResource(R.drawable.rainbow_bg);
        // The cast needs the resource to be an animation-list drawable; any other type throws
        // ClassCastException here.
        AnimationDrawable animation = (AnimationDrawable) target.getBackground();
        animation.start();
    }

    public static void setNeonBackground(View target) {
        target.setBackgroundResource(R.drawable.neon_bg);
        AnimationDrawable animation = (AnimationDrawable) target.getBackground();
        animation.start();
    }
}
