/*
 * Fixed sets of barcode formats, filled once when the class loads: nine linear formats, QR code
 * alone, and Data Matrix alone. They are public, changeable vectors shared by every caller, so
 * adding to one changes it for all users.
 */
package xyz.cyvedor.scanlib.decode;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;

/**
 * The groups of barcode formats a scan can be limited to.
 */
public final class DecodeParameterManager {

    public static final Vector<BarcodeFormat> ONE_D_FORMATS = new Vector<>();
    public static final Vector<BarcodeFormat> QR_CODE_FORMATS = new Vector<>();
    public static final Vector<BarcodeFormat> DATA_MATRIX_FORMATS = new Vector<>();

    static {
        ONE_D_FORMATS.add(BarcodeFormat.UPC_A);
        ONE_D_FORMATS.add(BarcodeFormat.UPC_E);
        ONE_D_FORMATS.add(BarcodeFormat.EAN_13);
        ONE_D_FORMATS.add(BarcodeFormat.EAN_8);
        ONE_D_FORMATS.add(BarcodeFormat.RSS_14);
        ONE_D_FORMATS.add(BarcodeFormat.CODE_39);
        ONE_D_FORMATS.add(BarcodeFormat.CODE_93);
        ONE_D_FORMATS.add(BarcodeFormat.CODE_128);
        ONE_D_FORMATS.add(BarcodeFormat.ITF);
        QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);
        DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);
    }

    private DecodeParameterManager() {
    }
}
