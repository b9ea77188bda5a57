/*
 * Opens the camera only when the fragment is resumed and the preview surface exists, whichever
 * happens last. onResume opens it if the surface is already there and otherwise waits for
 * surfaceCreated, which opens it only while resumed. Opening creates a MainProcessor tied to this
 * fragment, and getHandler gives the decode side that processor as the target for answers. onPause
 * and onDestroy exit the processor and close the driver. The setters store values for the next
 * camera start, except setLoop, which also reaches a running processor.
 */
package xyz.cyvedor.scanlib;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

import xyz.cyvedor.scanlib.camera.CameraManager;
import xyz.cyvedor.scanlib.decode.MainProcessor;
import xyz.cyvedor.scanlib.decode.ProcessorCallback;
import xyz.cyvedor.scanlib.view.IScan;
import xyz.cyvedor.scanlib.view.ViewfinderParam;
import xyz.cyvedor.scanlib.view.ViewfinderView;

/**
 * The camera preview with its viewfinder: opens the camera when the surface is there, decodes the
 * frames and hands each code found to its {@link IScan}; in loop mode it goes on scanning.
 */
public class ScanFragment extends Fragment implements ProcessorCallback, SurfaceHolder.Callback {

    private IScan iScan;
    private boolean loop = true;
    private Vector<BarcodeFormat> decodeFormats;
    private ViewfinderParam finderParam;
    private ViewfinderView viewfinderView;
    private SurfaceView surfaceView;
    private MainProcessor handler;
    private boolean hasSurface;

    public ScanFragment() {
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (handler != null) {
            // A running processor gets the change at once; otherwise the value is used when the
            // processor is created.
            handler.setLoop(loop);
        }
    }

    public void setiScan(IScan iScan) {
        this.iScan = iScan;
    }

    public void setDecodeFormats(Vector<BarcodeFormat> decodeFormats) {
        // Read only when the processor is created, so set it before the camera opens.
        this.decodeFormats = decodeFormats;
    }

    /**
     * Only kept here: it is applied when the camera opens, after the fragment has been added.
     */
    public void setFinderRect(ViewfinderParam finderParam) {
        this.finderParam = finderParam;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets up the camera manager before onResume, which uses CameraManager.get().
        CameraManager.init(getActivity().getApplicationContext());
        View view = inflater.inflate(R.layout.fragment_scan, container, false);
        surfaceView = (SurfaceView) view.findViewById(R.id.preview_view);
        viewfinderView = (ViewfinderView) view.findViewById(R.id.viewfinder_view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (finderParam != null) {
            // The box sizes go into CameraManager's static fields, and the scan area is recomputed
            // from them.
            CameraManager.scanBoxWidth = finderParam.scanBoxWidth;
            CameraManager.scanBoxHeight = finderParam.scanBoxHeight;
            CameraManager.scanBoxMarginTop = finderParam.scanBoxMarginTop;
            CameraManager.titleBarHeight = finderParam.titleHeight;
            CameraManager.get().resetScanArea();
        }
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            // With no surface yet, surfaceCreated finishes the start.
            holder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        stopCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // CaptureActivity calls this itself after removing the fragment, so it may come twice.
        stopCamera();
        super.onDestroy();
    }

    private void stopCamera() {
        if (handler != null) {
            handler.exit();
            // Set to null so a repeated stop skips exit, and so getHandler returns null and late
            // decode answers are dropped.
            handler = null;
        }
        CameraManager manager = CameraManager.get();
        if (manager != null) {
            manager.closeDriver();
        }
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
        } catch (Exception e) {
            // No camera, or it is in use or refused: nothing to scan with.
            L.e("相机打开失败" + e);
            // The handler stays null, so no frames are decoded until a later start succeeds.
            return;
        }
        // An existing processor is kept, so a second open does not start a second one.
        if (handler == null) {
            handler = new MainProcessor(decodeFormats, null, viewfinderView, this, loop);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            // A surface created while paused waits for onResume.
            if (isResumed()) {
                initCamera(holder);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then waits for a new surface.
        hasSurface = false;
    }

    @Override
    public void drawViewfinder() {
        if (viewfinderView != null) {
            viewfinderView.drawViewfinder();
        }
    }

    @Override
    public void handleDecode(Result result, Bitmap bitmap) {
        if (iScan != null) {
            // Only the text is passed on; the frame bitmap is not used.
            iScan.onScan(result.getText());
        }
    }

    @Override
    public MainProcessor getHandler() {
        return handler;
    }
}
