/*
 * Part of the server stand-in: the queries over the server's own records (scans, problem items,
 * customers' bills), so what the scanning screens uploaded shows up here.
 */
package xbserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class QueryEndpoints {
    private final XbServer server;
    private final JsonObject state;

    QueryEndpoints(XbServer server) {
        this.server = server;
        this.state = server.state;
    }

    /** A date the app typed or picked (padded or not) as yyyy-MM-dd. */
    static String day(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(date.trim()));
        } catch (ParseException e) {
            return date.trim();
        }
    }

    private List<JsonObject> scans(int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("scans")) {
            if (e.getAsJsonObject().get("scan_type").getAsInt() == type) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private boolean has(String billcode, int type) {
        for (JsonObject scan : scans(type)) {
            if (scan.get("billcode").getAsString().equals(billcode)) {
                return true;
            }
        }
        return false;
    }

    /** Dispatched and not signed for. */
    private List<JsonObject> unsigned() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject scan : scans(3)) {
            if (!has(scan.get("billcode").getAsString(), 13)) {
                list.add(scan);
            }
        }
        return list;
    }

    private static int onDay(List<JsonObject> scans, String day) {
        int n = 0;
        for (JsonObject scan : scans) {
            n += scan.get("scan_time").getAsString().startsWith(day) ? 1 : 0;
        }
        return n;
    }

    void register() {
        server.secured("nosign", r -> {
            String day = day(r.get("searchDate"));
            List<JsonObject> model = new ArrayList<>();
            for (JsonObject scan : unsigned()) {
                if (scan.get("scan_time").getAsString().startsWith(day)) {
                    model.add(scan);
                }
            }
            return XbServer.result(true, model.isEmpty() ? "没有有派无签的运单" : "", "model", model);
        });
        server.secured("scansum", r -> {
            String day = day(r.get("operTime"));
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("sjsm", onDay(scans(2), day));
            model.put("pjsm", onDay(scans(3), day));
            model.put("wtjsm", onDay(scans(7), day));
            model.put("ypwq", onDay(unsigned(), day));
            return XbServer.result(true, "", "model", model);
        });
        server.secured("scanjian", r -> {
            int type = r.getInt("scan_type");
            String keyword = r.get("keyWord").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject scan : type == 0 ? unsigned() : scans(type)) {
                if (keyword.isEmpty() || scan.get("billcode").getAsString().contains(keyword)
                        || scan.get("scan_time").getAsString().startsWith(day(keyword))) {
                    rows.add(0, scan);
                }
            }
            int page = Math.max(1, r.getInt("page"));
            return XbServer.result(true, rows.isEmpty() ? "没有记录" : "", "model", rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10)));
        });
        server.secured("type", r -> {
            return XbServer.result(true, "", "list", state.getAsJsonArray("problemTypes"));
        });
        server.secured("create", r -> {
            String billCode = r.get("billCode");
            if (r.get("problemId").isEmpty()) {
                return XbServer.result(false, "请选择问题类型");
            }
            JsonArray problems = state.getAsJsonArray("problems");
            JsonObject problem = new JsonObject();
            problem.addProperty("pb_id", problems.size() + 1);
            problem.addProperty("pb_waybill_no", Long.parseLong(billCode));
            problem.addProperty("pb_sender_name", "");
            problem.addProperty("pb_sender_phone", "");
            problem.addProperty("pb_receiver_name", "");
            problem.addProperty("pb_receiver_phone", "");
            problem.addProperty("pb_type", r.get("problemId"));
            problem.addProperty("pb_content", r.get("remark"));
            problem.addProperty("pb_progress", 1);
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            problem.addProperty("pb_create_time", now);
            JsonArray attachments = new JsonArray();
            for (String image : r.all("imgPic")) {
                attachments.add(server.putFile("problem_" + System.nanoTime() + ".jpg",
                        java.util.Base64.getMimeDecoder().decode(image)));
            }
            problem.add("pb_attachment_list", attachments);
            problems.add(problem);
            JsonObject scan = new JsonObject();
            scan.addProperty("billcode", billCode);
            scan.addProperty("scan_type", 7);
            scan.addProperty("scan_time", now);
            scan.addProperty("des_name", "");
            scan.addProperty("scan_user", r.courier.get("user_no").getAsString());
            scan.addProperty("site", r.courier.getAsJsonObject("model").get("Depar").getAsString());
            state.getAsJsonArray("scans").add(scan);
            return XbServer.result(true, "问题件提交成功");
        });
        server.secured("search", r -> {
            String keyword = r.get("keyword").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : state.getAsJsonArray("problems")) {
                JsonObject p = e.getAsJsonObject();
                if (keyword.isEmpty() || p.get("pb_waybill_no").getAsString().contains(keyword)
                        || p.get("pb_sender_name").getAsString().contains(keyword)
                        || p.get("pb_receiver_name").getAsString().contains(keyword)) {
                    rows.add(0, p);
                }
            }
            int page = Math.max(1, r.getInt("page"));
            return XbServer.result(true, "", "model", rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10)));
        });
        server.secured("finance", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement c : state.getAsJsonArray("customers")) {
                JsonObject customer = c.getAsJsonObject();
                if (!customer.get("cus_name").getAsString().contains(r.get("keyword").trim())) {
                    continue;
                }
                BigDecimal payable = BigDecimal.ZERO;
                BigDecimal surcharge = BigDecimal.ZERO;
                BigDecimal owed = BigDecimal.ZERO;
                int lines = 0;
                for (JsonObject bill : bills(customer.get("cus_id").getAsInt(), r.get("beginTime"), r.get("endTime"))) {
                    payable = payable.add(new BigDecimal(bill.get("money_payable").getAsString()));
                    surcharge = surcharge.add(new BigDecimal(bill.get("surcharge").getAsString()));
                    owed = owed.add(new BigDecimal(bill.get("money_payable").getAsString()))
                            .subtract(new BigDecimal(bill.get("pay").getAsString()));
                    lines++;
                }
                if (lines > 0) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("cus_id", customer.get("cus_id").getAsInt());
                    row.put("cus_name", customer.get("cus_name").getAsString());
                    row.put("yfzj", payable.toPlainString());
                    row.put("fjfzj", surcharge.toPlainString());
                    row.put("qkzj", owed.toPlainString());
                    rows.add(row);
                }
            }
            Map<String, Object> reply = XbServer.page(rows, Math.max(1, r.getInt("page")), "list");
            reply.put("msg", rows.isEmpty() ? "没有账单" : "");
            return reply;
        });
        server.secured("scancustomer", r -> {
            List<JsonObject> rows = bills(r.getInt("cusId"), r.get("beginTime"), r.get("endTime"));
            Map<String, Object> reply = XbServer.page(rows, Math.max(1, r.getInt("page")), "model");
            reply.put("msg", rows.isEmpty() ? "没有账单" : "");
            return reply;
        });
    }

    private List<JsonObject> bills(int cusId, String begin, String end) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("customerBills")) {
            JsonObject bill = e.getAsJsonObject();
            String day = bill.get("valid_time").getAsString();
            if (bill.get("cus_id").getAsInt() == cusId
                    && (begin.isEmpty() || day.compareTo(day(begin)) >= 0)
                    && (end.isEmpty() || day.compareTo(day(end)) <= 0)) {
                list.add(bill);
            }
        }
        return list;
    }
}
