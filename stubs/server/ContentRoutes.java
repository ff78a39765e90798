// Part of the replacement server (stubs/server): module pages, from the seed's "pages".
package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ContentRoutes {
    private ContentRoutes() {}

    static void register(ReplacementServer server) {
        server.route("/content/ModulePage", params -> {
            if (params.getOrDefault("PageID", "").equals("search")) return search(server, params.getOrDefault("Words", ""));
            Object page = ReplacementServer.asMap(server.seed.get("pages")).get(params.getOrDefault("PageID", ""));
            if (page == null) return ReplacementServer.refused("No such page: " + params.get("PageID"));
            Map<String, Object> reply = Json.copy(ReplacementServer.asMap(page));
            // a page that the seed marks as refused carries its message and follow-up actions
            Object status = reply.get("StatusInfo");
            if (status == null) reply.put("StatusInfo", ReplacementServer.status(true, ""));
            return reply;
        });
    }

    /** A page listing the seeded entries whose title holds the words. */
    private static Map<String, Object> search(ReplacementServer server, String words) {
        List<Object> found = new ArrayList<>();
        Set<Object> titles = new HashSet<>();
        for (Object page : ReplacementServer.asMap(server.seed.get("pages")).values())
            for (Object panel : ReplacementServer.asList(ReplacementServer.asMap(page).getOrDefault("panels", List.of())))
                for (Object entry : ReplacementServer.asList(ReplacementServer.asMap(panel).getOrDefault("entries", List.of()))) {
                    Object title = ReplacementServer.asMap(entry).get("title");
                    if (String.valueOf(title).toLowerCase().contains(words.trim().toLowerCase()) && titles.add(title))
                        found.add(Json.copy(entry));
                }
        Map<String, Object> panel = new LinkedHashMap<>();
        panel.put("type", 4);
        panel.put("entries", found);
        return ReplacementServer.ok("title", "Search: " + words, "panels", List.of(panel));
    }
}
