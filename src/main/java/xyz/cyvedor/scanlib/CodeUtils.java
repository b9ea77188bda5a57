/*
 * Draws text as a QR code bitmap of the given size, with black modules on white and an optional
 * logo scaled into the centre.
 */
package xyz.cyvedor.scanlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 生成二维码图片
 */
public class CodeUtils {

    /**
     * 内容的二维码，logo（可为 null）画在中间，占宽度的五分之一
     */
    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 高容错，中间盖上 logo 仍能识别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A quiet border one module wide around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Each set module becomes opaque black, and every other pixel opaque white.
                    pixels[y * w + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            if (logo != null) {
                // Example: w 500 and h 500 give a 100 × 100 logo drawn at 200, 200. The logo is
                // always scaled to a square.
                int size = w / 5;
                Bitmap scaled = Bitmap.createScaledBitmap(logo, size, size, true);
                new Canvas(bitmap).drawBitmap(scaled, (w - size) / 2f, (h - size) / 2f, null);
            }
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure, such as text too long for a QR code, returns null instead of a
            // bitmap.
            return null;
        }
    }
}
