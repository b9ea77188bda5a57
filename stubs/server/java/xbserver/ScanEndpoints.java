/*
 * Part of the server stand-in: the scanning screens (收件, 派件, 签收) and what they upload.
 * The app uploads its rows as a list of loose JSON objects (unquoted keys and values), which
 * this reads leniently.
 */
package xbserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class ScanEndpoints {
    private final XbServer server;
    private final JsonObject state;

    ScanEndpoints(XbServer server) {
        this.server = server;
        this.state = server.state;
    }

    static JsonArray rows(String text) {
        JsonReader reader = new JsonReader(new StringReader(text));
        reader.setLenient(true);
        return new JsonParser().parse(reader).getAsJsonArray();
    }

    static String value(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private boolean intercepted(String billcode) {
        for (JsonElement e : state.getAsJsonArray("intercepted")) {
            if (e.getAsString().equals(billcode)) {
                return true;
            }
        }
        return false;
    }

    /** The first row whose bill may not go on, as the server's refusal, or null. */
    private Map<String, Object> refuse(JsonArray rows, String key) {
        for (JsonElement e : rows) {
            String billcode = value(e.getAsJsonObject(), key);
            if (intercepted(billcode)) {
                return XbServer.result(false, "运单" + billcode + "为拦截件，请退回");
            }
        }
        return null;
    }

    private void record(XbServer.Request r, String billcode, int type, String desName, String time) {
        JsonObject scan = new JsonObject();
        scan.addProperty("billcode", billcode);
        scan.addProperty("scan_type", type);
        scan.addProperty("scan_time", time == null || time.isEmpty() || time.equals("null")
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) : time);
        scan.addProperty("des_name", desName);
        scan.addProperty("scan_user", r.courier.get("user_no").getAsString());
        scan.addProperty("NetNo", r.courier.get("net_no").getAsInt());
        scan.addProperty("site", r.courier.getAsJsonObject("model").get("Depar").getAsString());
        state.getAsJsonArray("scans").add(scan);
    }

    void register() {
        server.open("dicvalue", r -> {
            JsonArray values = state.getAsJsonObject("dictionary").getAsJsonArray(r.get("type"));
            if (values == null) {
                return XbServer.result(false, "没有该字典");
            }
            return XbServer.result(true, "", "model", values);
        });
        server.secured("checkIntercept", r -> intercepted(r.get("orderNo"))
                ? XbServer.result(false, "该件为拦截件，请勿收件") : XbServer.result(true, "验证通过"));
        server.secured("shownet", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : state.getAsJsonArray("branches")) {
                if (e.getAsJsonObject().get("des_name").getAsString().contains(r.get("keyword"))) {
                    rows.add(e.getAsJsonObject());
                }
            }
            return XbServer.page(rows, Math.max(1, r.getInt("page")), "rows");
        });
        server.secured("scancreate", r -> {
            JsonArray rows = rows(r.get("json"));
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                record(r, value(row, "BillCode"), 2, value(row, "des_name"), null);
            }
            return XbServer.result(true, "上传成功" + rows.size() + "条");
        });
        server.secured("sendjian", r -> {
            List<JsonObject> model = new ArrayList<>();
            for (JsonElement e : state.getAsJsonArray("scans")) {
                JsonObject scan = e.getAsJsonObject();
                if (scan.get("scan_type").getAsInt() == 2 && scan.get("des_name").getAsString().equals(r.get("DesName"))
                        && !scanned(scan.get("billcode").getAsString(), 3)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("billcode", scan.get("billcode").getAsString());
                    row.addProperty("scan_time", scan.get("scan_time").getAsString());
                    row.addProperty("create_user", r.courier.get("user_no").getAsString());
                    model.add(row);
                }
            }
            return XbServer.result(true, "下载" + model.size() + "条", "model", model);
        });
        server.secured("scanupdate", r -> {
            JsonArray rows = rows(r.get("Json"));
            Map<String, Object> refusal = refuse(rows, "billcode");
            if (refusal != null) {
                return refusal;
            }
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                record(r, value(row, "billcode"), 3, "", value(row, "scan_time"));
            }
            return XbServer.result(true, "上传成功" + rows.size() + "条");
        });
        server.secured("signupdate", r -> {
            JsonArray rows = rows(r.get("data"));
            Map<String, Object> refusal = refuse(rows, "BillCode");
            if (refusal != null) {
                return refusal;
            }
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                record(r, value(row, "BillCode"), 13, "", null);
                JsonObject last = state.getAsJsonArray("scans").get(state.getAsJsonArray("scans").size() - 1).getAsJsonObject();
                last.addProperty("sign_type", value(row, "SignType"));
                last.addProperty("file_url", value(row, "FileUrl"));
            }
            return XbServer.result(true, "上传成功" + rows.size() + "条");
        });
    }

    boolean scanned(String billcode, int type) {
        for (JsonElement e : state.getAsJsonArray("scans")) {
            JsonObject scan = e.getAsJsonObject();
            if (scan.get("billcode").getAsString().equals(billcode) && scan.get("scan_type").getAsInt() == type) {
                return true;
            }
        }
        return false;
    }
}
