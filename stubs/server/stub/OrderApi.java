/*
 * Stub server, order part (replaces the app's backend): the order menu, the shop types, and the
 * user's own and team orders filtered by status, shop type and day, newest first, paged.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class OrderApi {
    static void register(StubServer s) {
        s.route("/api/order/menu", p -> {
            JsonArray menu = s.db.getAsJsonArray("order_menu").deepCopy();
            for (JsonElement e : menu) {
                String url = e.getAsJsonObject().get("url").getAsString();
                if (url.startsWith("/")) {
                    e.getAsJsonObject().addProperty("url", s.url() + url);
                }
            }
            return menu;
        });
        s.route("/api/order/types", p -> s.db.get("order_shop_types"));
        s.route("/api/order/my", p -> orders(s, p, false));
        s.route("/api/order/team", p -> orders(s, p, true));
    }

    static JsonArray orders(StubServer s, Map<String, String> p, boolean team) {
        int me = s.db.getAsJsonObject("user").get("id").getAsInt();
        String status = p.getOrDefault("status", "all");
        int type = StubServer.intParam(p, "order_type", 0);
        String time = p.getOrDefault("time", "").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("order_list")) {
            JsonObject o = e.getAsJsonObject();
            if ((o.get("user_id").getAsInt() != me) != team
                    || !"all".equals(status) && !o.get("status").getAsString().equals(status)
                    || type != 0 && o.get("shop_type").getAsInt() != type
                    || !o.get("time").getAsString().startsWith(time)) {
                continue;
            }
            JsonObject row = o.deepCopy();
            for (JsonElement t : s.db.getAsJsonArray("order_shop_types")) {
                if (t.getAsJsonObject().get("id").getAsInt() == o.get("shop_type").getAsInt()) {
                    row.add("shop_name", t.getAsJsonObject().get("name"));
                }
            }
            found.add(row);
        }
        found.sort(Comparator.comparing((JsonObject o) -> o.get("time").getAsString()).reversed());
        JsonArray all = new JsonArray();
        found.forEach(all::add);
        return StubServer.page(all, p);
    }
}
