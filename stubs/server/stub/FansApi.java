/*
 * Stub server, fans and equity part (replaces the app's backend): the user's direct and indirect
 * fans, searched, filtered by level, sorted and paged; the referrer; the sort options and levels;
 * the equity center (level and growth from the growth value, the sections of equities).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FansApi {
    static void register(StubServer s) {
        s.route("/api/fans/list", p -> {
            JsonObject user = AccountApi.user(s);
            List<JsonObject> direct = children(s, Set.of(user.get("id").getAsInt()));
            Set<Integer> directIds = new HashSet<>();
            direct.forEach(f -> directIds.add(f.get("id").getAsInt()));
            List<JsonObject> indirect = children(s, directIds);
            int type = StubServer.intParam(p, "type", 0);
            List<JsonObject> fans = new ArrayList<>();
            if (type != 2) fans.addAll(direct);
            if (type != 1) fans.addAll(indirect);
            String keyword = p.getOrDefault("keyword", "").trim();
            fans.removeIf(f -> !f.get("nickname").getAsString().contains(keyword) && !f.get("mobile").getAsString().contains(keyword));
            int level = StubServer.intParam(p, "level", 0);
            JsonArray levels = s.db.getAsJsonArray("fans_levels");
            if (level > 0 && level <= levels.size()) {
                String name = levels.get(level - 1).getAsJsonObject().get("name").getAsString();
                fans.removeIf(f -> !f.get("level").getAsString().equals(name));
            }
            int index = StubServer.intParam(p, "index", 0);
            Comparator<JsonObject> order = null;
            switch (StubServer.intParam(p, "sort", 1)) {
                case 1:
                    order = index == 0 ? null : Comparator.comparing(f -> f.get("join_time").getAsString());
                    if (index == 1) order = order.reversed();
                    break;
                case 2:
                    order = Comparator.comparingDouble(f -> f.get("commission").getAsDouble());
                    if (index == 1) order = order.reversed();
                    break;
                case 3:
                    order = Comparator.comparingInt(f -> f.get("orders").getAsInt());
                    if (index == 3) order = order.reversed();
                    break;
            }
            if (order != null) fans.sort(order);
            JsonArray all = new JsonArray();
            fans.forEach(all::add);
            JsonObject data = new JsonObject();
            data.add("avatar", user.get("avatar"));
            data.addProperty("all", direct.size() + indirect.size());
            data.addProperty("direct", direct.size());
            data.addProperty("indirect", indirect.size());
            data.add("list", StubServer.page(all, p));
            return data;
        });
        s.route("/api/fans/referrer", p -> {
            for (JsonElement e : s.db.getAsJsonArray("fans_members")) {
                if (e.getAsJsonObject().get("id").equals(s.db.get("fans_referrer_id"))) return e;
            }
            throw new StubServer.Fail(1, "暂无推荐人");
        });
        s.route("/api/fans/sorts", p -> {
            JsonObject data = new JsonObject();
            data.add("sort", s.db.get("fans_sorts"));
            JsonArray levels = new JsonArray();
            levels.add("全部等级");
            s.db.getAsJsonArray("fans_levels").forEach(l -> levels.add(l.getAsJsonObject().get("name")));
            data.add("levels", levels);
            return data;
        });
        s.route("/api/equity/center", p -> {
            JsonObject user = AccountApi.user(s);
            int growth = s.db.get("equity_growth").getAsInt();
            JsonArray levels = s.db.getAsJsonArray("fans_levels");
            int cur = 0;
            for (int i = 0; i < levels.size(); i++) {
                if (growth >= levels.get(i).getAsJsonObject().get("growth").getAsInt()) cur = i;
            }
            JsonObject level = levels.get(cur).getAsJsonObject();
            JsonObject data = new JsonObject();
            data.add("nickname", user.get("nickname"));
            data.add("avatar", user.get("avatar"));
            data.add("level_name", level.get("name"));
            data.add("level_icon", level.get("icon"));
            data.addProperty("growth", growth);
            if (cur + 1 < levels.size()) {
                JsonObject next = levels.get(cur + 1).getAsJsonObject();
                int need = next.get("growth").getAsInt();
                data.addProperty("growth_max", need);
                data.addProperty("uplevel_des", "再获得" + (need - growth) + "成长值可升级为" + next.get("name").getAsString());
                data.addProperty("level_btn", "去升级");
            } else {
                data.addProperty("growth_max", growth);
                data.addProperty("uplevel_des", "已是最高等级");
                data.addProperty("level_btn", "查看等级");
            }
            data.add("sections", s.db.get("equity_sections"));
            return data;
        });
    }

    /** The members whose referrer is one of ids, in stored order. */
    private static List<JsonObject> children(StubServer s, Set<Integer> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("fans_members")) {
            if (ids.contains(e.getAsJsonObject().get("pid").getAsInt())) out.add(e.getAsJsonObject());
        }
        return out;
    }
}
