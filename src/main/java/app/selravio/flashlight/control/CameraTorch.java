/*
 * Lights the flash through the legacy Camera API as a single shared instance. turnOn opens the
 * camera, sets torch flash mode and starts the preview; turnOff sets the flash off, stops the
 * preview and releases the camera. The camera field is the shared state, and it is non-null while
 * a camera is held.
 */
package app.selravio.flashlight.control;

import android.content.Context;
import android.hardware.Camera;

public class CameraTorch {
    private static CameraTorch instance = null;
    private Context context;
    /**
     * Non-null only while a camera is held; turnOff sets it back to null.
     */
    private Camera camera = null;

    private CameraTorch(Context context) {
        this.context = context;
    }

    public synchronized static CameraTorch getInstance(Context context) {
        if (instance == null) {
            // Only the context from the first call is kept.
            instance = new CameraTorch(context);
        }
        return instance;
    }

    public void turnOn() {
        // A failed call leaves a camera that an earlier call opened as it was.
        Camera previous = camera;
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // A camera opened by this call that refused torch mode is released, so it stays free.
            if (camera != null && camera != previous) {
                camera.release();
                camera = previous;
            }
        }
    }

    public void turnOff() {
        try {
            // Does nothing when no camera is held.
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                camera.stopPreview();
                camera.release();
                // Cleared so the next turnOn opens a fresh camera; if a step above throws, the
                // field keeps the camera.
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
