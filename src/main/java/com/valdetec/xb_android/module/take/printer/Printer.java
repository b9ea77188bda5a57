package com.valdetec.xb_android.module.take.printer;

import android.bluetooth.BluetoothDevice;
import android.support.annotation.NonNull;

import com.valdetec.xb_android.module.take.entity.OrderResponse;

import printpp.printpp_yt.PrintPP_CPCL;

/**
 * 运单打印
 */

public class Printer {

    /**
     * One CPCL instance is reused, so each print call connects, draws and disconnects on the same
     * object.
     */
    PrintPP_CPCL printer;
    Listener listener;
    BluetoothDevice device;

    public Printer(@NonNull BluetoothDevice device, @NonNull Listener listener) {
        this.listener = listener;
        this.device = device;
        printer = new PrintPP_CPCL();
        listener.onMsg(Listener.INIT);
    }

    /**
     * 打印运单
     */
    public void print(OrderResponse.Data order) {
        // Listener callbacks run synchronously on the thread that calls print, in the order sent
        // here.
        listener.onMsg(Listener.CONNING);

        boolean conn = printer.connect(device.getName(), device.getAddress());
        if (conn) {
            listener.onMsg(Listener.CONNED);
            {
                listener.onMsg(Listener.PRINT);
                printer.pageSetup(UnitTool.toDot(750), UnitTool.toDot(1800));       // 设置纸大小
                printDelivery(printer, order);                                        // 打印运单
                printClient(printer, order);                                          // 打印客户联
                printSender(printer, order);                                          // 打印寄件联
                // Only the exact reply "Ok" counts as success; any other string is reported as
                // PRINT_ERR.
                String res = printer.print(0, 1);
                if (res.equals("Ok")) {
                    listener.onMsg(Listener.PRINT_OK);
                } else {
                    listener.onMsg(Listener.PRINT_ERR);
                }
            }
            printer.disconnect();
        } else {
            listener.onMsg(Listener.CONN_ERR);
        }
        printer.disconnect();
    }

    /**
     * 打印运单
     */
    private void printDelivery(PrintPP_CPCL printer, OrderResponse.Data order) {
        // The section is 575 by 644 dots; unit_6 (46 dots) is the width of the side caption
        // columns and unit_11 (84 dots) the height of the top rows.
        int allWidth = UnitTool.toDot(750);
        int allHeight = UnitTool.toDot(840);
        int unit_6 = UnitTool.toDot(60);
        int unit_11 = UnitTool.toDot(110);
        // labelTextDot and minTextDot are the glyph sizes in dots of font types 2 and 1, used to
        // step rows and centre text.
        int labelTextDot = 24;
        int labelTextType = 2;          // 24
        int minTextDot = 16;
        int minTextType = 1;            // 16


        printer.drawBox(1, 0, 0, allWidth, allHeight);                  // 内框框
        // Rules at 84, 168 and 245 dots bound the barcode row and the two rows that hold the
        // three-code and bag text.
        printer.drawLine(1, 0, unit_11, allWidth, unit_11, true);             // 条码分割线
        printer.drawLine(1, 0, unit_11 * 2, allWidth, unit_11 * 2, true);
        printer.drawLine(1, 0, UnitTool.toDot(320), allWidth, UnitTool.toDot(320), true);

        // These rules end at 529 dots, the left edge of the right caption column, and split
        // recipient (245–406), sender (406–537) and footer (537–644) blocks.
        printer.drawLine(1, 0, UnitTool.toDot(530), allWidth - unit_6, UnitTool.toDot(530), true);
        printer.drawLine(1, 0, UnitTool.toDot(700), allWidth - unit_6, UnitTool.toDot(700), true);

        printer.drawLine(1, unit_6, UnitTool.toDot(320), unit_6, UnitTool.toDot(700), true);
        // The vertical at 123 dots splits the footer into the print-date cell and the signature
        // cell.
        printer.drawLine(1, UnitTool.toDot(160), UnitTool.toDot(700), UnitTool.toDot(160), UnitTool.toDot(840), true);

        printer.drawLine(1, allWidth - unit_6, UnitTool.toDot(320), allWidth - unit_6, UnitTool.toDot(840), true);

        printer.drawBarCode(UnitTool.toDot(250), UnitTool.toDot(15), allWidth, UnitTool.toDot(80), order.getOrder(),        // 运单条码
                1, 0, 3, UnitTool.toDot(60), 1);
        int textDot = labelTextDot;
        int textType = labelTextType;
        int allTextDot = order.getOrder().length() * textDot;
        // Centres the order number under the barcode area to the right of 192 dots: for a
        // 12-character number, allTextDot=288 and textStart = 192 + 383/2 - 144 = 239.
        int textStart = UnitTool.toDot(250) + (allWidth - UnitTool.toDot(250)) / 2 - allTextDot / 2;
        printer.drawText(textStart, UnitTool.toDot(107) - textDot, order.getOrderInsertBlank(), textType, 0, 0, false, false);

        textStart = 30;
        int y = UnitTool.toDot(165) - labelTextDot;
        // threeCode lands in the second row at y=126 and the bag text one row lower at y=210, both
        // in font type 4.
        printer.drawText(textStart, y, order.getThreeCode(), 4, 0, 0, false, false);
        printer.drawText(textStart, y + UnitTool.toDot(110), order.getBag(), 4, 0, 0, false, false);

        int baseY = UnitTool.toDot(320);
        int height = UnitTool.toDot(210);
        textStart = unit_6 / 2 - 12;
        int itemTextStart;
        int itemWidth = allWidth - unit_6 * 2;
        // The two caption glyphs are stacked in the 46-dot left column at x=11, around the middle
        // of the 161-dot block: y = 245+80-48 = 277 and 245+80+24 = 349.
        printer.drawText(textStart, baseY + height / 2 - 48, "收", labelTextType, 0, 0, false, false);
        printer.drawText(textStart, baseY + height / 2 + labelTextDot, "件", labelTextType, 0, 0, false, false);

        textDot = 32;
        textType = 3;
        itemTextStart = unit_6 + 16;
        String nameAndPhone = order.getRecipients().getName() + "   " + order.getRecipients().getPhone();
        printer.drawText(itemTextStart, baseY + 16, nameAndPhone, textType, 0, 1, false, false);
        // Characters per line: itemWidth is 575-92 = 483, so (483-64)/32 = 13; each wrapped piece
        // goes one 32-dot row lower.
        int length = (itemWidth - 64) / textDot;
        String[] address = getStringList(order.getRecipients().getAllAddress(), length);
        for (int i = 0; i < address.length; i++) {
            printer.drawText(itemTextStart, baseY + 16 + textDot + i * textDot, address[i], textType, 0, 1, false, false);
        }


        baseY = UnitTool.toDot(530);
        height = UnitTool.toDot(170);
        textStart = unit_6 / 2 - 12;
        itemWidth = allWidth - unit_6 * 2;
        printer.drawText(textStart, baseY + height / 2 - 48, "发", labelTextType, 0, 0, false, false);
        printer.drawText(textStart, baseY + height / 2 + labelTextDot, "件", labelTextType, 0, 0, false, false);

        textDot = 24;
        textType = 2;
        itemTextStart = unit_6 + 12;
        nameAndPhone = order.getSender().getName() + "   " + order.getSender().getPhone();
        printer.drawText(itemTextStart, baseY + 12, nameAndPhone, textType, 0, 0, false, false);
        // Sender text uses font type 2, so (483-48)/24 = 18 characters per line with 24-dot row
        // steps.
        length = (itemWidth - 48) / textDot;
        address = getStringList(order.getSender().getAllAddress(), length);
        for (int i = 0; i < address.length; i++) {
            printer.drawText(itemTextStart, baseY + 12 + textDot + i * textDot, address[i], textType, 0, 0, false, false);
        }

        // The 派件联 caption is stacked in the right column at x = 575-23-12 = 540, 48 dots apart.
        printer.drawText(allWidth - unit_6 / 2 - 12, UnitTool.toDot(580) - 12 - 72, "派", labelTextType, 0, 0, false, false);
        printer.drawText(allWidth - unit_6 / 2 - 12, UnitTool.toDot(580) - 12 - 72 + 48, "件", labelTextType, 0, 0, false, false);
        printer.drawText(allWidth - unit_6 / 2 - 12, UnitTool.toDot(580) - 12 - 72 + 48 + 48, "联", labelTextType, 0, 0, false, false);


        printer.drawText(UnitTool.toDot(160) / 2 - 48, UnitTool.toDot(700) + 12, "打印日期", labelTextType, 0, 0, false, false);
        printer.drawText(UnitTool.toDot(160) / 2 - 48, UnitTool.toDot(700) + 48, order.getTime(), minTextType, 0, 0, false, false);
        printer.drawText(UnitTool.toDot(160) / 2 - 48, UnitTool.toDot(700) + 48 + minTextDot, "工号" + order.getUserNo(), minTextType, 0, 0, false, false);
        printer.drawText(UnitTool.toDot(160) + 12, UnitTool.toDot(700) + 12, "签收人/签收时间", labelTextType, 0, 0, false, false);
        // The notice is drawn as two fixed strings on consecutive 16-dot rows.
        String info = "您的签字代表您已验收此报告，并确认商品信息无误,包";
        printer.drawText(UnitTool.toDot(160) + 12, UnitTool.toDot(700) + 48, info, minTextType, 0, 0, false, false);
        info = "装完好，无划痕，破损等表面质量问题";
        printer.drawText(UnitTool.toDot(160) + 12, UnitTool.toDot(700) + 48 + minTextDot, info, minTextType, 0, 0, false, false);

        // 日 and 月 sit at x=493 and x=445, on a row ending 12 dots above the section's bottom edge.
        printer.drawText(allWidth - unit_6 - labelTextDot - 12, allHeight - labelTextDot - 12, "日", labelTextType, 0, 0, false, false);
        printer.drawText(allWidth - unit_6 - labelTextDot * 3 - 12, allHeight - labelTextDot - 12, "月", labelTextType, 0, 0, false, false);
    }

    /**
     * 打印客户联
     */
    private void printClient(PrintPP_CPCL printer, OrderResponse.Data order) {
        int baseline = UnitTool.toDot(880);
        int allWidth = UnitTool.toDot(750);
        int allHeight = UnitTool.toDot(340);
        int unit_6 = UnitTool.toDot(60);
        int labelTextDot = 24;
        int labelTextType = 2;          // 24
        int minTextDot = 16;
        int minTextType = 1;            // 16


        printer.drawBox(1, 0, baseline + 0, allWidth, allHeight + baseline);                 // 内框框
        printer.drawLine(1, 0, UnitTool.toDot(110) + baseline, allWidth, UnitTool.toDot(110) + baseline, true);            // 条码分割线

        printer.drawLine(1, 0, UnitTool.toDot(270) + baseline, allWidth - unit_6, UnitTool.toDot(270) + baseline, true);
        printer.drawLine(1, UnitTool.toDot(330), UnitTool.toDot(110) + baseline, UnitTool.toDot(330), UnitTool.toDot(270) + baseline, true);
        printer.drawLine(1, allWidth - unit_6, UnitTool.toDot(110) + baseline, allWidth - unit_6, allHeight + baseline, true);

        // A narrower barcode than the delivery one: it starts at 268 dots and passes 2 where the
        // delivery barcode passes 3.
        printer.drawBarCode(UnitTool.toDot(350), UnitTool.toDot(15) + baseline, allWidth, UnitTool.toDot(80) + baseline, order.getOrder(),      // 运单条码
                1, 0, 2, UnitTool.toDot(60), 1);
        printer.drawText(UnitTool.toDot(400), UnitTool.toDot(107) - minTextDot + baseline, order.getOrderInsertBlank(), minTextType, 0, 0, false, false);

        int textStart = allWidth - unit_6 / 2 - 12;
        printer.drawText(textStart, UnitTool.toDot(150) + baseline, "客", labelTextType, 0, 0, false, false);
        printer.drawText(textStart, UnitTool.toDot(150) + baseline + 48, "户", labelTextType, 0, 0, false, false);
        printer.drawText(textStart, UnitTool.toDot(150) + baseline + 48 + 48, "联", labelTextType, 0, 0, false, false);

        // y = 207 + 54/2 - 12 = 222 centres the 24-dot item line in the 54-dot bottom band, which
        // runs from 882 to 936.
        int y = UnitTool.toDot(270) + UnitTool.toDot(70) / 2 - 12;
        printer.drawText(minTextDot, y + baseline, "物品:" + order.getItem() + "  " + order.getWeight(), labelTextType, 0, 0, false, false);
        // Starts at 575-46-96 = 433; the check box spans textStart-8 to textStart+80, three 24-dot
        // glyphs plus 8-dot margins.
        textStart = allWidth - unit_6 - 48 * 2;
        printer.drawText(textStart, y + baseline, order.isCheck() ? "已验视" : "未验视", labelTextType, 0, 0, false, false);
        printer.drawBox(1, textStart - 8, y - 4 + baseline, textStart + 48 + 24 + 8, y + labelTextDot + 4 + baseline);             // 确认框


        textStart = minTextDot;
        y = UnitTool.toDot(110) + baseline + 8;
        int itemWidth = UnitTool.toDot(330) - 16 * 2;
        printer.drawText(textStart, y, "收件", minTextType, 0, 0, false, false);
        String nameAndPhone = order.getRecipients().getName() + "   " + order.getRecipients().getPhone();
        printer.drawText(textStart, y + 32, nameAndPhone, minTextType, 0, 0, false, false);
        // Address lines start at y+56, 24 dots below the name row at y+32.
        y = y + 16 * 3 + 8;
        // itemWidth is 253-32 = 221, so 221/16 = 13 characters per line in font type 1.
        int length = itemWidth / minTextDot;
        String[] address = getStringList(order.getRecipients().getAllAddress(), length);
        for (int i = 0; i < address.length; i++) {
            printer.drawText(textStart, y + i * minTextDot, address[i], minTextType, 0, 0, false, false);
        }

        // The sender half starts 16 dots right of the 253-dot divider and repeats the recipient
        // layout.
        textStart = UnitTool.toDot(330) + minTextDot;
        y = UnitTool.toDot(110) + baseline + 8;
        itemWidth = UnitTool.toDot(330) - 16 * 2;
        printer.drawText(textStart, y, "发件", minTextType, 0, 0, false, false);
        nameAndPhone = order.getSender().getName() + "   " + order.getSender().getPhone();
        printer.drawText(textStart, y + 32, nameAndPhone, minTextType, 0, 0, false, false);
        y = y + 16 * 3 + 8;
        length = itemWidth / minTextDot;
        address = getStringList(order.getSender().getAllAddress(), length);
        for (int i = 0; i < address.length; i++) {
            printer.drawText(textStart, y + i * minTextDot, address[i], minTextType, 0, 0, false, false);
        }

    }


    /**
     * 打印寄件联
     */
    private void printSender(PrintPP_CPCL printer, OrderResponse.Data order) {

        int baseline = UnitTool.toDot(1295);
        int allWidth = UnitTool.toDot(750);
        int allHeight = UnitTool.toDot(500);
        int unit_6 = UnitTool.toDot(60);
        int labelTextDot = 24;
        int labelTextType = 2;          // 24
        int minTextDot = 16;
        int minTextType = 1;            // 16

        printer.drawBox(1, 0, baseline + 0, allWidth, allHeight + baseline);                 // 内框框
        printer.drawLine(1, 0, UnitTool.toDot(110) + baseline, allWidth, UnitTool.toDot(110) + baseline, true);            // 条码分割线
        // Rules at 207 and 337 below the baseline split recipient, sender and item rows; verticals
        // at 46 and 529 bound the caption columns.
        printer.drawLine(1, 0, UnitTool.toDot(270) + baseline, allWidth - unit_6, UnitTool.toDot(270) + baseline, true);
        printer.drawLine(1, 0, UnitTool.toDot(440) + baseline, allWidth - unit_6, UnitTool.toDot(440) + baseline, true);
        printer.drawLine(1, unit_6, UnitTool.toDot(110) + baseline, unit_6, UnitTool.toDot(440) + baseline, true);
        printer.drawLine(1, allWidth - unit_6, UnitTool.toDot(110) + baseline, allWidth - unit_6, allHeight + baseline, true);

        printer.drawBarCode(UnitTool.toDot(350), UnitTool.toDot(15) + baseline, allWidth, UnitTool.toDot(80) + baseline, order.getOrder(),      // 运单条码
                1, 0, 2, UnitTool.toDot(60), 1);
        printer.drawText(UnitTool.toDot(400), UnitTool.toDot(107) - minTextDot + baseline, order.getOrderInsertBlank(), minTextType, 0, 0, false, false);

        int textStart = allWidth - unit_6 / 2 - 12;
        int y = UnitTool.toDot(305) - 12 - 72 + baseline;
        printer.drawText(textStart, y, "寄", labelTextType, 0, 0, false, false);
        printer.drawText(textStart, y + 48, "件", labelTextType, 0, 0, false, false);
        printer.drawText(textStart, y + 48 + 48, "联", labelTextType, 0, 0, false, false);

        textStart = labelTextDot;
        y = UnitTool.toDot(470) - 12;
        printer.drawText(textStart, y + baseline, "物品:" + order.getItem() + "  " + order.getWeight(), labelTextType, 0, 0, false, false);
        textStart = allWidth - unit_6 - 48 * 2;
        printer.drawText(textStart, y + baseline, order.isCheck() ? "已验视" : "未验视", labelTextType, 0, 0, false, false);
        printer.drawBox(1, textStart - 8, y - 4 + baseline, textStart + 48 + 24 + 8, y + labelTextDot + 4 + baseline);             // 确认框

        textStart = unit_6 / 2 - 12;
        int itemTextStart;
        // itemWidth = 575-92-48 = 435, giving 435/24 = 18 characters per address line in font type
        // 2.
        int itemWidth = allWidth - unit_6 * 2 - 48;
        y = UnitTool.toDot(190) - 12 - 24 + baseline;
        printer.drawText(textStart, y, "收", labelTextType, 0, 0, false, false);
        printer.drawText(textStart, y + 48, "件", labelTextType, 0, 0, false, false);

        itemTextStart = unit_6 + 12;
        y = UnitTool.toDot(110) + 12 + baseline;
        String nameAndPhone = order.getRecipients().getName() + "   " + order.getRecipients().getPhone();
        printer.drawText(itemTextStart, y, nameAndPhone, labelTextType, 0, 0, false, false);
        y = y + 24;
        int length = itemWidth / labelTextDot;
        String[] address = getStringList(order.getRecipients().getAllAddress(), length);
        for (int i = 0; i < address.length; i++) {
            printer.drawText(itemTextStart, y + i * labelTextDot, address[i], labelTextType, 0, 0, false, false);
        }


        textStart = unit_6 / 2 - 12;
        itemWidth = allWidth - unit_6 * 2 - 48;
        y = UnitTool.toDot(355) - 12 - 24 + baseline;
        printer.drawText(textStart, y, "发", labelTextType, 0, 0, false, false);
        printer.drawText(textStart, y + 48, "件", labelTextType, 0, 0, false, false);

        itemTextStart = unit_6 + 12;
        y = UnitTool.toDot(270) + 12 + baseline;
        nameAndPhone = order.getSender().getName() + "   " + order.getSender().getPhone();
        printer.drawText(itemTextStart, y, nameAndPhone, labelTextType, 0, 0, false, false);
        y = y + 24;
        length = itemWidth / labelTextDot;
        address = getStringList(order.getSender().getAllAddress(), length);
        for (int i = 0; i < address.length; i++) {
            printer.drawText(itemTextStart, y + i * labelTextDot, address[i], labelTextType, 0, 0, false, false);
        }
    }

    /**
     * 字符串分割
     */
    private String[] getStringList(String str, int length) {
        // Splits str into consecutive pieces of length characters, the last one shorter when
        // length does not divide evenly: 30 characters with length 13 give [0,13), [13,26) and
        // [26,30). An empty string gives an empty array, so no address rows are drawn; a length of
        // 0 throws ArithmeticException at the modulo.
        int size;
        if (str.length() % length == 0) {
            size = str.length() / length;
        } else {
            size = str.length() / length + 1;
        }
        String[] strs = new String[size];
        for (int i = 0; i < strs.length; i++) {
            // >= also catches an exact-fit final piece, e.g. length 13 on 26 characters at i=1
            // ends at 26.
            if ((i * length + length) >= str.length()) {
                strs[i] = str.substring(i * length, (str.length()));
            } else {
                strs[i] = str.substring(i * length, ((i + 1) * length));
            }
        }
        return strs;
    }

    /**
     * Implementations receive these codes synchronously, from the constructor and from print.
     */
    public interface Listener {
        public static final int INIT = 0;
        public static final int CONNING = 1;
        public static final int CONNED = 2;
        public static final int PRINT = 3;
        public static final int PRINT_OK = 4;
        public static final int PRINT_ERR = 5;
        public static final int CONN_ERR = 6;

        void onMsg(int msg);
    }
}
