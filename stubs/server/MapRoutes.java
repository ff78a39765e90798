// Part of the replacement server (stubs/server): the places of a map list, from the seed's "maps":
// all the rows of the map that MapID names (each with its place and card under content.entry).
package server;

import java.util.Map;

final class MapRoutes {
    private MapRoutes() {}

    static void register(ReplacementServer server) {
        server.route("/content/MapList", params -> {
            Object seeded = ReplacementServer.asMap(server.seed.get("maps")).get(params.getOrDefault("MapID", ""));
            if (seeded == null) return ReplacementServer.refused("No such map: " + params.get("MapID"));
            Map<String, Object> map = ReplacementServer.asMap(seeded);
            return ReplacementServer.ok("title", map.get("title"), "items", Json.copy(map.get("items")));
        });
    }
}
