/*
 * Stub server, settings part (replaces the app's backend): changing the bound mobile with an SMS
 * code sent to the old one, and the latest app version for the update check.
 */
package stub;

import com.google.gson.JsonObject;

public class SettingApi {
    static void register(StubServer s) {
        s.route("/api/user/changeMobile", p -> {
            JsonObject user = AccountApi.user(s);
            if (!user.get("mobile").getAsString().equals(p.get("mobile"))) {
                throw new StubServer.Fail(1, "原手机号不正确");
            }
            String mobile = p.get("new_mobile");
            if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
                throw new StubServer.Fail(1, "新手机号不正确");
            }
            s.checkSms(p.get("mobile"), p.get("code"));
            user.addProperty("mobile", mobile);
            return null;
        });
        s.route("/api/app/version", p -> s.db.get("app_version"));
    }
}
