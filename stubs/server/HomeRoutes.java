// Part of the replacement server (stubs/server): a user's home page (its header, its main list of
// groups and its two tabs) and the friend feed, generated from the seed's "homePages" and
// "dynamics" and paged by the request.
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
            Object page = pages.get(params.getOrDefault("hpUid", ""));
            if (page == null) return ReplacementServer.refused("No such user: " + params.get("hpUid"));
            return ReplacementServer.ok("data", Map.of("name", Map.of("text", ReplacementServer.asMap(page).get("name"))));
        });
        server.route("/weshop/user/WsHomePage", params -> {
            Object page = pages.get(params.getOrDefault("hpUid", ""));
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
