/*
 * Stub server, search part (replaces the app's backend): the combined-sort options, and the goods
 * whose title holds the keyword, sorted by the chosen field and direction, paged.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class SearchApi {
    static final List<String> FIELDS = Arrays.asList("commission_rate", "final_price", "volume", "price", "coupon");

    static void register(StubServer s) {
        s.route("/api/goods/searchSorts", p -> s.db.get("search_sorts"));
        s.route("/api/goods/search", p -> {
            String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim().toLowerCase();
            if (keyword.isEmpty()) {
                throw new StubServer.Fail(1, "请输入搜索关键词");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.db.getAsJsonArray("goods")) {
                if (e.getAsJsonObject().get("title").getAsString().toLowerCase().contains(keyword)) {
                    found.add(e.getAsJsonObject());
                }
            }
            String sort = p.get("sort") == null ? "" : p.get("sort");
            if (!sort.isEmpty()) {
                int cut = sort.lastIndexOf('_');
                String field = cut < 0 ? "" : sort.substring(0, cut);
                String dir = cut < 0 ? "" : sort.substring(cut + 1);
                if (!FIELDS.contains(field) || !dir.equals("asc") && !dir.equals("desc")) {
                    throw new StubServer.Fail(1, "排序参数错误");
                }
                Comparator<JsonObject> by = Comparator.comparingDouble(g -> (field.equals("coupon") ? g.getAsJsonObject("coupon").get("amount") : g.get(field)).getAsDouble());
                found.sort(dir.equals("asc") ? by : by.reversed());
            }
            JsonArray all = new JsonArray();
            found.forEach(all::add);
            return StubServer.page(all, p);
        });
    }
}
