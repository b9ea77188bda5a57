/*
 * Lays out and prints a shipping label made of three stacked sections, using a printer SDK.
 * printLabel sets up a 575 by 1440 page on a background thread, then drawLine draws every border,
 * logo, barcode and text field in page coordinates, and print sends the finished page. Each
 * section repeats the order barcode and the recipient details; the first and third sections also
 * carry the sender details. splitForLength wraps addresses into fixed-width lines, and zoomImg
 * scales the logo, which is drawn in all three sections and recycled only after its last use.
 */
package com.valdetec.xb_android.printer;

import com.valdetec.xb_android.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.printer.sdk.PrinterConstants;
import com.printer.sdk.PrinterInstance;

public class NeolixPrinterUtil {

    /**
     * All the work runs on a new thread, so this method returns before anything prints. Page
     * setup, drawing and print must stay in this order on that thread.
     */
    public static final void printLabel(final PrinterInstance iPrinter, final Context mContext, final PrintInfo info) {
        new Thread() {
            @Override
            public void run() {
                // Page width 575 matches the right border x, and height 1440 leaves 40 units below
                // the lowest line at 1400.
                iPrinter.pageSetup(PrinterConstants.LablePaperType.Size_80mm, 575, 1440);

                drawLine(iPrinter,mContext,info.getOrderNo(), info.getSendName(), info.getSendPhone(), info.getSendAddress(), info.getTakeName(), info
                        .getTakePhone(), info.getTakeAddress(), info.getTakeCity(),info.getItemType());
                iPrinter.print(PrinterConstants.PRotate.Rotate_0, 1);
            }
        }.start();
    }

    /**
     * Draws the whole label onto the page prepared by printLabel, so it must run after pageSetup
     * and before print. The boxes span y 0–648, 672–952 and 976–1400, with a 24-unit gap between
     * them.
     */
    private static void drawLine(PrinterInstance iPrinter, Context mContext, String orderNo, final String sendName, String sendPhone, String sendAddress
            , final String takeName, String takePhone, String takeAddress, String takeCity, String itemType) {
        //矩形边框
        iPrinter.drawLine(1, 0, 0, 575, 0, true);
        // These four lines close the first box, from x 0 to 575 and y 0 to 648.
        iPrinter.drawLine(1, 0, 648, 575, 648, true);
        iPrinter.drawLine(1, 0, 0, 0, 648, true);
        iPrinter.drawLine(1, 575, 0, 575, 648, true);

        // Rows in the first box: logo 0–80, barcode 80–200, city 200–272, recipient 272–416,
        // sender 416–560, signature 560–648. The rule at x 64 separates row labels from content
        // between 272 and 560, and the rule at x 511 sets off a right-hand column from 272 down.
        iPrinter.drawLine(1, 0, 80, 575, 80, true);
        iPrinter.drawLine(1, 0, 200, 575, 200, true);
        iPrinter.drawLine(1, 0, 272, 575, 272, true);
        iPrinter.drawLine(1, 0, 416, 511, 416, true);
        iPrinter.drawLine(1, 0, 560, 511, 560, true);
        iPrinter.drawLine(1, 64, 272, 64, 560, true);
        iPrinter.drawLine(1, 511, 272, 511, 648, true);

        Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.sto_logo);// 商标
        // The logo is stretched to exactly 180 by 60 whatever its aspect ratio. The same bitmap is
        // reused in all three sections.
        logo = zoomImg(logo, 180, 60);
        iPrinter.drawGraphic(10, 10, logo.getWidth(), logo.getHeight(), logo);

        int barcodeX = 150;
        // The first section uses a 70-high barcode, placed below the logo and above the order
        // number text at y 180.
        iPrinter.drawBarCode(barcodeX, 100, orderNo, PrinterConstants.PBarcodeType.CODE128,
                1, 70, PrinterConstants.PRotate.Rotate_0);

        iPrinter.drawText(200, 180, orderNo,
                PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(150, 220, takeCity,
                PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 1, 0, 0);


        // Two large characters stacked 40 units apart form the row label inside the 64-wide label
        // column.
        iPrinter.drawText(10 , 302, "收"
                , PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(10 , 342, "件",
                PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);

        iPrinter.drawText(100, 302, takeName
                , PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(300, 302, takePhone
                , PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);

        String[] takeAddresses = splitForLength(takeAddress, 20);
        for (int i = 0; i < takeAddresses.length; i++) {
            iPrinter.drawText(100, 332 + i * 30, takeAddresses[i]
                    , PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        }

        iPrinter.drawText(10 , 446, "发"
                , PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(10 , 486, "件"
                , PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);

        iPrinter.drawText(100, 446, sendName
                , PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(300, 446, sendPhone
                , PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);

        String[] sendAddresses = splitForLength(sendAddress, 20);
        // The sender line count and each line are written to the log at error level under tag "e".
        Log.e("e", "sendAddresses.size===" + sendAddresses.length);
        for (int i = 0; i < sendAddresses.length; i++) {
            Log.e("e", "sendAddresses" + i + "===" + sendAddresses[i]);
            iPrinter.drawText(100, 476 + i * 30, sendAddresses[i]
                    , PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        }

        iPrinter.drawText(10, 570, "签收人/签收时间",
                PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);


        // Only the month and day characters are printed; the space before each, at x 361 and 461,
        // is left empty on the signature row.
        iPrinter.drawText(361, 620, "月",
                PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(461, 620, "日",
                PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);


        // Right-column characters in the first box are spaced 100 units apart, from y 342 to 542.
        iPrinter.drawText(521, 342, "派",
                PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(521, 442, "件",
                PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(521, 542, "联",
                PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);

        // The second box starts 24 units below the first and runs to y 952.
        iPrinter.drawLine(1, 0, 672, 575, 672, true);
        iPrinter.drawLine(1, 0, 952, 575, 952, true);
        iPrinter.drawLine(1, 0, 672, 0, 952, true);
        iPrinter.drawLine(1, 575, 672, 575, 952, true);

        // Rows in the second box: logo and barcode 672–752, recipient 752–896, item row 896–952.
        // Here the x 64 rule spans only the recipient row.
        iPrinter.drawLine(1, 0, 752, 575, 752, true);
        iPrinter.drawLine(1, 0, 896, 511, 896, true);
        iPrinter.drawLine(1, 64, 752, 64, 896, true);
        iPrinter.drawLine(1, 511, 752, 511, 952, true);

        iPrinter.drawGraphic(10, 682, logo.getWidth(), logo.getHeight(), logo);

        // Sections two and three use a shorter 35-high barcode placed beside the logo instead of
        // below it.
        iPrinter.drawBarCode(250, 682, orderNo, PrinterConstants.PBarcodeType.CODE128,
                1, 35, PrinterConstants.PRotate.Rotate_0);

        iPrinter.drawText(300, 732, orderNo,
                PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);

        iPrinter.drawText(10 , 782, "收"
                , PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(10 , 822, "件"
                , PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);

        iPrinter.drawText(100, 782, takeName
                , PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(300, 782, takePhone
                , PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);

        // The same address is split again with the same width, so all three sections wrap it
        // identically.
        takeAddresses = splitForLength(takeAddress, 20);
        for (int i = 0; i < takeAddresses.length; i++) {
            iPrinter.drawText(100, 812 + i * 30, takeAddresses[i]
                    , PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        }

        //物品
        iPrinter.drawText(10, 916, "物品：" + itemType,
                PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);

        iPrinter.drawText(521, 792, "客",
                PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(521, 832, "户",
                PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(521, 872, "联",
                PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);


        // The third box spans y 976 to 1400, the bottom of the drawn content.
        iPrinter.drawLine(1, 0, 976, 575, 976, true);
        iPrinter.drawLine(1, 0, 1400, 575, 1400, true);
        iPrinter.drawLine(1, 0, 976, 0, 1400, true);
        iPrinter.drawLine(1, 575, 976, 575, 1400, true);


        // Rows in the third box: 976–1056 logo and barcode, 1056–1200 recipient, 1200–1344 sender,
        // 1344–1400 item row.
        iPrinter.drawLine(1, 0, 1056, 575, 1056, true);
        iPrinter.drawLine(1, 0, 1200, 511, 1200, true);
        iPrinter.drawLine(1, 0, 1344, 511, 1344, true);
        iPrinter.drawLine(1, 64, 1056, 64, 1344, true);
        iPrinter.drawLine(1, 511, 1056, 511, 1400, true);

        iPrinter.drawGraphic(10, 986, logo.getWidth(), logo.getHeight(), logo);

        iPrinter.drawBarCode(250, 986, orderNo, PrinterConstants.PBarcodeType.CODE128,
                1, 35, PrinterConstants.PRotate.Rotate_0);

        iPrinter.drawText(300, 1036, orderNo,
                PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);

        iPrinter.drawText(10 , 1086, "收"
                , PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(10 , 1126, "件"
                , PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);

        iPrinter.drawText(100, 1086, takeName
                , PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(300, 1086, takePhone
                , PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        takeAddresses = splitForLength(takeAddress, 20);
        for (int i = 0; i < takeAddresses.length; i++) {
            iPrinter.drawText(100, 1116 + i * 30, takeAddresses[i]
                    , PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        }

        iPrinter.drawText(10 , 1230, "发"
                , PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(10 , 1270, "件"
                , PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);

        iPrinter.drawText(100, 1230, sendName
                , PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(300, 1230, sendPhone
                , PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);

        sendAddresses = splitForLength(sendAddress, 20);
        for (int i = 0; i < sendAddresses.length; i++) {
            iPrinter.drawText(100, 1260 + i * 30, sendAddresses[i]
                    , PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        }
        //物品
        iPrinter.drawText(10, 1364, "物品：" + itemType,
                PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);

        // This fixed text shares the bottom row with the item type, starting at x 450.
        iPrinter.drawText(450, 1364, "已验视",
                PrinterConstants.LableFontSize.Size_16, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);

        iPrinter.drawText(521, 1116, "寄",
                PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(521, 1216, "户",
                PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);
        iPrinter.drawText(521, 1316, "联",
                PrinterConstants.LableFontSize.Size_32, PrinterConstants.PRotate.Rotate_0, 0, 0, 0);

        // Recycling happens only after all three drawGraphic calls, because a recycled bitmap
        // cannot be drawn again.
        if (logo != null) {
            logo.recycle();
        }
    }

    /**
     * Cuts str into pieces of at most length chars, with only the last piece shorter. For example,
     * 45 chars with length 20 gives three pieces of 20, 20 and 5. Null or empty input returns an
     * empty array, and a length of 0 throws from the modulo.
     */
    public static String[] splitForLength(String str, int length) {
        String[] result = null;
        if (str == null) {
            result = new String[0];
        } else {
            char[] strChars = str.toCharArray();
            int splitSize;
            // Ceiling division gives the piece count: 40 chars give 2 pieces, and 41 give 3.
            if (strChars.length % length == 0) {
                splitSize = strChars.length / length;
            } else {
                splitSize = (strChars.length / length) + 1;
            }
            result = new String[splitSize];
            int index = 0;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < strChars.length; i++) {
                // The current piece is flushed before appending the char at each multiple of
                // length, so pieces begin at indexes 0, 20, 40 and so on.
                if (i % length == 0 && i != 0) {
                    result[index] = builder.toString();
                    index++;
                    builder = new StringBuilder();
                }
                builder.append(strChars[i]);
            }
            // The builder is empty only for empty input, where the result array has no slots to
            // fill.
            if (builder.length() > 0) {
                result[index] = builder.toString();
            }
        }
        return result;
    }

    /**
     * Scales each axis independently so the output is newWidth by newHeight, with filtering. For
     * example, a 360 by 100 source gets factors 0.5 and 0.6 and comes out 180 by 60. The source
     * bitmap is left as it is.
     */
    public static Bitmap zoomImg(Bitmap resource, int newWidth, int newHeight) {
        int width = resource.getWidth();
        int height = resource.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap newbm = Bitmap.createBitmap(resource, 0, 0, width, height, matrix,
                true);
        return newbm;
    }
}
