/*
 * initCamera reads the camera's preview format and the screen size and picks a preview size.
 * setDesiredCameraParameters then applies that size and a 90 degree display rotation for a
 * portrait screen. initCamera has to run first, because setDesiredCameraParameters uses the size
 * it picks. The getters hand the stored values to the rest of the camera package.
 */
package xyz.cyvedor.scanlib.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

/**
 * Reads the screen and the camera once, picks the preview size nearest the screen's shape and
 * sets the camera up for a portrait screen.
 */
final class CameraConfigManager {

    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;
    private int previewFormat;
    private String previewFormatString;

    CameraConfigManager(Context context) {
        this.context = context;
    }

    void initCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        previewFormat = parameters.getPreviewFormat();
        // The raw text value of the preview-format parameter, kept beside the numeric format.
        previewFormatString = parameters.get("preview-format");
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        screenResolution = new Point();
        display.getSize(screenResolution);
        // The preview is landscape: compare it with the screen turned on its side.
        Point landscape = new Point(Math.max(screenResolution.x, screenResolution.y),
                Math.min(screenResolution.x, screenResolution.y));
        // Example: a 1080 × 1920 portrait screen is compared as 1920 × 1080.
        cameraResolution = findBestPreviewSize(parameters, landscape);
    }

    void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        camera.setParameters(parameters);
        // This turns only the shown preview. The frames handed to preview callbacks stay
        // landscape, which is why the decoder rotates them.
        camera.setDisplayOrientation(90);
    }

    Point getCameraResolution() {
        return cameraResolution;
    }

    Point getScreenResolution() {
        return screenResolution;
    }

    int getPreviewFormat() {
        return previewFormat;
    }

    String getPreviewFormatString() {
        return previewFormatString;
    }

    private static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        // If the camera gives no list of sizes, its current preview size is used.
        if (sizes == null || sizes.isEmpty()) {
            Camera.Size size = parameters.getPreviewSize();
            return new Point(size.width, size.height);
        }
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // The score is the summed difference of both sides. Against 1920 × 1080, a 1920 × 1080
            // size scores 0 and 1280 × 720 scores 640 + 360 = 1000. The strict < keeps the first
            // of equal scores.
            long diff = Math.abs(size.width - screen.x) + Math.abs(size.height - screen.y);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return new Point(best.width, best.height);
    }
}
