/*
 * Forwards a preview frame to a handler armed by initProcessor, with the preview size as arg1 and
 * arg2 and the bytes as obj. Each arming delivers one frame: the handler is cleared after sending,
 * so each further frame needs a new initProcessor call.
 */
package xyz.cyvedor.scanlib.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame to the handler that asked for it, with the preview size as arg1/arg2.
 */
public final class CameraImagePreviewCallback implements Camera.PreviewCallback {

    private final CameraConfigManager configManager;
    private final boolean useOneShotPreviewCallback;
    private Handler previewHandler;
    private int previewMessage;

    CameraImagePreviewCallback(CameraConfigManager configManager, boolean useOneShotPreviewCallback) {
        this.configManager = configManager;
        this.useOneShotPreviewCallback = useOneShotPreviewCallback;
    }

    public void initProcessor(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.getCameraResolution();
        if (!useOneShotPreviewCallback) {
            // With a repeating callback, it removes itself so frames stop until one is asked for
            // again.
            camera.setPreviewCallback(null);
        }
        // A frame that arrives with no armed handler is dropped.
        if (previewHandler != null) {
            previewHandler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data)
                    .sendToTarget();
            previewHandler = null;
        }
    }
}
