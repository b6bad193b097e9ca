/*
 * Stub server, account part (replaces the app's backend): the signed-in user, SMS codes, password,
 * user fields, privacy switches and the customer-service contact.
 */
package stub;

import com.google.gson.JsonObject;

public class AccountApi {
    static void register(StubServer s) {
        s.route("/api/sms/send", p -> {
            s.sendSms(p.get("mobile"));
            return null;
        });
        s.route("/api/user/resetPwd", p -> {
            JsonObject user = user(s);
            if (!user.get("mobile").getAsString().equals(p.get("mobile"))) {
                throw new StubServer.Fail(1, "手机号不存在");
            }
            s.checkSms(p.get("mobile"), p.get("code"));
            String pwd = p.get("password");
            if (pwd == null || pwd.length() < 6 || !pwd.equals(p.get("repassword"))) {
                throw new StubServer.Fail(1, "密码不合法");
            }
            user.addProperty("password", pwd);
            return null;
        });
        s.route("/api/user/info", p -> {
            JsonObject user = user(s).deepCopy();
            user.remove("password");
            return user;
        });
        s.route("/api/user/change", p -> {
            JsonObject user = user(s);
            for (String key : new String[]{"nickname", "avatar", "realname", "mobile", "alipay", "wx_number"}) {
                String value = p.get(key);
                if (value != null && !value.trim().isEmpty()) {
                    user.addProperty(key, value.trim());
                }
            }
            return null;
        });
        s.route("/api/user/serviceQrcode", p -> s.db.get("service"));
        s.route("/api/user/privacy", p -> {
            JsonObject data = new JsonObject();
            data.add("if_show_user", user(s).get("if_show_user"));
            data.add("if_show_order", user(s).get("if_show_order"));
            return data;
        });
        s.route("/api/user/setPrivacy", p -> {
            String type = p.get("type");
            if (!"user".equals(type) && !"order".equals(type)) {
                throw new StubServer.Fail(1, "参数错误");
            }
            user(s).addProperty("if_show_" + type, StubServer.intParam(p, "value", 1));
            return null;
        });
    }

    static JsonObject user(StubServer s) {
        return s.db.getAsJsonObject("user");
    }
}
