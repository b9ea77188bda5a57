/*
 * Shrinks images so their longer side is near 800 pixels, then encodes them as JPEG at quality 80,
 * either as Base64 text or as a file beside the original. Both loaders decode twice: first only
 * the bounds, to pick a power-of-two sample size in sampleSize, then the pixels at that size.
 */
package com.valdetec.xb_android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩与转换
 */
public class BitmapUtils {

    private static final int MAX_SIDE = 800;

    /**
     * A null bitmap gives an empty string; NO_WRAP keeps the Base64 output on one line with no
     * line breaks.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 读取相册图片，缩到长边不超过 800 像素
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds pass consumes the stream, so the uri is opened a second time for the real
        // decode.
        InputStream in = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        in = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    /**
     * 按路径读取并缩小图片
     */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 压缩后的图片文件（放在原图旁边），用于上传
     */
    public static File zipFileImage(String path) {
        Bitmap bitmap = getSmallBitmap(path);
        File file = new File(path);
        // Written next to the source with a zip_ prefix, replacing any earlier file of that name;
        // if writing fails, the uncompressed original is returned.
        File out = new File(file.getParentFile(), "zip_" + file.getName());
        try {
            FileOutputStream fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
        } catch (IOException e) {
            return file;
        }
        return out;
    }

    /**
     * Doubles the divisor until the longer side divided by it is at most 800: a 3000x2000 image
     * tests 3000, 1500, then 750 and returns 4, giving 750x500. Failed bounds leave outWidth at
     * -1, so the result stays 1.
     */
    private static int sampleSize(BitmapFactory.Options options) {
        int size = 1;
        while (Math.max(options.outWidth, options.outHeight) / size > MAX_SIDE) {
            size *= 2;
        }
        return size;
    }
}
