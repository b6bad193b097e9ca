/*
 * Stub server, goods part (replaces the app's backend): a goods' detail by id from the seeded
 * goods, and the user's collection (add, remove, and its state in the detail).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class GoodsApi {
    static void register(StubServer s) {
        s.route("/api/goods/detail", p -> {
            JsonObject goods = goods(s, p.get("id")).deepCopy();
            goods.addProperty("is_collect", collection(s).contains(new JsonPrimitive(p.get("id"))));
            // Picture addresses as the app reads them: the shop icon whole, the review pictures
            // without their scheme (ShopCommentFragment puts "http:" in front).
            goods.addProperty("shopIcon", s.url() + goods.get("shopIcon").getAsString());
            String host = s.url().substring("http:".length());
            for (JsonElement e : goods.getAsJsonObject("rate").getAsJsonArray("rateList")) {
                JsonObject rate = e.getAsJsonObject();
                rate.addProperty("headPic", host + rate.get("headPic").getAsString());
                JsonArray images = new JsonArray();
                for (JsonElement image : rate.getAsJsonArray("images")) {
                    images.add(host + image.getAsString());
                }
                rate.add("images", images);
            }
            return goods;
        });
        s.route("/api/collection/add", p -> {
            goods(s, p.get("id"));
            JsonPrimitive id = new JsonPrimitive(p.get("id"));
            if (!collection(s).contains(id)) {
                collection(s).add(id);
            }
            return state(true);
        });
        s.route("/api/collection/remove", p -> {
            collection(s).remove(new JsonPrimitive(String.valueOf(p.get("id"))));
            return state(false);
        });
    }

    static JsonObject goods(StubServer s, String id) throws StubServer.Fail {
        for (JsonElement e : s.db.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Fail(1, "商品不存在");
    }

    /** The ids the signed-in user collected. */
    static JsonArray collection(StubServer s) {
        String user = s.db.getAsJsonObject("user").get("id").getAsString();
        JsonObject all = s.db.getAsJsonObject("collection");
        if (!all.has(user)) {
            all.add(user, new JsonArray());
        }
        return all.getAsJsonArray(user);
    }

    private static JsonObject state(boolean collected) {
        JsonObject data = new JsonObject();
        data.addProperty("is_collect", collected);
        return data;
    }
}
