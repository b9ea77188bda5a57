/*
 * Switches the torch of the camera held by CameraManager on or off through the flash mode.
 */
package xyz.cyvedor.scanlib.camera;

import android.hardware.Camera;

import java.util.List;

/**
 * The torch of the open camera: lit while the camera is open, off before it closes.
 */
final class FlashManager {

    private FlashManager() {
    }

    static void enableFlashlight() {
        setTorch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    static void disableFlashlight() {
        setTorch(Camera.Parameters.FLASH_MODE_OFF);
    }

    private static void setTorch(String mode) {
        CameraManager manager = CameraManager.get();
        Camera camera = manager == null ? null : manager.getCamera();
        // With no manager or no open camera, there is nothing to switch.
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // A mode the camera does not list is skipped, so devices without a torch are left
        // unchanged.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
