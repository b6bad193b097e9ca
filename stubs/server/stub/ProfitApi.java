/*
 * Stub server, earnings part (replaces the app's backend): the earnings summary per platform,
 * the balance, withdrawals (which take the money off the balance and add a record), operator
 * rebates and exchange records, and the withdraw rules.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProfitApi {
    static void register(StubServer s) {
        s.route("/api/withdraw/list", p -> StubServer.page(s.db.getAsJsonArray("withdrawals"), p));
        s.route("/api/profit/summary", p -> {
            JsonObject platforms = profit(s).getAsJsonObject("platforms");
            BigDecimal total = BigDecimal.ZERO, unliquidated = BigDecimal.ZERO;
            for (String key : platforms.keySet()) {
                total = total.add(platforms.getAsJsonObject(key).get("sum").getAsBigDecimal());
                unliquidated = unliquidated.add(platforms.getAsJsonObject(key).get("unliquidated").getAsBigDecimal());
            }
            JsonObject data = new JsonObject();
            data.addProperty("balance", profit(s).get("balance").getAsString());
            data.addProperty("sum", total.toPlainString());
            data.addProperty("withdraw", sum(s, false).toPlainString());
            data.addProperty("unliquidated", unliquidated.toPlainString());
            data.add("platforms", platforms);
            return data;
        });
        s.route("/api/withdraw/info", p -> {
            JsonObject user = AccountApi.user(s);
            BigDecimal balance = profit(s).get("balance").getAsBigDecimal();
            JsonObject data = new JsonObject();
            data.addProperty("balance", balance.toPlainString());
            data.addProperty("pending", sum(s, true).toPlainString());
            data.addProperty("jifenbao", balance.movePointRight(2).intValue());
            data.add("realname", user.get("realname"));
            data.add("alipay", user.get("alipay"));
            data.add("wx_number", user.get("wx_number"));
            data.add("rule", profit(s).get("rule"));
            return data;
        });
        s.route("/api/withdraw/apply", p -> {
            BigDecimal money;
            try {
                money = new BigDecimal(p.get("money").trim());
                if (money.scale() > 2) {
                    throw new NumberFormatException();
                }
            } catch (Exception e) {
                throw new StubServer.Fail(1, "请输入正确的金额");
            }
            BigDecimal balance = profit(s).get("balance").getAsBigDecimal();
            if (money.signum() <= 0) {
                throw new StubServer.Fail(1, "提现金额必须大于0");
            }
            if (money.compareTo(balance) > 0) {
                throw new StubServer.Fail(1, "可提现余额不足");
            }
            String type = p.get("type");
            if (!"alipay".equals(type) && !"wx".equals(type)) {
                throw new StubServer.Fail(1, "请选择提现方式");
            }
            JsonElement account = AccountApi.user(s).get("alipay".equals(type) ? "alipay" : "wx_number");
            if (account == null || account.getAsString().trim().isEmpty()) {
                throw new StubServer.Fail(1, "请先绑定收款账户");
            }
            balance = balance.subtract(money);
            profit(s).addProperty("balance", balance.toPlainString());
            JsonObject record = new JsonObject();
            record.addProperty("money", money.setScale(2).toPlainString());
            record.addProperty("title", "alipay".equals(type) ? "提现到支付宝" : "提现到微信");
            record.addProperty("status_text", "审核中");
            record.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            JsonArray list = new JsonArray();
            list.add(record);
            list.addAll(s.db.getAsJsonArray("withdrawals"));
            s.db.add("withdrawals", list);
            JsonObject data = new JsonObject();
            data.addProperty("balance", balance.toPlainString());
            return data;
        });
        s.route("/api/operator/rebate", p -> {
            if (!AccountApi.user(s).get("lv").getAsString().contains("运营商")) {
                throw new StubServer.Fail(1, "仅运营商可查看");
            }
            return StubServer.page(s.db.getAsJsonArray("rebates"), p);
        });
        s.route("/api/exchange/list", p -> StubServer.page(s.db.getAsJsonArray("exchanges"), p));
    }

    static JsonObject profit(StubServer s) {
        return s.db.getAsJsonObject("profit");
    }

    /** Sum of the withdrawals under review (pending) or of those paid out. */
    static BigDecimal sum(StubServer s, boolean pending) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : s.db.getAsJsonArray("withdrawals")) {
            if ("审核中".equals(e.getAsJsonObject().get("status_text").getAsString()) == pending) {
                sum = sum.add(e.getAsJsonObject().get("money").getAsBigDecimal());
            }
        }
        return sum;
    }
}
