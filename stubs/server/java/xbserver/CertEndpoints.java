/*
 * Part of the server stand-in: merchants' certification (客户认证), its audit notices and the
 * anomaly messages (消息通知).
 */
package xbserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Registers handlers over the shared state's merchants, certifications, audits, areas and
 * messages. A certification submission is refused when the merchant's merchantAuthType is already
 * 2 or 3, or when no image is sent. Otherwise it stores the form under the merchant id and keeps
 * only the fields that fit the authType: weight and coefficient for 1, daily for 2, price for 3.
 * It then sets the merchant to 2 and appends an audit numbered one past the audit count. Audits
 * are listed in reverse of their stored order. Message counts tally unread rows by newsType, where
 * type t goes to the t-th key, so type 1 is counted under jl. Deleting removes every message whose
 * id is listed.
 */
class CertEndpoints {
    private final XbServer server;
    private final JsonObject state;

    CertEndpoints(XbServer server) {
        this.server = server;
        this.state = server.state;
    }

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : state.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    void register() {
        server.secured("GetCusList", r -> {
            int wanted = r.getInt("state");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : state.getAsJsonArray("merchants")) {
                JsonObject m = e.getAsJsonObject();
                if ((wanted == 0 || m.get("merchantAuthType").getAsInt() == wanted)
                        && m.get("merchantName").getAsString().contains(r.get("keyWord").trim())) {
                    rows.add(m);
                }
            }
            return XbServer.page(rows, Math.max(1, r.getInt("page")), "merchants");
        });
        server.secured("GetSystemAreaeList", r -> {
            return XbServer.result(true, "", "areas", state.getAsJsonArray("areas"));
        });
        server.secured("GetCusEditInfoById", r -> {
            JsonObject data = state.getAsJsonObject("certifications").getAsJsonObject(r.get("cusId"));
            if (data == null) {
                return XbServer.result(false, "没有认证资料");
            }
            return XbServer.result(true, "", "data", data);
        });
        server.secured("GetCusaddInfo", r -> {
            JsonObject merchant = find("merchants", "merchantId", r.get("merchantId"));
            if (merchant == null) {
                return XbServer.result(false, "商户不存在");
            }
            int type = merchant.get("merchantAuthType").getAsInt();
            if (type == 2 || type == 3) {
                return XbServer.result(false, "该商户已提交认证");
            }
            if (r.all("images").isEmpty()) {
                return XbServer.result(false, "请上传图片");
            }
            JsonObject form = new JsonParser().parse(r.get("merchantDate")).getAsJsonObject();
            int authType = r.getInt("authType");
            JsonObject data = new JsonObject();
            data.addProperty("cus_name", merchant.get("merchantName").getAsString());
            data.addProperty("commodity_type", authType);
            data.addProperty("avg_weight", authType == 1 ? form.get("weight").getAsString() : "");
            data.addProperty("coefficient_of_porosity", authType == 1 ? form.get("coefficient").getAsString() : "");
            data.addProperty("avgcount", authType == 2 ? form.get("daily").getAsString() : "");
            data.addProperty("avg_fare", authType == 3 ? form.get("price").getAsString() : "");
            data.addProperty("single", authType == 1 ? "" : form.get("weight").getAsString());
            JsonArray info = new JsonArray();
            if (form.has("scale")) {
                for (JsonElement s : form.getAsJsonArray("scale")) {
                    JsonObject area = find("areas", "areaId", s.getAsJsonObject().get("areaId").getAsString());
                    JsonObject row = new JsonObject();
                    row.addProperty("region_id", area.get("areaId").getAsInt());
                    row.addProperty("region_name", area.get("name").getAsString());
                    row.addProperty("areaName", area.get("items").getAsString());
                    row.addProperty("percentage", s.getAsJsonObject().get("Scale").getAsDouble());
                    info.add(row);
                }
            }
            data.add("info", info);
            data.add("images", XbServer.array(r.all("images")));
            state.getAsJsonObject("certifications").add(r.get("merchantId"), data);
            merchant.addProperty("merchantAuthType", 2);
            JsonObject audit = new JsonObject();
            audit.addProperty("auditid", state.getAsJsonArray("audits").size() + 1);
            audit.addProperty("authType", 2);
            audit.addProperty("cus_id", merchant.get("merchantId").getAsInt());
            audit.addProperty("cus_no", merchant.get("merchantNo").getAsString());
            audit.addProperty("cus_shortname", merchant.get("merchantName").getAsString());
            audit.addProperty("check_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            audit.addProperty("Read", 1);
            audit.addProperty("Reason", "");
            state.getAsJsonArray("audits").add(audit);
            return XbServer.result(true, "认证资料已提交，请等待审核");
        });
        server.secured("Regioncustomlist", r -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonArray audits = state.getAsJsonArray("audits");
            for (int i = audits.size() - 1; i >= 0; i--) {
                rows.add(audits.get(i).getAsJsonObject());
            }
            return XbServer.page(rows, Math.max(1, r.getInt("Page")), "exceptioninfos");
        });
        server.secured("CheckMessagelist", r -> {
            JsonObject audit = find("audits", "auditid", r.get("auditId"));
            if (audit == null) {
                return XbServer.result(false, "通知不存在");
            }
            audit.addProperty("Read", 1);
            return XbServer.result(true, "已读");
        });
        server.secured("Regionlist", r -> {
            int type = r.getInt("msgType");
            List<JsonObject> rows = new ArrayList<>();
            JsonObject counts = new JsonObject();
            String[] keys = {"jl", "zl", "bl", "dz", "pz", "pj"};
            for (String k : keys) {
                counts.addProperty(k, 0);
            }
            for (JsonElement e : state.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                int t = m.get("newsType").getAsInt();
                if (t == type) {
                    rows.add(m);
                }
                if (m.get("status").getAsInt() == 0) {
                    counts.addProperty(keys[t - 1], counts.get(keys[t - 1]).getAsInt() + 1);
                }
            }
            Map<String, Object> reply = XbServer.page(rows, Math.max(1, r.getInt("Page")), "exceptioninfos");
            reply.put("counts", counts);
            return reply;
        });
        server.secured("RegionReadlist", r -> {
            JsonObject m = find("messages", "id", r.get("messageNo"));
            if (m == null) {
                return XbServer.result(false, "消息不存在");
            }
            m.addProperty("status", 1);
            return XbServer.result(true, "已读");
        });
        server.secured("RegionDeletelist", r -> {
            List<String> ids = r.all("messageNo");
            if (ids.isEmpty()) {
                return XbServer.result(false, "无法提交空数据");
            }
            JsonArray messages = state.getAsJsonArray("messages");
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (ids.contains(messages.get(i).getAsJsonObject().get("id").getAsString())) {
                    messages.remove(i);
                }
            }
            return XbServer.result(true, "已删除" + ids.size() + "条");
        });
    }
}
