/*
 * Switches the flash on and off through the Camera2 torch API as a single shared instance. The
 * constructor registers a TorchCallback that keeps torchOn in step with what the system reports.
 * turnOn picks the first camera ID and remembers it, and turnOff switches off that same ID.
 */
package app.selravio.flashlight.control;

import android.content.Context;
import android.hardware.camera2.CameraManager;

public class Camera2Torch {
    private static Camera2Torch instance = null;
    private Context context;
    private boolean torchOn = false;
    private CameraManager cameraManager;
    /**
     * Set only by turnOn; turnOff uses it.
     */
    private String torchCameraId;


    private Camera2Torch(Context context) {
        this.context = context;

        cameraManager = (CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE);
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                super.onTorchModeChanged(cameraId, enabled);
                // Updated for whichever camera reports a change, without filtering by ID.
                torchOn = enabled;
            }

            @Override
            public void onTorchModeUnavailable(String cameraId) {
                super.onTorchModeUnavailable(cameraId);
            }
        }, null);

    }

    public synchronized static Camera2Torch getInstance(Context context) {
        if (instance == null) {
            // Only the context from the first call is kept; later ones are ignored.
            instance = new Camera2Torch(context);
        }
        return instance;
    }

    public void turnOn() {
        try {
            // Skipped when the callback already reported the torch as on.
            if (!torchOn) {
                // Uses the first listed camera; an empty list throws, and the catch below prints
                // the exception.
                torchCameraId = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(torchCameraId, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void turnOff() {
        try {
            // If turnOn has not set torchCameraId, it is null here, and the exception setTorchMode
            // throws is caught.
            if (torchOn) {
                if (cameraManager != null) {
                    cameraManager.setTorchMode(torchCameraId, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
