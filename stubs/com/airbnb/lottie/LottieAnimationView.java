// Stand-in for Lottie's LottieAnimationView: the renderer is not rebuilt; it reads the animation asset for its timing and, while playing, draws a plain beating circle.
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LottieAnimationView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0.6f, 1f, 0.6f);

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
    }

    /** Reads the asset; its frames (op - ip) at its frame rate (fr) give one beat's length. */
    public void setAnimation(String assetName) {
        try (InputStream in = getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            double frameRate = json.optDouble("fr", 0);
            if (frameRate > 0 && json.optDouble("op", 0) > json.optDouble("ip", 0)) {
                animator.setDuration((long) ((json.optDouble("op") - json.optDouble("ip")) * 1000 / frameRate));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unable to load animation " + assetName, e);
        }
    }

    public void loop(boolean loop) {
        animator.setRepeatCount(loop ? ValueAnimator.INFINITE : 0);
    }

    public void playAnimation() {
        animator.start();
    }

    public void cancelAnimation() {
        animator.cancel();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Playing does not resume on reattach here, unlike Lottie, which restarts an animation
        // that was running when the view was detached.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator.isRunning()) {
            float radius = Math.min(getWidth(), getHeight()) / 2f * (Float) animator.getAnimatedValue();
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
