/*
 * Handler on the constructing thread that runs the scan cycle between camera, decode thread and
 * callback, steered by message codes and a three-value state. Construction starts the decode
 * thread and preview. Then againDecode() moves from SUCCESS to BROWSE and asks the camera for one
 * preview frame for the decode handler (code 1000) and for autofocus (1001). A 1003 hands the
 * result to the callback and, when cycling, requests the next frame; 1004 requests another frame
 * directly. exit() sets END, stops preview, sends 1005 to the decode thread, waits for it and
 * drops pending messages.
 */
package xyz.cyvedor.scanlib.decode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

import xyz.cyvedor.scanlib.L;
import xyz.cyvedor.scanlib.camera.CameraManager;
import xyz.cyvedor.scanlib.view.ViewfinderResultPointCallback;
import xyz.cyvedor.scanlib.view.ViewfinderView;

/**
 * 主处理器，用来管理整个扫码系统，主界面、相机、解码线程之间的相互调用和交互
 */
public class MainProcessor extends Handler {

    private ProcessorCallback processorCallback;
    /**
     * SUCCESS lets againDecode() start a round, BROWSE marks a round in progress and keeps the
     * autofocus loop going, and END is set by exit().
     */
    private STATE state;
    private DecodeThread decodeThread;
    // 如果识别成功，是否需要自动再次识别。比如QQ中扫一扫：识别完成需要自动再次识别
    private boolean isCycle = false;

    // 扫描的格式，扫描字符的编码，扫描框控件，回调函数，是否需要重复扫描
    public MainProcessor(Vector<BarcodeFormat> barcodeFormats, String characterSet,
                         ViewfinderView viewfinderView, ProcessorCallback processorCallback, boolean isCycle) {
        if (processorCallback == null) {
            throw new RuntimeException("主处理器异常:构造主处理器时 处理回调接口为空");
        }
        L.e("主处理器启动");
        this.isCycle = isCycle;
        this.processorCallback = processorCallback;
        decodeThread = new DecodeThread(processorCallback, barcodeFormats, characterSet,
                new ViewfinderResultPointCallback(viewfinderView));
        // Must run before any getHandler() call, which would otherwise wait forever on the latch.
        decodeThread.start();
        L.e("解码线程启动");
        // Set so the againDecode() below passes its guard and starts the first round.
        state = STATE.SUCCESS;
        CameraManager.get().startPreview();
        L.e("相机开始预览");
        againDecode();
    }

    public MainProcessor(Vector<BarcodeFormat> barcodeFormats, String characterSet,
                         ViewfinderView viewfinderView, ProcessorCallback processorCallback) {
        this(barcodeFormats, characterSet, viewfinderView, processorCallback, false);
    }

    /**
     * 设置是否需要重复扫描
     */
    public void setLoop(boolean isCycle) {
        this.isCycle = isCycle;
    }

    @Override
    public void handleMessage(Message message) {

        if (message.what == 1001) {
            // Re-requesting focus with the same code makes focusing repeat for as long as the
            // state stays BROWSE.
            if (state == STATE.BROWSE) { // 浏览状态
                CameraManager.get().requestAutoFocus(this, 1001);
            }

        } else if (message.what == 1002) {
            // 请求并解码
            againDecode();

        } else if (message.what == 1003) {
            state = STATE.SUCCESS;
            Bundle bundle = message.getData();
            // A missing bundle or bitmap entry passes a null bitmap to the callback.
            Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(DecodeThread.BARCODE_BITMAP);
            processorCallback.handleDecode((Result) message.obj, barcode);
            // Without cycling the state stays SUCCESS, so a later 1002 starts a new round.
            if (isCycle) {
                state = STATE.BROWSE;
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), 1000);
            }

        } else if (message.what == 1004) { // 再次识别
            // Focusing stopped with a success, so it starts again with the scan.
            if (state == STATE.SUCCESS) {
                CameraManager.get().requestAutoFocus(this, 1001);
            }
            state = STATE.BROWSE;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), 1000);
        }
    }

    public void exit() {
        // 更改状态
        state = STATE.END;
        // 停止相机预览
        CameraManager.get().stopPreview();
        // 通知取消编码
        Message quit = Message.obtain(decodeThread.getHandler(), 1005);
        quit.sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }

        // Drops queued messages so none act after END.
        removeMessages(1000);
        removeMessages(1002);
        removeMessages(1003);
        removeMessages(1004);
    }

    private enum STATE {
        BROWSE, SUCCESS, END
    }

    /**
     * 请求预览帧和解码
     */
    private void againDecode() {
        // Calls made while in BROWSE do nothing, so only one round is started at a time.
        if (state == STATE.SUCCESS) {
            state = STATE.BROWSE;
            // 获取一帧并解码
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), 1000);
            L.e("获取一帧并解码");
            // 触发自动聚焦
            CameraManager.get().requestAutoFocus(this, 1001);
            processorCallback.drawViewfinder();
        }
    }
}
