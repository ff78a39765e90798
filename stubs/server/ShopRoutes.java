// Part of the replacement server (stubs/server): a shop's home and the search of its items, from
// the seed's "shopHome" (paged by the request, filtered by category and keywords), and the
// signed-in user's card, check-in and lists, from the seed's "userInfo" and the account's points.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShopRoutes {
    private ShopRoutes() {}

    static void register(ReplacementServer server) {
        Map<String, Object> shops = ReplacementServer.asMap(server.seed.get("shopHome"));
        Map<String, Object> users = ReplacementServer.asMap(server.seed.get("userInfo"));
        server.route("/weshop/shop/wsindex", params -> {
            Object shop = ReplacementServer.asMap(shops.get("shops")).get(params.getOrDefault("shopId", ""));
            if (shop == null) return ReplacementServer.refused("No such shop: " + params.get("shopId"));
            return ReplacementServer.ok("name", ReplacementServer.asMap(shop).get("name"),
                    "categories", ReplacementServer.asMap(shop).get("categories"));
        });
        server.route("/weshop/shop/WsSearchItems", params -> {
            Object shop = ReplacementServer.asMap(shops.get("shops")).get(params.getOrDefault("shopId", ""));
            if (shop == null) return ReplacementServer.refused("No such shop: " + params.get("shopId"));
            long cid = Long.parseLong(params.getOrDefault("cid", "0"));
            String keywords = params.getOrDefault("keywords", "").trim().toLowerCase(Locale.ROOT);
            // a category holds its sub-categories' items
            List<Long> cids = new ArrayList<>();
            categories(ReplacementServer.asList(ReplacementServer.asMap(shop).get("categories")), cid, cid == 0, cids);
            List<Object> found = new ArrayList<>();
            for (Object row : ReplacementServer.asList(shops.get("items"))) {
                Map<String, Object> item = ReplacementServer.asMap(row);
                if (String.valueOf(item.get("shop")).equals(params.get("shopId"))
                        && cids.contains(((Number) item.get("cid")).longValue())
                        && item.get("name").toString().toLowerCase(Locale.ROOT).contains(keywords))
                    found.add(row(shops, item));
            }
            if (found.isEmpty()) return ReplacementServer.refused("No items match \"" + params.getOrDefault("keywords", "") + "\".");
            int size = Math.max(1, Integer.parseInt(params.getOrDefault("PageSize", "20")));
            int count = (found.size() + size - 1) / size;
            int page = Integer.parseInt(params.getOrDefault("CurrentPage", "1"));
            if (page < 1 || page > count) return ReplacementServer.refused("No such page of items.");
            Map<String, Object> pageInfo = new LinkedHashMap<>();
            pageInfo.put("currentPage", page);
            pageInfo.put("pageCount", count);
            return ReplacementServer.ok("items", found.subList((page - 1) * size, Math.min(found.size(), page * size)),
                    "pageInfo", pageInfo);
        });
        server.route("/weshop/user/WsUserInfo", params -> {
            Map<String, Object> account = StartRoutes.accounts.get(params.getOrDefault("LoginStr", ""));
            if (account == null) return ReplacementServer.refused("Please sign in first.");
            Map<String, Object> info = Json.copy(ReplacementServer.asMap(users.get("card")));
            String name = (String) account.get("userName");
            Object uid = ReplacementServer.asMap(users.get("uids")).get(name);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("uid", uid == null ? name : uid);
            user.put("avatarUrl", users.get("avatar"));
            info.put("user", user);
            ReplacementServer.asMap(info.get("name")).put("text", name);
            int orders = 0;
            for (Object order : ReplacementServer.asList(ReplacementServer.asMap(server.seed.get("orders")).get("list")))
                if (name.equals(ReplacementServer.asMap(order).get("user"))) orders++;
            int favourites = ReplacementServer.asList(ReplacementServer.asMap(filter(users, "3")).get("items")).size();
            info.put("counts", "Points " + account.getOrDefault("points", 0) + " · Orders " + orders + " · Favourites " + favourites);
            return ReplacementServer.ok("info", info);
        });
        server.route("/weshop/user/WsUserAction", params -> {
            Map<String, Object> account = StartRoutes.accounts.get(params.getOrDefault("LoginStr", ""));
            if (account == null) return ReplacementServer.refused("Please sign in first.");
            if (!"262".equals(params.get("ActionType"))) return ReplacementServer.refused("No such action: " + params.get("ActionType"));
            int points = ((Number) account.getOrDefault("points", 0)).intValue() + 5;
            account.put("points", points);
            Map<String, Object> reply = ReplacementServer.ok();
            reply.put("StatusInfo", ReplacementServer.status(true, "Checked in: 5 points added, " + points + " in all."));
            return reply;
        });
        server.route("/weshop/user/WsUserFilter", params -> {
            if (StartRoutes.accounts.get(params.getOrDefault("LoginStr", "")) == null)
                return ReplacementServer.refused("Please sign in first.");
            Object list = filter(users, params.getOrDefault("FilterType", ""));
            if (list == null) return ReplacementServer.refused("No such list: " + params.get("FilterType"));
            List<Object> rows = ReplacementServer.asList(ReplacementServer.asMap(list).get("items"));
            int size = Math.max(1, Integer.parseInt(params.getOrDefault("PageSize", "20")));
            int from = Math.min(rows.size(), (Math.max(1, Integer.parseInt(params.getOrDefault("Page", "1"))) - 1) * size);
            return ReplacementServer.ok("title", ReplacementServer.asMap(list).get("title"),
                    "items", rows.subList(from, Math.min(rows.size(), from + size)), "position", from,
                    "pageCount", Math.max(1, (rows.size() + size - 1) / size));
        });
    }

    /** The ids of category cid and its sub-categories (all of them when inside). */
    private static void categories(List<Object> categories, long cid, boolean inside, List<Long> ids) {
        for (Object c : categories) {
            Map<String, Object> category = ReplacementServer.asMap(c);
            long id = ((Number) category.get("id")).longValue();
            if (inside || id == cid) ids.add(id);
            categories(ReplacementServer.asList(category.get("children")), cid, inside || id == cid, ids);
        }
    }

    private static Object filter(Map<String, Object> users, String type) {
        return ReplacementServer.asMap(users.get("filters")).get(type);
    }

    /** An item as a result row: its name, price and the action that opens it. */
    private static Map<String, Object> row(Map<String, Object> shops, Map<String, Object> item) {
        Map<String, Object> action = Json.copy(ReplacementServer.asMap(shops.get("itemAction")));
        action.put("sourceId", String.valueOf(item.get("id")));
        action.put("title", item.get("name"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", item.get("name"));
        row.put("price", String.format(Locale.US, "¥%.2f", ((Number) item.get("price")).doubleValue()));
        row.put("imageUrl", item.get("image"));
        row.put("action", action);
        return row;
    }
}
