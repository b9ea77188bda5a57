/*
 * Runs a looper thread that owns the decode handler and hands it to other threads once it exists.
 * The constructor gathers the ZXing hints. These are the requested formats, or the one-D, QR and
 * Data Matrix sets when none are given, plus the given character set or "UTF8", plus the
 * result-point callback. run() builds a DecodeProcessor from those hints on this thread, opens the
 * latch, then loops. getHandler() waits on the latch, so the thread must be started before it is
 * called.
 */
package xyz.cyvedor.scanlib.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程
 */
public final class DecodeThread extends Thread {

    public static final String BARCODE_BITMAP = "barcode_bitmap";
    private final ProcessorCallback processorCallback;
    /**
     * Goes from 1 to 0 once run() has assigned handler, and getHandler() waits on it.
     */
    private final CountDownLatch countDownLatch;
    private Handler handler;
    private final Hashtable<DecodeHintType, Object> hints;

    public DecodeThread(ProcessorCallback processorCallback, Vector<BarcodeFormat> decodeFormats,
                        String characterSet, ResultPointCallback resultPointCallback) {
        this.processorCallback = processorCallback;
        // 等待解码处理器创建完成
        countDownLatch = new CountDownLatch(1);
        hints = new Hashtable<>();
        // 当我们没有设置时
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            // 我们重新创建一个
            decodeFormats = new Vector<>();
            // 我们管理所有包括一维、二维和其他格式都加入进去
            decodeFormats.addAll(DecodeParameterManager.ONE_D_FORMATS);
            decodeFormats.addAll(DecodeParameterManager.QR_CODE_FORMATS);
            decodeFormats.addAll(DecodeParameterManager.DATA_MATRIX_FORMATS);
        }
        // POSSIBLE_FORMATS: 存储了所有的编码格式
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        // 如果编码格式不为空
        if (characterSet != null) {
            // 设置CHARACTER_SET为字符串的编码格式：编码、解码都使用同一类编码格式
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        } else {
            hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    public Handler getHandler() {
        try {
            // If interrupted, the wait ends early and handler may still be null.
            countDownLatch.await();
        } catch (InterruptedException e) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        // A Handler binds to the current thread's Looper, so prepare must come before
        // DecodeProcessor is built.
        Looper.prepare();

        handler = new DecodeProcessor(processorCallback, hints);
        countDownLatch.countDown();

        Looper.loop();
    }

}
