/*
 * Blinks the camera torch by toggling it from a Handler; turnOn and turnOff use Camera2Torch from
 * Android M and CameraTorch before it. running, blinkState and blinkCount are shared by both
 * startBlinking variants and stopBlinking. A start while running is ignored, and stopBlinking
 * clears every pending toggle and leaves the torch off.
 */
package app.selravio.flashlight.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import app.selravio.flashlight.control.Camera2Torch;
import app.selravio.flashlight.control.CameraTorch;

public class FlashBlinker {

    private final String TAG = FlashBlinker.class.getSimpleName();
    private static FlashBlinker instance = null;
    private Context context;

    /**
     * Created with the Looper of the thread that first calls getInstance, so every toggle runs on
     * that thread.
     */
    private Handler handler;
    private boolean running = false;
    private int blinkCount = 0;
    private int blinkState = 0;

    private FlashBlinker(Context context) {
        this.context = context;
        handler = new Handler();
    }


    public synchronized static FlashBlinker getInstance(Context context) {
        if (instance == null) {
            instance = new FlashBlinker(context);
        }
        return instance;
    }

    public void turnOn() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Camera2Torch torch = Camera2Torch.getInstance(context);
            torch.turnOn();
        } else {
            CameraTorch torch = CameraTorch.getInstance(context);
            torch.turnOn();
        }
    }

    public synchronized void startBlinking(final int pause) {
        if (running) {
            return;
        }

        // Each run flips the torch and reposts itself, so the first change comes after pause ms
        // and a full on-off cycle takes 2 * pause.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (blinkState == 0) {
                    turnOn();
                    blinkState = 1;
                } else {
                    turnOff();
                    blinkState = 0;
                }
                handler.postDelayed(this, pause);
            }
        };

        handler.postDelayed(runnable, pause);
        running = true;
    }

    public synchronized void startBlinking(final int pause, int count) {
        if (running) {
            return;
        }

        blinkCount = count;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (blinkState == 0) {
                    turnOn();
                    blinkState = 1;
                } else {
                    turnOff();
                    blinkState = 0;
                }
                // The count is checked before it is decremented: with count 2 the runs give on,
                // off, on, and the third run calls stopBlinking, which turns the torch off again.
                if (blinkCount > 0) {
                    handler.postDelayed(this, pause);
                } else {
                    stopBlinking();
                }
                blinkCount--;
            }
        };

        handler.postDelayed(runnable, pause);
        running = true;
    }

    public void turnOff() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Camera2Torch torch = Camera2Torch.getInstance(context);
            torch.turnOff();
        } else {
            CameraTorch torch = CameraTorch.getInstance(context);
            torch.turnOff();
        }
    }

    public synchronized void stopBlinking() {
        // Passing null removes every callback and message on this handler, so either kind of blink
        // loop stops.
        handler.removeCallbacksAndMessages(null);
        if (blinkState == 1) {
            turnOff();
            blinkState = 0;
        }
        running = false;
    }

}
