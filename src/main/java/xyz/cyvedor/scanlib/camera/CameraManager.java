package xyz.cyvedor.scanlib.camera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

import xyz.cyvedor.scanlib.L;

public class CameraManager {

    private final Context context;
    private final CameraConfigManager cameraConfigManager;
    private final boolean useOneShotPreviewCallback;
    private final CameraImagePreviewCallback cameraImagePreviewCallback;
    private final AutomaticAfCallback automaticAfCallback;
    // 扫描框宽度
    public static int scanBoxWidth = -1;
    // 扫描框高度
    public static int scanBoxHeight = -1;
    // 扫描框的固定位置
    public static int scanBoxMarginTop = -1;
    // 标题栏的绝对高度,默认全屏，所以为0
    public static int titleBarHeight = 0;
    /**
     * Single shared instance; init keeps the first Context, and get returns null until init has
     * run.
     */
    private static CameraManager cameraManager;

    private Camera camera;
    private boolean initialized;
    private boolean previewing;

    // Rect for scan area
    private Rect framingRect;
    // Rect for cutting area
    private Rect framingRectInPreview;

    static final int SDK_INT;

    static {
        // Build.VERSION.SDK is a string; an unparseable value counts as 10000, the newest level.
        int sdkInt;
        try {
            sdkInt = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException nfe) {
            sdkInt = 10000;
        }
        SDK_INT = sdkInt;
    }

    public static synchronized void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static synchronized CameraManager get() {
        return cameraManager;
    }

    /**
     * Drops the cached preview-space crop so the next frame recomputes it from the current static
     * box fields.
     */
    public void resetScanArea() {
        framingRectInPreview = null;
    }

    private CameraManager(Context context) {
        this.context = context;
        this.cameraConfigManager = new CameraConfigManager(context);
        // SDK_INT must be at least 4 to use setOneShotPreviewCallback
        useOneShotPreviewCallback = SDK_INT > Build.VERSION_CODES.CUPCAKE;
        // 预览回调对象
        cameraImagePreviewCallback = new CameraImagePreviewCallback(cameraConfigManager,
                useOneShotPreviewCallback);
        // 自动对焦回调对象
        automaticAfCallback = new AutomaticAfCallback();
    }

    /**
     * Opens the camera driver and initializes the hardware parameters.
     *
     * @param holder
     *            The surface object which the camera will draw preview frames
     *            into.
     * @throws IOException
     *             Indicates the camera driver failed to open.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {

        L.e("openDriver  camera=" + camera);
        Camera theCamera = camera;
        if (theCamera == null) {
            // Always opens camera id 0, and throws IOException if open returns null.
            theCamera = Camera.open(0);
            if (theCamera == null) {
                throw new IOException();
            }
            camera = theCamera;
            theCamera.setPreviewDisplay(holder);
            // initCamera runs only on the first open for this manager; parameters are reapplied on
            // every open.
            if (!initialized) {
                initialized = true;
                cameraConfigManager.initCamera(theCamera); // 初始化相机
            }
            cameraConfigManager.setDesiredCameraParameters(theCamera);

            // The flash is turned on with every open, and closeDriver turns it off before release.
            FlashManager.enableFlashlight();
        }
    }

    /**
     * Closes the camera driver if still in use.
     */
    public void closeDriver() {
        if (camera != null) {
            FlashManager.disableFlashlight();
            camera.release();
            camera = null;
        }
    }

    /**
     * Asks the camera hardware to begin drawing preview frames to the screen.
     */
    public void startPreview() {
        Camera theCamera = camera;
        // The previewing flag stops repeated startPreview calls from restarting the hardware.
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            previewing = true;
        }
    }

    /**
     * Tells the camera to stop drawing preview frames.
     */
    public void stopPreview() {
        if (camera != null && previewing) {
            // Only the continuous callback needs clearing; a one-shot callback unregisters itself
            // after one frame.
            if (!useOneShotPreviewCallback) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            // Handlers are cleared so a frame or focus callback arriving after stop posts nothing.
            cameraImagePreviewCallback.initProcessor(null, 0);
            automaticAfCallback.init(null, 0);
            previewing = false;
        }
    }

    /**
     * Requests one single preview frame,should implement Camera.preview
     * Callback object.A single preview frame will be returned to the handler
     * supplied.
     *
     * @param handler
     *            The handler to send the message to.
     * @param message
     *            The what field of the message to be sent.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            // The handler is set before the callback is registered so the next frame goes to this
            // handler.
            cameraImagePreviewCallback.initProcessor(handler, message);
            if (useOneShotPreviewCallback) {
                // 注意这个方法拿到的数据是YUV格式，可用其它过滤器拿到的数据可能是RGB
                theCamera.setOneShotPreviewCallback(cameraImagePreviewCallback);
            } else {
                theCamera.setPreviewCallback(cameraImagePreviewCallback);
            }
        }
    }

    /**
     * Asks the camera hardware to perform an autofocus.
     *
     * @param handler
     *            The Handler to notify when the autofocus completes.
     * @param message
     *            The message to deliver.
     */
    public void requestAutoFocus(Handler handler, int message) {
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            // Re-armed before every autoFocus because the callback drops its handler after one
            // use.
            automaticAfCallback.init(handler, message);
            theCamera.autoFocus(automaticAfCallback);
        }
    }

    /**
     * Calculates the framing rect which the UI should draw to show the user
     * where to place the barcode. This target helps with alignment as well as
     * forces the user to hold the device far enough away to ensure the image
     * will be in focus.
     */
    public Rect getScanBox() {
        // Returns null while the camera is closed, so the first crop after a reset needs the
        // camera open.
        if (camera == null) {
            return null;
        }
        // screenResolution - 手机屏幕的分辩率
        Point screenResolution = cameraConfigManager.getScreenResolution();
        // 扫描框水平居中
        int leftOffset = (screenResolution.x - scanBoxWidth) / 2;
        int topOffset;
        // 需要往下移
        if (scanBoxMarginTop != -1) {
            // A fixed margin is absolute on screen; subtracting the title height makes it relative
            // to the content area.
            topOffset = scanBoxMarginTop - titleBarHeight;
        } else {
            // Vertically centered, e.g. screen 1920, box 864, title 0 gives top 528.
            topOffset = (screenResolution.y - scanBoxHeight) / 2 - titleBarHeight;
        }
        framingRect = new Rect(leftOffset, topOffset, leftOffset + scanBoxWidth,
                                topOffset + scanBoxHeight);
        L.e( "获取扫描框" + framingRect.toString());
        return framingRect;
    }

    /**
     * Like {@link #getScanBox()} ,but returns the rectangle in preview
     * coordinates.
     *
     * @return {@link Rect} expressing barcode scan area in terms of the preview
     *         size
     */
    private Rect getRectArea() {
        // Computed once and cached until resetScanArea, so later changes to the box fields are
        // ignored until then.
        if (framingRectInPreview == null) {
            Rect rect = new Rect(getScanBox());
            L.e( "裁剪区域1" + rect.toString());
            // cameraConfigManager.getCameraResolution() - 相机建议的预览分辩率，即建议使用的分辩率
            Point cameraResolution = cameraConfigManager.getCameraResolution();
            Point screenResolution = cameraConfigManager.getScreenResolution();

            // 注意这个地方十分重要，别'拿来主义'找到就跑，这里很容易看走眼导致裁剪区域宽高与图片不一致，有时候可以解码出来，有时候又解码不出来。
            rect.left = rect.left * cameraResolution.y / screenResolution.x;
            rect.right = rect.right * cameraResolution.y / screenResolution.x;
            rect.top = rect.top * cameraResolution.x / screenResolution.y;
            rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;

            L.e( "裁剪区域2" + rect.toString());

            framingRectInPreview = rect;

        }
        L.e( "裁剪区域3" + framingRectInPreview.toString());
        return framingRectInPreview;
    }

    /**
     * A factory method to build the appropriate LuminanceSource object based on
     * the format of the preview buffers, as described by Camera.Parameters.
     *
     * @param data
     *            A preview frame.
     * @param width
     *            The width of the image.
     * @param height
     *            The height of the image.
     * @return A PlanarYUVLuminanceSource instance.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width,
                                                         int height) {
        Rect rect = getRectArea();
        int previewFormat = cameraConfigManager.getPreviewFormat();
        L.e("转换原图像数据到高亮图像,浏览格式=" + previewFormat);
        String previewFormatString = cameraConfigManager.getPreviewFormatString();

        // Both semi-planar formats and yuv420p store the full Y plane first, so a luminance-only
        // crop reads them alike; any other format throws IllegalArgumentException.
        switch (previewFormat) {
            // This is the standard Android format which all devices are REQUIRED
            // to support.
            case PixelFormat.YCbCr_420_SP:
                // Only the Y channel is used, so this format works as well.
            case PixelFormat.YCbCr_422_SP:
                // 裁剪区域rect是与手机屏幕镜像的
                L.e("图像裁剪，原图：" + width + "*" + height + "  裁剪区域："
                        + rect.left + "*" + rect.top + "-" + rect.width() + "*"
                        + rect.height());
                return new PlanarYUVLuminanceSource(data, width,
                        height, rect.left, rect.top, rect.width(),
                        rect.height());
            default:
                // yuv420p also has all the Y data up front, so it can be read.
                if ("yuv420p".equals(previewFormatString)) {
                    return new PlanarYUVLuminanceSource(data, width,
                            height, rect.left, rect.top, rect.width(),
                            rect.height());
                }
        }

        throw new IllegalArgumentException("Unsupported picture format: " +
                previewFormat + '/' +previewFormatString);
    }

    public Context getContext() {
        return context;
    }

    public Camera getCamera() {
        return camera;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public boolean isUseOneShotPreviewCallback() {
        return useOneShotPreviewCallback;
    }

    public CameraImagePreviewCallback getPreviewCallback() {
        return cameraImagePreviewCallback;
    }

    public AutomaticAfCallback getAutoFocusCallback() {
        return automaticAfCallback;
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

}
