/*
 * Part of the server stand-in: item deliveries (物品派送) and client bills (客户账单) with their
 * appeals and pay info. No payment is ever taken here: a bill stays unpaid.
 */
package xbserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Registers delivery and client-bill handlers through server.secured. Each handler reads request
 * fields, scans or changes the shared in-memory "deliveries" and "clientBills" arrays, and replies
 * through XbServer.page or XbServer.result. A delivery can only leave sendType 3: it goes to 5
 * when completed, or to 6 when cancelled, with the cancel text kept as its remark. An appeal needs
 * canAppeal, and it sets the bill to type 4 with canPay false. List and info rows drop the
 * waybills, which are paged separately, and an empty keyword matches every row. Pay info accepts
 * only bills of type 0 and sums their payments in whole cents. For example, 12.5 and 3.25 give
 * 1575 cents, which is shown as 15.75.
 */
class BillEndpoints {
    private final XbServer server;
    private final JsonObject state;

    BillEndpoints(XbServer server) {
        this.server = server;
        this.state = server.state;
    }

    static int count(JsonArray rows, String key, int value) {
        int n = 0;
        for (JsonElement e : rows) {
            n += e.getAsJsonObject().get(key).getAsInt() == value ? 1 : 0;
        }
        return n;
    }

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : state.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean matches(JsonObject row, String keyword, String... keys) {
        for (String key : keys) {
            if (row.get(key).getAsString().contains(keyword)) {
                return true;
            }
        }
        return keyword.isEmpty();
    }

    /** A bill as its list row, without the detail. */
    private static JsonObject row(JsonObject bill) {
        JsonObject row = XbServer.copy(bill);
        row.remove("waybills");
        return row;
    }

    void register() {
        server.secured("deliverylist", r -> {
            int sendType = r.getInt("sendType");
            List<JsonObject> rows = new ArrayList<>();
            JsonArray all = state.getAsJsonArray("deliveries");
            for (JsonElement e : all) {
                JsonObject d = e.getAsJsonObject();
                if ((sendType == 0 || d.get("sendType").getAsInt() == sendType)
                        && matches(d, r.get("Keyword").trim(), "clientName", "order")) {
                    rows.add(d);
                }
            }
            Map<String, Object> reply = XbServer.page(rows, Math.max(1, r.getInt("Page")), "sends");
            JsonObject counts = new JsonObject();
            counts.addProperty("outboundCount", count(all, "sendType", 1));
            counts.addProperty("sendCount", count(all, "sendType", 3));
            reply.put("counts", counts);
            return reply;
        });
        server.secured("deliverydetails", r -> {
            JsonObject d = find("deliveries", "id", r.get("id"));
            if (d == null) {
                return XbServer.result(false, "订单不存在");
            }
            return XbServer.result(true, "", "sendInfo", d);
        });
        server.secured("deliverycomplete", r -> {
            JsonObject d = find("deliveries", "order", r.get("order"));
            if (d == null || d.get("sendType").getAsInt() != 3) {
                return XbServer.result(false, "该订单不在待派送状态");
            }
            d.addProperty("sendType", 5);
            return XbServer.result(true, "派送完成");
        });
        server.secured("cancelTheorder", r -> {
            JsonObject d = find("deliveries", "order", r.get("order"));
            if (d == null || d.get("sendType").getAsInt() != 3) {
                return XbServer.result(false, "该订单不能取消");
            }
            if (r.get("context").trim().isEmpty()) {
                return XbServer.result(false, "请输入取消内容");
            }
            d.addProperty("sendType", 6);
            d.addProperty("remark", r.get("context"));
            return XbServer.result(true, "订单已取消");
        });
        server.secured("getClientBillList", r -> {
            int type = r.getInt("billtype");
            JsonArray all = state.getAsJsonArray("clientBills");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : all) {
                JsonObject bill = e.getAsJsonObject();
                if ((type == -1 || bill.get("type").getAsInt() == type)
                        && matches(bill, r.get("keyword").trim(), "clientName", "order")) {
                    rows.add(row(bill));
                }
            }
            Map<String, Object> reply = XbServer.page(rows, Math.max(1, r.getInt("page")), "orders");
            reply.put("paymentCount", count(all, "type", 0));
            return reply;
        });
        server.secured("getClientBillInfo", r -> {
            JsonObject bill = find("clientBills", "order", r.get("order"));
            if (bill == null) {
                return XbServer.result(false, "账单不存在");
            }
            JsonObject info = row(bill);
            List<JsonElement> waybills = new ArrayList<>();
            bill.getAsJsonArray("waybills").forEach(waybills::add);
            Map<String, Object> page = XbServer.page(waybills, Math.max(1, r.getInt("page")), "aboutOrder");
            info.add("aboutOrder", XbServer.array((List<?>) page.get("aboutOrder")));
            info.addProperty("pageCount", (Integer) page.get("pageCount"));
            return XbServer.result(true, "", "orderInfo", info);
        });
        server.secured("getClientBillInfoAbout", r -> {
            JsonObject bill = find("clientBills", "order", r.get("order"));
            if (bill == null) {
                return XbServer.result(false, "账单不存在");
            }
            List<JsonElement> waybills = new ArrayList<>();
            bill.getAsJsonArray("waybills").forEach(waybills::add);
            return XbServer.page(waybills, Math.max(1, r.getInt("page")), "detailInfo");
        });
        server.secured("billAppeal", r -> {
            JsonObject bill = find("clientBills", "order", r.get("order"));
            if (bill == null || !bill.get("canAppeal").getAsBoolean()) {
                return XbServer.result(false, "该账单不能申诉");
            }
            bill.getAsJsonArray("appeal").add(r.get("context"));
            bill.addProperty("type", 4);
            bill.addProperty("canPay", false);
            return XbServer.result(true, "申诉已提交");
        });
        server.secured("getBillPayInfo", r -> {
            JsonArray orders = new JsonParser().parse(r.get("orders")).getAsJsonArray();
            long cents = 0;
            for (JsonElement o : orders) {
                JsonObject bill = find("clientBills", "order", o.getAsString());
                if (bill == null || bill.get("type").getAsInt() != 0) {
                    return XbServer.result(false, "账单" + o.getAsString() + "不能支付");
                }
                cents += Math.round(Double.parseDouble(bill.get("payment").getAsString()) * 100);
            }
            Map<String, Object> reply = XbServer.result(true, "");
            String tradeNo = UUID.randomUUID().toString().replace("-", "");
            if (r.getInt("payType") == 2) {
                JsonObject req = new JsonObject();
                req.addProperty("appid", "wx_stand_in");
                req.addProperty("partnerid", "1900000109");
                req.addProperty("prepayid", "wx" + tradeNo);
                req.addProperty("package", "Sign=WXPay");
                req.addProperty("noncestr", tradeNo.substring(0, 16));
                req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                req.addProperty("sign", tradeNo.substring(16).toUpperCase());
                reply.put("payInfo", req);
            } else {
                reply.put("payInfo", "out_trade_no=" + tradeNo + "&total_fee=" + cents / 100 + "." + String.format("%02d", cents % 100)
                        + "&subject=客户账单&orders=" + orders);
            }
            return reply;
        });
    }
}
