/*
 * Runs a full-screen scanner for a result, in QR-code mode or one-dimensional barcode mode, chosen
 * by the "type" extra that the two static starters put in the intent. onCreate sizes the scan box
 * from the screen width, picks the matching decode formats and puts a ScanFragment into the
 * layout. The fragment reports a decoded string through onScan, which returns it under KEY_CODE
 * with RESULT_OK; the back key returns RESULT_CANCELED instead.
 */
package xyz.cyvedor.scanlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;

import xyz.cyvedor.scanlib.decode.DecodeParameterManager;
import xyz.cyvedor.scanlib.view.IScan;
import xyz.cyvedor.scanlib.view.ViewfinderParam;

public class CaptureActivity extends AppCompatActivity implements IScan {

    public static final String KEY_CODE = "code";
    private static final int TYPE_CUBE = 0;
    private static final int TYPE_BAR = 1;
    private ScanFragment scanFragment;

    /**
     * 启动扫描二维码
     */
    public static void startCube(Activity context, int requestCode) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("type", TYPE_CUBE);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动扫描条形码
     */
    public static void startBar(Activity context, int requestCode) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("type", TYPE_BAR);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 marks a missing mode; with no extras, getExtras returns null, the exception is
        // swallowed and the check below throws.
        int type = -1;
        try {
            Bundle data = getIntent().getExtras();
            type = data.getInt("type", -1);
        } catch (Exception e) {
        }
        if (type == -1) {
            throw new RuntimeException("无效的启动参数，请通过startCube或者startBar方法启动");
        }
        setContentView(R.layout.activity_capture);
        scanFragment = new ScanFragment();
        scanFragment.setLoop(false);
        scanFragment.setiScan(this);
        int w = getResources().getDisplayMetrics().widthPixels;
        ViewfinderParam vp = new ViewfinderParam();
        Vector<BarcodeFormat> decodeFormats = new Vector<>();
        if (type == TYPE_CUBE) {
            // Square box at four fifths of the screen width, e.g. 1080 px wide gives 864 by 864.
            vp.scanBoxWidth = w * 4 / 5;
            vp.scanBoxHeight = w * 4 / 5;
            vp.scanBoxMarginTop = -1;
            // Reads the content view's top offset, the space taken above the layout.
            vp.titleHeight = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
            decodeFormats.addAll(DecodeParameterManager.QR_CODE_FORMATS);
        } else {
            vp.scanBoxWidth = w;
            // Wide, flat box suited to barcodes, e.g. 1080 px gives 1080 by 432.
            vp.scanBoxHeight = w * 2 / 5;
            vp.scanBoxMarginTop = -1;
            vp.titleHeight = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
            decodeFormats.addAll(DecodeParameterManager.ONE_D_FORMATS);
        }
        scanFragment.setDecodeFormats(decodeFormats);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment, scanFragment)
                .commit();
        scanFragment.setFinderRect(vp);
    }

    @Override
    public void onScan(String result) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        // The caller receives the decoded text under KEY_CODE together with a result_type of 1.
        bundle.putInt("result_type", 1);
        bundle.putString(KEY_CODE, result);
        resultIntent.putExtras(bundle);
        this.setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        Log.e("test", "onDestroy");
        // commitAllowingStateLoss is used because state may already be saved at destroy time, when
        // a plain commit would throw.
        getSupportFragmentManager()
                .beginTransaction()
                .remove(scanFragment)
                .commitAllowingStateLoss();
        scanFragment.onDestroy();
        scanFragment = null;
        super.onDestroy();
    }

}
