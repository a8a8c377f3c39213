/*
 * Draws a ring that empties over a set number of seconds, writes the seconds left in its centre,
 * and tells a listener when time runs out. XML attributes set the colours, ring width, text size,
 * starting seconds and a unit label. onLayout sizes the ring to the view, startCountDown drives a
 * 0 to 100 animator whose updates become a sweep angle, and onDraw turns that angle into both the
 * arc and the number. onLayout must run before the first draw, because the arc bounds are built
 * there.
 */
package app.selravio.flashlight.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.selravio.flashlight.pro.R;
import com.valnero.util.DisplayUtils;

public class CountDownView extends View{

    private Paint paint;
    private int color;
    private int textSize;
    private RectF arcBounds;
    /**
     * The elapsed part of the ring in degrees, going from 0 at the start to 360 at the end.
     */
    private float sweepAngle;
    private float strokeWidth;
    private int textColor;
    private int countDownSeconds;
    private OnCountDownListener countDownListener;
    private int viewHeight;
    private int viewWidth;
    private ValueAnimator animator;
    private String unitText ;

    /**
     * The animator is linear and runs once, so progress maps evenly to elapsed time. For 60
     * seconds, the value reaches 50 after 30 seconds.
     */
    private ValueAnimator createAnimator(long duration){
        ValueAnimator animator = ValueAnimator.ofFloat(0, 100);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(0);
        return animator;
    }

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);

        color = typedArray.getColor(R.styleable.CountDownView_ringColor, getResources().getColor(R.color.main_color));
        // Read as a plain float in pixels, default 40, not as a dimension.
        strokeWidth = typedArray.getFloat(R.styleable.CountDownView_ringWidth, 40);
        textSize = typedArray.getDimensionPixelSize(R.styleable.CountDownView_countDownTextSize,
                DisplayUtils.getInstance(context).spToPx(20));
        textColor = typedArray.getColor(R.styleable.CountDownView_countDownTextColor, getResources().getColor(R.color.main_color));
        countDownSeconds = typedArray.getInt(R.styleable.CountDownView_countDownSeconds, 60);
        unitText = typedArray.getString(R.styleable.CountDownView_unitText);
        // When no unit is given, the text shows only the number followed by a trailing space.
        if (unitText == null) unitText = "";
        typedArray.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        setWillNotDraw(false);
    }

    public void startCountDown(){
        // Uses the seconds held at this moment, so setCountDownTime must be called before this to
        // change the length.
        animator = createAnimator(countDownSeconds * 1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
                // Scales 0..100 to whole degrees, so a value of 50 gives 180.
                sweepAngle = (int) ((value / 100) * 360);
                invalidate();
            }
        });
        animator.start();
        // The listener is added after start, but the end callback still arrives because the
        // animation only ends after its full duration.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(countDownListener != null){
                    countDownListener.onCountDownFinished();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);
        //Draw Annulus color
        paint.setStyle(Paint.Style.STROKE);
        //Set Annulus stroke width
        paint.setStrokeWidth(strokeWidth);
        // The arc starts at the top (-90) and sweeps by sweepAngle minus 360, a negative angle, so
        // the part still drawn is the time remaining. At 180 degrees elapsed the sweep is -180,
        // which is half a ring.
        canvas.drawArc(arcBounds,
                -90,
                sweepAngle - 360,
                false,
                paint);

        //Draw remaining seconds text
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Works out elapsed seconds from the angle. With 60 seconds and 180 degrees, temp is 30
        // and the text shows 30; at 360 degrees it shows 0.
        int temp = (int) (sweepAngle / 360 * countDownSeconds);
        String text = ((countDownSeconds - temp) + " " + unitText);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Centres the text's glyph box vertically in the ring: the baseline is the midpoint of the
        // bounds minus half the sum of the font's top and bottom.
        int baseline = (int) ((arcBounds.bottom + arcBounds.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2);

        canvas.drawText(text, arcBounds.centerX(), baseline, textPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Insets the ring by half the stroke width on each side, so the full stroke stays inside
        // the view.
        arcBounds = new RectF(0 + strokeWidth / 2, 0 + strokeWidth / 2, viewWidth - strokeWidth / 2, viewHeight - strokeWidth / 2);
    }

    public interface OnCountDownListener{
        void onCountDownFinished();
    }

    public void setAddCountDownListener(OnCountDownListener countDownListener){
        this.countDownListener = countDownListener;
    }

    public void setCountDownTime(int countDownSeconds){
        this.countDownSeconds = countDownSeconds;
    }
}
