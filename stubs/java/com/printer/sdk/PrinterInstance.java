/*
 * Stand-in for the label printer SDK's printer (com.printer.sdk.PrinterInstance), a device that
 * can't be had here. It keeps each thing drawn on the page as a line of text, and each printed page.
 */
package com.printer.sdk;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrinterInstance {
    private List<String> page = new ArrayList<>();
    private final List<List<String>> printed = Collections.synchronizedList(new ArrayList<List<String>>());

    /** The pages printed by this printer, oldest first. */
    public List<List<String>> getPrintedPages() {
        return printed;
    }

    public void pageSetup(PrinterConstants.LablePaperType type, int width, int height) {
        page = new ArrayList<>();
        page.add("page " + type + " " + width + "x" + height);
    }

    public void drawLine(int lineWidth, int x0, int y0, int x1, int y1, boolean fullLine) {
        page.add("line " + x0 + "," + y0 + "," + x1 + "," + y1);
    }

    public void drawText(int x, int y, String text, PrinterConstants.LableFontSize size, PrinterConstants.PRotate rotate,
                         int bold, int underline, int reverse) {
        page.add("text " + x + "," + y + " " + text);
    }

    public void drawBarCode(int x, int y, String text, PrinterConstants.PBarcodeType type, int lineWidth, int height,
                            PrinterConstants.PRotate rotate) {
        page.add("barcode " + x + "," + y + " " + text);
    }

    public void drawGraphic(int x, int y, int width, int height, Bitmap bitmap) {
        page.add("graphic " + x + "," + y + " " + width + "x" + height);
    }

    public void print(PrinterConstants.PRotate rotate, int copies) {
        for (int i = 0; i < copies; i++) {
            printed.add(new ArrayList<>(page));
        }
    }
}
