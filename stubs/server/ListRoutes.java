// Part of the replacement server (stubs/server): the paged lists of the list screen, from the
// seed's "lists": one page (Page, PageSize) of the rows whose title or description holds the
// Keyword. A list's rows are "items" or grid cells "gridItems"; "numbered" makes count rows;
// "pageSize" pages a request that names none; GroupID picks a feed group's rows from "groups".
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ListRoutes {
    private ListRoutes() {}

    static void register(ReplacementServer server) {
        server.route("/content/List", params -> {
            String id = params.getOrDefault("ListID", "");
            Object seeded = ReplacementServer.asMap(server.seed.get("lists")).get(id);
            // the list screens of the other kinds stand under "listScreens"
            if (seeded == null) seeded = ReplacementServer.asMap(server.seed.get("listScreens")).get(id);
            if (seeded == null) return ReplacementServer.refused("No such list: " + params.get("ListID"));
            Map<String, Object> list = ReplacementServer.asMap(seeded);
            // a feed group's rows stand under the list's "groups"
            String group = params.getOrDefault("GroupID", "");
            if (!group.isEmpty()) list = ReplacementServer.asMap(ReplacementServer.asMap(list.get("groups")).get(group));
            // a list that the seed marks as refused carries its message and follow-up actions
            if (list.containsKey("StatusInfo")) return Json.copy(list);
            int page = Math.max(1, Integer.parseInt(params.getOrDefault("Page", "1")));
            int size = Integer.parseInt(params.getOrDefault("PageSize", "0"));
            if (size <= 0) size = ((Number) list.getOrDefault("pageSize", 50)).intValue();
            String keyword = params.getOrDefault("Keyword", "").toLowerCase();
            String key = list.containsKey("gridItems") ? "gridItems" : "items";
            List<Object> rows = new ArrayList<>();
            for (Object row : rows(list, key)) {
                Map<String, Object> fields = ReplacementServer.asMap(row);
                String text = (fields.getOrDefault("title", "") + " " + fields.getOrDefault("description", "")).toLowerCase();
                if (text.contains(keyword)) rows.add(row);
            }
            int from = Math.min(rows.size(), (page - 1) * size);
            return ReplacementServer.ok("title", list.get("title"), "actions", list.getOrDefault("actions", new ArrayList<>()),
                    key, Json.copy(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)))),
                    "position", from, "pageCount", Math.max(1, (rows.size() + size - 1) / size));
        });
    }

    private static List<Object> rows(Map<String, Object> list, String key) {
        if (!list.containsKey("numbered")) return ReplacementServer.asList(list.get(key));
        Map<String, Object> numbered = ReplacementServer.asMap(list.get("numbered"));
        List<Object> rows = new ArrayList<>();
        for (int i = 1; i <= ((Number) numbered.get("count")).intValue(); i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", numbered.get("title") + String.valueOf(i));
            row.put("description", numbered.get("description"));
            rows.add(row);
        }
        return rows;
    }
}
