/*
 * Shows an incoming-call overlay. The constructor inflates the call screen layout into this
 * RelativeLayout, looks up its child views and starts the looping answer-button animation.
 * showIncomingCall then fills in the number and contact name and starts one effect chosen by the
 * stored call_screen_style value. It also binds both buttons to a shared click handler that
 * answers or ends the call through CallManager before notifying the caller. onDetachedFromWindow
 * cancels the button animation and stops the spawning layout.
 */
package app.selravio.flashlight.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.selravio.flashlight.cache.PreferenceFacade;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.view.fleshled.FlashLedView;
import app.selravio.flashlight.util.CallManager;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;

public class CallScreenView extends RelativeLayout {
    private Context context;
    private TextView phoneNumberView;
    private ImageView hangButton;
    private TextView contactNameView;
    private ImageView answerButton;
    private RandomLayout randomLayout;
    private LottieAnimationView lottieView;
    private FlashLedView flashLedView;
    /**
     * Held so onDetachedFromWindow can cancel the infinite loop; it is assigned during
     * construction, so it is already set by the time the view can detach.
     */
    private AnimatorSet answerAnimator;

    public CallScreenView(Context context) {
        super(context);
        setupViews(context);
    }

    /**
     * Keyframes 0, -100, -100, 0 over 1000 ms, linear: about 333 ms rising 100 px while tilting to
     * 30°, 333 ms holding, 333 ms returning, repeated until the view leaves its window. It starts
     * at construction, before any call is shown.
     */
    private void startAnswerAnimation() {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(answerButton, View.TRANSLATION_Y, 0, -100, -100, 0);
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(answerButton, View.ROTATION, 0, 30, 30, 0);

        //设置重复次数
        translationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        //设置重复模式
        translationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);

        AnimatorSet animatorSet = new AnimatorSet();
        answerAnimator = animatorSet;
        animatorSet.playTogether(translationAnimator, rotateAnimator);

        // The interpolator and duration set on the AnimatorSet apply to both child animators,
        // which keeps the translation and rotation in step.
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(1000);
        animatorSet.setTarget(answerButton);
        animatorSet.start();
    }

    private void setupViews(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing this as root with attachToRoot false lets the layout's root view take
        // RelativeLayout params; it is then added by hand below.
        View contentView = layoutInflater.inflate(R.layout.fragment_call_screen, this, false);

        phoneNumberView = contentView.findViewById(R.id.tv_phonenum);
        contactNameView = contentView.findViewById(R.id.tv_contact);
        hangButton = contentView.findViewById(R.id.img_call_hang);
        answerButton = contentView.findViewById(R.id.img_call_answer);

        randomLayout = contentView.findViewById(R.id.randomlayout);
        lottieView = contentView.findViewById(R.id.view_lottie);
        flashLedView = contentView.findViewById(R.id.flashledview);

        addView(contentView);
        startAnswerAnimation();
    }

    public void showIncomingCall(HashMap<String, String> idToNames, String incoming, final OnCallActionListener listener) {
        phoneNumberView.setText(incoming);
        // The lookup is an exact string match on the incoming number; any number without an entry
        // shows the Unknown string instead.
        if (idToNames.containsKey(incoming)) {
            contactNameView.setText(idToNames.get(incoming));
        } else {
            contactNameView.setText(R.string.Unknown);
        }
        // The style is read on every call, so a changed setting applies to the next call; an unset
        // value gives 0, and values outside 0 to 4 start no effect.
        int callScreenStyle = PreferenceFacade.getInstance(context).getInt("call_screen_style", 0);
        switch (callScreenStyle) {
            case 0:
                randomLayout.setVisibility(VISIBLE);
                randomLayout.startSpawning(R.drawable.img_heart);
                break;

            case 1:
                randomLayout.setVisibility(VISIBLE);
                randomLayout.startSpawning(R.drawable.img_kiss);
                break;

            case 2:
                lottieView.setVisibility(VISIBLE);
                lottieView.setAnimation("beating_heart.json");
                lottieView.loop(true);
                lottieView.playAnimation();
                break;

            case 3:
                flashLedView.setVisibility(VISIBLE);
                // The flash type passed here is the only difference between styles 3 and 4.
                flashLedView.setFlashType(0);
                flashLedView.startFlashing();
                break;

            case 4:
                flashLedView.setVisibility(VISIBLE);
                flashLedView.setFlashType(1);
                flashLedView.startFlashing();
                break;

            default:
                break;

        }
        // One listener serves both buttons and dispatches on the clicked view's id; the
        // CallManager action runs before listener.onAction, so listener must not be null.
        OnClickListener listenerHang = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.img_call_answer:
                        CallManager.getInstance().answerCall(context);
                        listener.onAction();
                        break;

                    case R.id.img_call_hang:
                        CallManager.getInstance().endCall(context);
                        listener.onAction();
                        break;

                    default:
                        break;
                }
            }
        };
        // Each call to showIncomingCall replaces the previous listener, so clicks report to the
        // most recent listener.
        hangButton.setOnClickListener(listenerHang);
        answerButton.setOnClickListener(listenerHang);
    }

    /**
     * The overlay is removed for good once the call is handled; the receiver builds a new view for
     * the next call.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Cancelling the repeating animator here keeps it from running on after the view is gone.
        answerAnimator.cancel();
        randomLayout.stopSpawning();
        super.onDetachedFromWindow();
    }

    public interface OnCallActionListener {
        void onAction();
    }


}
