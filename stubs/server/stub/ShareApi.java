/*
 * Stub server, share part (replaces the app's backend): the share text parts of one goods, built
 * from the seeded goods, the share seed (download address) and the signed-in user.
 */
package stub;

import com.google.gson.JsonObject;

public class ShareApi {
    static void register(StubServer s) {
        s.route("/api/goods/share", p -> {
            JsonObject g = GoodsApi.goods(s, p.get("id"));
            JsonObject coupon = g.getAsJsonObject("coupon");
            JsonObject d = new JsonObject();
            for (String key : new String[]{"id", "type", "title", "price", "final_price", "pics", "commission"}) {
                d.add(key, g.get(key));
            }
            d.add("coupon", coupon.get("amount"));
            int type = g.get("type").getAsInt();
            // Taobao and Tmall goods get a command text made from their item id (origin_id); the others the coupon link.
            d.addProperty("tkl", type == 11 || type == 12
                    ? "￥" + Long.toString(Long.parseLong(g.get("origin_id").getAsString()), 36).toUpperCase() + "￥"
                    : coupon.get("url").getAsString());
            d.addProperty("download_url", s.db.getAsJsonObject("share").get("download_url").getAsString()
                    + "?invite=" + AccountApi.user(s).get("id").getAsString());
            d.add("tuijian", g.get("description"));
            return d;
        });
    }
}
