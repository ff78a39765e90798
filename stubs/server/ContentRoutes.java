// Part of the replacement server (stubs/server): module pages, from the seed's "pages".
package server;

import java.util.Map;

final class ContentRoutes {
    private ContentRoutes() {}

    static void register(ReplacementServer server) {
        server.route("/content/ModulePage", params -> {
            Object page = ReplacementServer.asMap(server.seed.get("pages")).get(params.getOrDefault("PageID", ""));
            if (page == null) return ReplacementServer.refused("No such page: " + params.get("PageID"));
            Map<String, Object> reply = Json.copy(ReplacementServer.asMap(page));
            // a page that the seed marks as refused carries its message and follow-up actions
            Object status = reply.get("StatusInfo");
            if (status == null) reply.put("StatusInfo", ReplacementServer.status(true, ""));
            return reply;
        });
    }
}
