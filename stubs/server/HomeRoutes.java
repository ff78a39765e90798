// Part of the replacement server (stubs/server): a user's home page (its header, its main list of
// groups and its two tabs) and the friend feed, generated from the seed's "homePages" (or, for the
// other users that the seed and the accounts name, their name over empty lists) and "dynamics" and
// paged by the request.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {
    private HomeRoutes() {}

    static void register(ReplacementServer server) {
        Map<String, Object> pages = ReplacementServer.asMap(server.seed.get("homePages"));
        server.route("/weshop/user/WsPersonalCenter", params -> {
            Object page = page(server, pages, params.getOrDefault("hpUid", ""));
            if (page == null) return ReplacementServer.refused("No such user: " + params.get("hpUid"));
            return ReplacementServer.ok("data", Map.of("name", Map.of("text", ReplacementServer.asMap(page).get("name"))));
        });
        server.route("/weshop/user/WsHomePage", params -> {
            Object page = page(server, pages, params.getOrDefault("hpUid", ""));
            if (page == null) return ReplacementServer.refused("No such user: " + params.get("hpUid"));
            String kid = params.getOrDefault("kid", "2");
            Map<String, Object> list = ReplacementServer.asMap(ReplacementServer.asMap(page).get(kid.equals("4") ? "kids" : kid.equals("3") ? "other" : "posts"));
            int count = ((Number) list.get("count")).intValue();
            int size = Integer.parseInt(params.getOrDefault("PageSize", "20"));
            int number = Integer.parseInt(params.getOrDefault("Page", "1"));
            List<Object> rows = new ArrayList<>();
            for (int i = (number - 1) * size; i < Math.min(count, number * size); i++) {
                if (!kid.equals("2") && !kid.equals("")) {
                    rows.add(entry(list, i, String.valueOf(i + 1)));
                    continue;
                }
                // the main list: groups of entries
                List<Object> group = new ArrayList<>();
                for (int k = 0; k < ((Number) list.get("perGroup")).intValue(); k++) group.add(entry(list, i, (i + 1) + "." + (k + 1)));
                rows.add(Map.of("group", Map.of("items", group)));
            }
            Map<String, Object> paging = Map.of("currentPage", number, "totalPages", Math.max(1, (count + size - 1) / size));
            return ReplacementServer.ok(kid.equals("2") ? "entries" : "items", rows, "paging", paging);
        });
        server.route("/weshop/user/WsFriendDynamic", params -> {
            Map<String, Object> feed = ReplacementServer.asMap(server.seed.get("dynamics"));
            int count = ((Number) feed.get("count")).intValue();
            List<Object> types = ReplacementServer.asList(feed.get("types"));
            int size = Integer.parseInt(params.getOrDefault("PageSize", "20"));
            int number = Integer.parseInt(params.getOrDefault("Page", "1"));
            List<Object> rows = new ArrayList<>();
            for (int i = (number - 1) * size; i < Math.min(count, number * size); i++) {
                int type = ((Number) types.get(i % types.size())).intValue();
                // every other news entry of type 4 says nothing
                Map<String, Object> payload = type == 4 && i % 2 == 0 ? Map.of() : Map.of("content", feed.get("title") + " " + (i + 1));
                rows.add(Map.of("type", type, "payload", payload));
            }
            return ReplacementServer.ok("items", rows, "pageInfo",
                    Map.of("cursor", Math.max(1, (count + size - 1) / size), "page", number));
        });
    }

    /** The seeded home page of the user, else a plain one (the name, empty lists) of a user that the seed or the accounts name. */
    private static Map<String, Object> page(ReplacementServer server, Map<String, Object> pages, String uid) {
        if (pages.containsKey(uid)) return ReplacementServer.asMap(pages.get(uid));
        Map<String, Object> items = ReplacementServer.asMap(server.seed.get("items"));
        String name = null;
        for (Object seller : ReplacementServer.asMap(items.get("sellers")).values())
            if (uid.equals(String.valueOf(ReplacementServer.asMap(seller).get("homeUid")))) name = (String) ReplacementServer.asMap(seller).get("userName");
        // the ids that the user card, the item pages' comments and the comment lists give their users
        for (Map.Entry<String, Object> user : ReplacementServer.asMap(ReplacementServer.asMap(server.seed.get("userInfo")).get("uids")).entrySet())
            if (uid.equals(String.valueOf(user.getValue()))) name = user.getKey();
        Map<String, Object> users = ReplacementServer.asMap(items.get("users"));
        synchronized (users) {
            for (Map.Entry<String, Object> user : users.entrySet())
                if (uid.equals(String.valueOf(ReplacementServer.asMap(user.getValue()).get("id")))) name = user.getKey();
        }
        for (Object comment : ReplacementServer.asList(ReplacementServer.asMap(server.seed.get("comments")).get("list")))
            if (uid.equals(String.valueOf(ReplacementServer.asMap(comment).get("userId")))) name = (String) ReplacementServer.asMap(comment).get("userName");
        // an account without a seeded id is known by its name
        for (Map<String, Object> account : StartRoutes.accounts.values()) if (uid.equals(account.get("userName"))) name = uid;
        if (name == null) return null;
        Map<String, Object> none = Map.of("count", 0);
        return Map.of("name", name, "posts", none, "kids", none, "other", none);
    }

    /** Entry i of a generated list: its title, its cover in turn (none for a null cover) and its action. */
    private static Map<String, Object> entry(Map<String, Object> list, int i, String number) {
        List<Object> covers = ReplacementServer.asList(list.get("covers"));
        Object cover = covers.get(i % covers.size());
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("title", list.get("title") + number);
        entry.put("detail", cover == null ? Map.of() : Map.of("coverUrl", cover));
        entry.put("action", list.get("action"));
        return entry;
    }
}
