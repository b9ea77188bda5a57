/*
 * A Handler on the decode thread's looper. For each frame it turns the Y plane upright and builds
 * a luminance source through CameraManager. It then runs the multi-format reader with the hints
 * given at construction. The answer goes to whatever MainProcessor the callback holds at that
 * moment, with the grey crop attached as a bitmap when a code was found.
 */
package xyz.cyvedor.scanlib.decode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

import xyz.cyvedor.scanlib.L;
import xyz.cyvedor.scanlib.camera.CameraManager;
import xyz.cyvedor.scanlib.camera.PlanarYUVLuminanceSource;

/**
 * Runs on the decode thread: 1000 decodes a preview frame and answers the main processor with 1003
 * (found) or 1004 (try the next frame); 1005 ends the thread's looper.
 */
final class DecodeProcessor extends Handler {

    private final ProcessorCallback processorCallback;
    private final MultiFormatReader multiFormatReader;

    DecodeProcessor(ProcessorCallback processorCallback, Hashtable<DecodeHintType, Object> hints) {
        this.processorCallback = processorCallback;
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1000) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == 1005) {
            // Stops this thread's looper; any messages still queued are dropped.
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        // The preview is landscape and the screen portrait: turn the luminance plane a quarter.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Result rawResult = null;
        // Width and height are swapped because the image was turned.
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotated, height, width);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            L.e("未识别");
        } finally {
            // Clears the reader's state after every attempt, found or not, so the next frame
            // starts fresh.
            multiFormatReader.reset();
        }
        MainProcessor handler = processorCallback.getHandler();
        if (handler == null) {
            // Once the camera has stopped and the processor is gone, the answer is dropped.
            return;
        }
        if (rawResult != null) {
            Message message = Message.obtain(handler, 1003, rawResult);
            Bundle bundle = new Bundle();
            // Stored under the key DecodeThread provides, next to the result in obj.
            bundle.putParcelable(DecodeThread.BARCODE_BITMAP, source.renderCroppedGreyscaleBitmap());
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(handler, 1004).sendToTarget();
        }
    }
}
