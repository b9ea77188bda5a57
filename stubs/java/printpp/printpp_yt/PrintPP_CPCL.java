/*
 * Stand-in for the PrintPP CPCL label printer SDK (printpp.printpp_yt.PrintPP_CPCL), a device
 * that can't be had here. It connects to any device that has a name, keeps each thing drawn on the page as
 * a line of text, and "prints" by keeping the finished page, so that a run can read what was printed.
 */
package printpp.printpp_yt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrintPP_CPCL {
    private static final List<List<String>> PRINTED = Collections.synchronizedList(new ArrayList<List<String>>());
    private List<String> page = new ArrayList<>();
    private boolean connected;

    /** Every page printed in this process, oldest first. */
    public static List<List<String>> getPrintedPages() {
        return PRINTED;
    }

    public boolean connect(String name, String mac) {
        connected = name != null && !name.isEmpty() && mac != null;
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public void pageSetup(int width, int height) {
        page = new ArrayList<>();
        page.add("page " + width + "x" + height);
    }

    public void drawBox(int lineWidth, int x0, int y0, int x1, int y1) {
        page.add("box " + x0 + "," + y0 + "," + x1 + "," + y1);
    }

    public void drawLine(int lineWidth, int x0, int y0, int x1, int y1, boolean fullLine) {
        page.add("line " + x0 + "," + y0 + "," + x1 + "," + y1);
    }

    public void drawText(int x, int y, String text, int fontSize, int rotate, int bold, boolean reverse, boolean underline) {
        page.add("text " + x + "," + y + " " + text);
    }

    public void drawBarCode(int x, int y, int width, int height, String text, int type, int rotate, int narrow, int textHeight, int showText) {
        page.add("barcode " + x + "," + y + " " + text);
    }

    public String print(int horizontal, int skip) {
        if (!connected) {
            return "Error";
        }
        PRINTED.add(new ArrayList<>(page));
        return "Ok";
    }
}
