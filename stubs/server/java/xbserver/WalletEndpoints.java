/*
 * Part of the server stand-in: the courier's wallet, bank cards and withdrawals.
 */
package xbserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class WalletEndpoints {
    private final XbServer server;
    private final JsonObject state;

    WalletEndpoints(XbServer server) {
        this.server = server;
        this.state = server.state;
    }

    private static int userNo(XbServer.Request r) {
        return r.courier.get("user_no").getAsInt();
    }

    private JsonObject account(XbServer.Request r) {
        return state.getAsJsonObject("account").getAsJsonObject(String.valueOf(userNo(r)));
    }

    void register() {
        server.secured("banks", r -> {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonElement c : state.getAsJsonArray("bankCards")) {
                if (c.getAsJsonObject().get("user_no").getAsInt() == userNo(r)) {
                    cards.add(c.getAsJsonObject());
                }
            }
            return XbServer.result(true, "", "list", cards);
        });
        server.open("banklist", r -> {
            return XbServer.result(true, "", "model", state.getAsJsonArray("banks"));
        });
        server.secured("addbank", r -> {
            String bankName = null;
            for (JsonElement b : state.getAsJsonArray("banks")) {
                if (b.getAsJsonObject().get("id").getAsInt() == r.getInt("bankId")) {
                    bankName = b.getAsJsonObject().get("name").getAsString();
                }
            }
            if (bankName == null || r.get("account").isEmpty()) {
                return XbServer.result(false, "银行卡信息不完整");
            }
            JsonArray cards = state.getAsJsonArray("bankCards");
            JsonObject card = new JsonObject();
            card.addProperty("id", cards.size() + 1);
            card.addProperty("user_no", userNo(r));
            card.addProperty("bankcode", String.valueOf(r.getInt("bankId")));
            card.addProperty("card_bank", bankName);
            card.addProperty("card_no", r.get("account"));
            card.addProperty("holder", r.get("name"));
            card.addProperty("phone", r.get("phoneNumber"));
            cards.add(card);
            return XbServer.result(true, "添加成功");
        });
        server.secured("account", r -> {
            return XbServer.result(true, "", "model", account(r));
        });
        server.secured("accountrecord", r -> {
            List<JsonObject> records = new ArrayList<>();
            JsonArray all = state.getAsJsonArray("accountRecords");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject record = all.get(i).getAsJsonObject();
                if (record.get("user_no").getAsInt() == userNo(r)
                        && (r.getInt("type") == 0 || record.get("type").getAsInt() == r.getInt("type"))) {
                    records.add(record);
                }
            }
            return XbServer.page(records, Math.max(1, r.getInt("page")), "list");
        });
        server.secured("cash", r -> {
            boolean hasCard = false;
            for (JsonElement c : state.getAsJsonArray("bankCards")) {
                hasCard |= c.getAsJsonObject().get("id").getAsInt() == r.getInt("id")
                        && c.getAsJsonObject().get("user_no").getAsInt() == userNo(r);
            }
            if (!hasCard) {
                return XbServer.result(false, "请选择银行卡");
            }
            BigDecimal amount = new BigDecimal(r.get("amount"));
            JsonObject account = account(r);
            BigDecimal balance = new BigDecimal(account.get("balance").getAsString());
            if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
                return XbServer.result(false, "余额不足");
            }
            account.addProperty("balance", balance.subtract(amount).setScale(2).toPlainString());
            JsonObject record = new JsonObject();
            record.addProperty("user_no", userNo(r));
            record.addProperty("type", 2);
            record.addProperty("money", "-" + amount.setScale(2).toPlainString());
            record.addProperty("remark", "提现");
            record.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            state.getAsJsonArray("accountRecords").add(record);
            return XbServer.result(true, "提现成功");
        });
    }
}
