/*
 * Tests the barcode scanner activity. start() opens it the way a caller does through startBar. It
 * builds it from the started intent and fires surfaceCreated on the fake surface holder so that
 * the camera opens and previews. Messages are then posted to the scan fragment's MainProcessor, or
 * synthetic NV21 frames are fed through the camera shadow, and the main looper is idled to deliver
 * the outcome.
 */
package xyz.cyvedor.scanlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;

import xyz.cyvedor.scanlib.camera.CameraManager;
import xyz.cyvedor.scanlib.decode.MainProcessor;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** The bar scanner, started as a caller starts it, with its preview surface made. */
    private static ActivityController<CaptureActivity> start() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startBar starts the scanner through the host, so the intent a caller would send is taken
        // from the host's next started activity.
        CaptureActivity.startBar(host, 200);
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<CaptureActivity> controller =
                Robolectric.buildActivity(CaptureActivity.class, started).setup();
        SurfaceView surface = (SurfaceView) controller.get().findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Robolectric's fake holder only stores callbacks, so each one is called by hand; without
        // this the surface-dependent camera setup never runs.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return controller;
    }

    private static MainProcessor processor(CaptureActivity capture) {
        // Assumes the first fragment is a ScanFragment and takes its handler as the MainProcessor
        // that messages are posted to.
        return ((ScanFragment) capture.getSupportFragmentManager().getFragments().get(0)).getHandler();
    }

    @Test
    public void aResultStillQueuedWhenTheScreenPausesIsDropped() {
        ActivityController<CaptureActivity> controller = start();
        // The message is queued on the main looper but not yet run; pausing before any idle means
        // it is handled after the pause, and the screen does not finish.
        Message.obtain(processor(controller.get()), 1003, new Result("9876543210", null, null, BarcodeFormat.CODE_128)).sendToTarget();
        controller.pause();
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void scanningAgainAfterASuccessFocusesAgain() {
        // After a posted result is handled and autofocus reports success, five seconds pass with
        // no new autofocus request. Posting code 1004 then requests autofocus again.
        CaptureActivity capture = start().get();
        Camera camera = CameraManager.get().getCamera();
        MainProcessor processor = processor(capture);
        Message.obtain(processor, 1003, new Result("9876543210", null, null, BarcodeFormat.CODE_128)).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        // Runs every message delayed by up to five seconds, so any refocus scheduled in that span
        // would show up in the following check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(shadowOf(camera).hasRequestedAutoFocus());
        processor.sendEmptyMessage(1004);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
    }

    @Test
    public void startBarDecodesACode128FromThePreviewAndReturnsIt() throws Exception {
        CaptureActivity capture = start().get();
        Camera camera = CameraManager.get().getCamera();
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(90, shadowOf(camera).getDisplayOrientation());

        // The frame is sized from the camera's own preview size so it matches what the preview
        // callback expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = landscapeFrameOf("9876543210", size.width, size.height);
        // Frames are fed for at most ten seconds of wall time. Each pass sleeps 50 ms to give work
        // off the main looper time to run, then idles the main looper to deliver any result.
        long end = System.currentTimeMillis() + 10000;
        while (!capture.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(camera).invokePreviewCallback(frame);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("9876543210", shadowOf(capture).getResultIntent().getStringExtra(CaptureActivity.KEY_CODE));
    }

    /**
     * A preview frame as the camera gives it (landscape, NV21) that shows the barcode upright on a
     * portrait screen: every screen row holds the whole barcode.
     */
    private static byte[] landscapeFrameOf(String text, int width, int height) throws Exception {
        // Encodes the text as a bar row height modules wide and one high, so each frame row maps
        // to one bar module.
        BitMatrix bars = new Code128Writer().encode(text, BarcodeFormat.CODE_128, height, 1);
        // NV21 holds a width by height luma plane followed by half as many chroma bytes; only the
        // luma plane is filled and the chroma stays zero. For 640 by 480 that is 307200 plus
        // 153600 bytes.
        byte[] data = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            // Screen column height-1-y of every screen row.
            byte value = bars.get(height - 1 - y, 0) ? (byte) 0 : (byte) 255;
            for (int x = 0; x < width; x++) {
                // Every pixel of frame row y takes the same value, so the barcode runs across the
                // frame's rows and reads along each screen row once the frame is turned to
                // portrait.
                data[x + y * width] = value;
            }
        }
        return data;
    }
}
