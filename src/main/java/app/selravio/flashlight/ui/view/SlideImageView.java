/*
 * An image view that reports the end of each touch to a listener. It records where a touch starts
 * and moves, but only lifting the finger triggers the callback.
 */
package app.selravio.flashlight.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SlideImageView extends AppCompatImageView {

    private float downX;
    private float downY;
    private float moveX;
    private float moveY;
    private OnSlideListener slideListener;

    public SlideImageView(Context context) {
        super(context);
    }

    public SlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                    // The listener must be set before any touch on this view ends, because it is
                    // called here directly.
                    slideListener.onSlideEnd();
                break;
        }
        // Consuming every event keeps the down, move and up events of a gesture coming to this
        // view.
        return true;
    }

    public void setOnSlideListener(OnSlideListener slideListener){
        this.slideListener = slideListener;
    }

    public interface OnSlideListener{
        void onSlideEnd();
    }
}
