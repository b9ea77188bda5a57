/*
 * Part of the server stand-in: pickup orders, sender authentication and image uploads.
 * ID-card recognition is a service no package here can do: this answers that it recognised
 * nothing, and the courier types the fields.
 */
package xbserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class TakeEndpoints {
    private final XbServer server;

    TakeEndpoints(XbServer server) {
        this.server = server;
    }

    JsonObject order(String key, String value) {
        for (JsonElement o : server.state.getAsJsonArray("takeOrders")) {
            if (o.getAsJsonObject().get(key).getAsString().equals(value)) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject person(JsonObject order, String prefix) {
        JsonObject person = new JsonObject();
        person.addProperty("name", order.get(prefix + "_name").getAsString());
        person.addProperty("phone", order.get(prefix + "_tel").getAsString());
        person.addProperty("allAddress", order.get(prefix + "_address").getAsString());
        return person;
    }

    void register() {
        server.secured("getTakeList", r -> {
            String action = r.get("action");
            List<JsonObject> matching = new ArrayList<>();
            for (JsonElement e : server.state.getAsJsonArray("takeOrders")) {
                JsonObject o = e.getAsJsonObject();
                boolean cancelled = o.get("status").getAsInt() == 0;
                boolean paid = o.get("payment_status").getAsInt() >= 2;
                if (o.has("completed")) {
                    continue;
                }
                if (action.equals("cancel") ? cancelled
                        : action.equals("pay") ? paid && !cancelled
                        : action.equals("nopay") ? !paid && !cancelled : true) {
                    matching.add(o);
                }
            }
            return XbServer.page(matching, Math.max(1, r.getInt("page")), "list");
        });
        server.secured("updataTakeOrder", r -> {
            JsonObject order = order("order_no", r.get("orderNo"));
            if (order == null) {
                return XbServer.result(false, "订单不存在");
            }
            order.addProperty("express_fee", r.get("price"));
            order.addProperty("wight", r.get("weight"));
            order.addProperty("payment_status", 1);
            return XbServer.result(true, "运费已保存", "model", order);
        });
        server.secured("getTakePayCode", r -> {
            JsonObject order = order("order_no", r.get("orderID"));
            JsonObject reply = new JsonObject();
            reply.addProperty("status", order == null ? 0 : 1);
            reply.addProperty("type", r.get("type"));
            reply.addProperty("msg", order == null ? "订单不存在" : "");
            if (order != null) {
                reply.addProperty("data_info", server.base() + "pay/" + r.get("type") + "/" + r.get("orderID")
                        + "?fee=" + order.get("express_fee").getAsString());
            }
            return reply;
        });
        server.secured("getTakePayType", r -> {
            JsonObject order = order("order_no", r.get("orderID"));
            return order != null && order.get("payment_status").getAsInt() >= 2
                    ? XbServer.result(true, "已支付") : XbServer.result(false, "未支付");
        });
        server.secured("setTakePayed", r -> {
            JsonObject order = order("order_no", r.get("orderID"));
            if (order == null) {
                return XbServer.result(false, "订单不存在");
            }
            order.addProperty("payment_status", 2);
            return XbServer.result(true, "已记录付款");
        });
        server.secured("getOrderPrintInfo", r -> {
            JsonObject order = order("order_no", r.get("orderno_ypay"));
            if (order == null) {
                return XbServer.result(false, "订单不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("order", order.get("order_no").getAsString());
            data.addProperty("threeCode", "021-A1-01");
            data.addProperty("bag", "B" + r.courier.get("net_no").getAsString());
            data.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            data.addProperty("userNo", r.courier.get("user_no").getAsString());
            data.addProperty("item", order.get("remark").getAsString().isEmpty() ? "物品" : order.get("remark").getAsString());
            data.addProperty("weight", order.get("wight").getAsString() + "KG");
            data.addProperty("check", order.has("authInfo") && order.getAsJsonObject("authInfo").get("examination").getAsBoolean());
            data.add("sender", person(order, "post"));
            data.add("recipients", person(order, "accept"));
            return XbServer.result(true, "", "data", data);
        });
        server.secured("setTakeTag", r -> {
            JsonObject order = order("order_no", r.get("orderno_xb"));
            if (order == null) {
                return XbServer.result(false, "订单不存在");
            }
            order.addProperty("tag", r.get("tag"));
            return XbServer.result(true, "");
        });
        server.secured("setComplete", r -> {
            JsonObject order = order("order_no", r.get("orderno_xb"));
            if (order == null || order.get("payment_status").getAsInt() < 2) {
                return XbServer.result(false, order == null ? "订单不存在" : "订单未支付");
            }
            order.addProperty("completed", r.getInt("flag"));
            return XbServer.result(true, "完成取件");
        });
        server.secured("getAuth", r -> {
            JsonObject order = order("order_id", r.get("orderid"));
            if (order == null) {
                return XbServer.result(false, "订单不存在");
            }
            return XbServer.result(true, "", "auth", order.get("auth").getAsBoolean());
        });
        server.open("identifyIdCard", r -> new JsonObject());
        server.open("upDataImageToSecurity", r -> {
            if (r.files.isEmpty()) {
                return XbServer.result(false, "没有图片");
            }
            String uuid = UUID.randomUUID().toString();
            server.putFile("security_" + uuid + ".jpg", r.files.values().iterator().next());
            return XbServer.result(true, "", "imageUUID", uuid);
        });
        server.open("uploadify.ashx", r -> {
            JsonObject reply = new JsonObject();
            if (r.files.isEmpty()) {
                reply.addProperty("status", 0);
                reply.addProperty("msg", "没有图片");
                return reply;
            }
            String name = System.nanoTime() + "_" + r.files.keySet().iterator().next();
            reply.addProperty("status", 1);
            reply.addProperty("msg", "上传成功");
            reply.addProperty("path", server.putFile(name, r.files.values().iterator().next()));
            return reply;
        });
        server.secured("upDataAuth", r -> {
            JsonObject auth = r.json;
            JsonObject order = auth == null ? null : order("order_id", auth.get("orderId").getAsString());
            if (order == null) {
                return XbServer.result(false, "订单不存在");
            }
            for (String field : new String[]{"name", "idNumber", "urlZ", "urlF", "urlI", "idCardUUID", "itemUUID"}) {
                if (!auth.has(field) || auth.get(field).getAsString().isEmpty()) {
                    return XbServer.result(false, "缺少" + field);
                }
            }
            order.addProperty("auth", true);
            order.add("authInfo", auth);
            return XbServer.result(true, "认证成功");
        });
    }
}
