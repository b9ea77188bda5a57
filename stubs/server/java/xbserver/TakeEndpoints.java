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
import java.util.Map;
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

    void register() {
        server.secured("getTakeList", r -> {
            String action = r.get("action");
            List<JsonObject> matching = new ArrayList<>();
            for (JsonElement e : server.state.getAsJsonArray("takeOrders")) {
                JsonObject o = e.getAsJsonObject();
                boolean cancelled = o.get("status").getAsInt() == 0;
                boolean paid = o.get("payment_status").getAsInt() >= 2;
                if (action.equals("cancel") ? cancelled
                        : action.equals("pay") ? paid && !cancelled
                        : action.equals("nopay") ? !paid && !cancelled : true) {
                    matching.add(o);
                }
            }
            return XbServer.page(matching, Math.max(1, r.getInt("page")), "list");
        });
        server.secured("getAuth", r -> {
            JsonObject order = order("order_id", r.get("orderid"));
            if (order == null) {
                return XbServer.result(false, "订单不存在");
            }
            Map<String, Object> reply = XbServer.result(true, "");
            reply.put("auth", order.get("auth").getAsBoolean());
            return reply;
        });
        server.open("identifyIdCard", r -> new JsonObject());
        server.open("upDataImageToSecurity", r -> {
            if (r.files.isEmpty()) {
                return XbServer.result(false, "没有图片");
            }
            String uuid = UUID.randomUUID().toString();
            server.putFile("security_" + uuid + ".jpg", r.files.values().iterator().next());
            Map<String, Object> reply = XbServer.result(true, "");
            reply.put("imageUUID", uuid);
            return reply;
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
