package xyz.cyvedor.scanlib.decode;

import android.graphics.Bitmap;

import com.google.zxing.Result;

/**
 * handleDecode runs inside MainProcessor.handleMessage, on that handler's looper thread.
 */
public interface ProcessorCallback {
    /**
     * 绘制扫描框
     */
    void drawViewfinder();

    /**
     * 处理解码结果
     *
     * @param result 结果
     * @param bitmap 条码位图
     */
    void handleDecode(Result result, Bitmap bitmap);

    MainProcessor getHandler();
}
