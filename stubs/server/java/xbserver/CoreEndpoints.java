/*
 * Part of the server stand-in: log-in, the home and mine tabs, the version check and the
 * password change.
 */
package xbserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Registers the open log-in, banner, article and version handlers and the secured account and
 * count handlers, all working over the shared state. Log-in matches a courier by net_no and
 * user_no, checks the password, and returns a copy of the courier's model with a fresh token from
 * server.login. Articles are paged ten at a time without their content, so 23 articles give
 * pageCount 3 and page 3 holds items 20 to 22. Tracking prepends each matching scan, which lists a
 * bill code's scans in reverse of their stored order. A password change needs the old password and
 * two equal new ones, and then calls server.logoutAll.
 */
class CoreEndpoints {
    private final XbServer server;
    private final JsonObject state;

    CoreEndpoints(XbServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.open("login", this::login);
        server.open("banner", r -> {
            Map<String, Object> reply = XbServer.result(true, "获取成功");
            List<String> list = new ArrayList<>();
            for (JsonElement banner : state.getAsJsonArray("banners")) {
                list.add(server.base() + "files/" + banner.getAsJsonObject().get("name").getAsString());
            }
            reply.put("list", list);
            return reply;
        });
        server.open("articles", r -> {
            Map<String, Object> reply = XbServer.result(true, "获取成功");
            List<JsonElement> all = new ArrayList<>();
            state.getAsJsonArray("articles").forEach(all::add);
            int page = Math.max(1, r.getInt("page"));
            List<JsonObject> list = new ArrayList<>();
            for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
                JsonObject a = XbServer.copy(all.get(i).getAsJsonObject());
                a.remove("content");
                list.add(a);
            }
            reply.put("pageCount", (all.size() + 9) / 10);
            reply.put("list", list);
            return reply;
        });
        server.open("article", r -> {
            for (JsonElement a : state.getAsJsonArray("articles")) {
                if (a.getAsJsonObject().get("id").getAsInt() == r.getInt("id")) {
                    return XbServer.result(true, "获取成功", "model", a);
                }
            }
            return XbServer.result(false, "公告不存在");
        });
        server.open("getVersion", r -> {
            JsonObject version = XbServer.copy(state.getAsJsonObject("version"));
            version.addProperty("success", true);
            version.addProperty("msg", "");
            version.addProperty("DownLoadPath", server.base() + "files/xb.apk");
            return version;
        });
        server.secured("avatar", r -> {
            String user = r.courier.get("user_no").getAsString();
            String url = server.putFile("avatar_" + user + "_" + System.nanoTime() + ".jpg",
                    Base64.getMimeDecoder().decode(r.get("avatar")));
            r.courier.getAsJsonObject("model").addProperty("Photo", url);
            return XbServer.result(true, "头像已更新", "path", url);
        });
        server.secured("getClientBillCount", r -> {
            Map<String, Object> reply = XbServer.result(true, "");
            reply.put("orderCount", BillEndpoints.count(state.getAsJsonArray("clientBills"), "type", 0));
            reply.put("sendCount", BillEndpoints.count(state.getAsJsonArray("deliveries"), "sendType", 3));
            return reply;
        });
        server.secured("RegionCountlist", r -> {
            return XbServer.result(true, "", "msgCount", BillEndpoints.count(state.getAsJsonArray("messages"), "status", 0));
        });
        server.secured("RegioncustomlistCount", r -> {
            return XbServer.result(true, "", "count", BillEndpoints.count(state.getAsJsonArray("audits"), "Read", 0));
        });
        server.secured("expressTracking", r -> {
            List<Map<String, Object>> trail = new ArrayList<>();
            for (JsonElement e : state.getAsJsonArray("scans")) {
                JsonObject scan = e.getAsJsonObject();
                if (scan.get("billcode").getAsString().equals(r.get("billCode"))) {
                    Map<String, Object> step = new java.util.LinkedHashMap<>();
                    String what = XbServer.SCAN_NAMES.getOrDefault(scan.get("scan_type").getAsInt(), "扫描");
                    step.put("ScanType", what);
                    step.put("ScanDate", scan.get("scan_time").getAsString());
                    step.put("UploadSiteName", scan.get("site").getAsString());
                    step.put("Memo", "【" + scan.get("site").getAsString() + "】" + what);
                    trail.add(0, step);
                }
            }
            Map<String, Object> reply = new java.util.LinkedHashMap<>();
            reply.put("Status", !trail.isEmpty());
            reply.put("StatusMessage", trail.isEmpty() ? "没有该运单的记录" : "");
            Map<String, Object> data = new java.util.LinkedHashMap<>();
            data.put("ScanList", trail);
            List<Object> list = new ArrayList<>();
            list.add(data);
            reply.put("Data", list);
            return reply;
        });
        server.secured("modifypassword", r -> {
            if (!r.courier.get("password").getAsString().equals(r.get("oldPwd"))) {
                return XbServer.result(false, "原密码错误");
            }
            if (!r.get("newPwd").equals(r.get("newPassword"))) {
                return XbServer.result(false, "两次输入的新密码不同");
            }
            r.courier.addProperty("password", r.get("newPwd"));
            server.logoutAll(r.courier);
            return XbServer.result(true, "密码已修改，请重新登录");
        });
    }

    private Object login(XbServer.Request r) {
        for (JsonElement c : state.getAsJsonArray("couriers")) {
            JsonObject courier = c.getAsJsonObject();
            if (courier.get("net_no").getAsInt() == r.getInt("net_no")
                    && courier.get("user_no").getAsInt() == r.getInt("user_name")) {
                if (!courier.get("password").getAsString().equals(r.get("user_pwd"))) {
                    return XbServer.result(false, "密码错误");
                }
                JsonObject model = XbServer.copy(courier.getAsJsonObject("model"));
                model.addProperty("Token", server.login(courier));
                model.addProperty("Driverid", r.get("driverid"));
                Map<String, Object> reply = XbServer.result(true, "登录成功");
                reply.put("login_uid", courier.get("login_uid").getAsString());
                reply.put("model", model);
                return reply;
            }
        }
        return XbServer.result(false, "账号不存在");
    }
}
