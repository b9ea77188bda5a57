/*
 * Stand-in for the label printer SDK's constants (com.printer.sdk), a device that can't be had here.
 */
package com.printer.sdk;

public class PrinterConstants {
    public enum LableFontSize { Size_16, Size_24, Size_32, Size_48 }

    public enum LablePaperType { Size_58mm, Size_80mm, Size_100mm }

    public enum PBarcodeType { CODE128, CODE39, QRCODE }

    public enum PRotate { Rotate_0, Rotate_90, Rotate_180, Rotate_270 }
}
