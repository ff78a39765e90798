// Part of the replacement server (stubs/server): the favourites that the screen menu adds, kept in
// memory per login token.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MenuRoutes {
    private MenuRoutes() {}

    static void register(ReplacementServer server) {
        Map<String, List<String>> favourites = new HashMap<>();
        server.route("/action/FavoriteAdd", params -> {
            String title = params.getOrDefault("Title", "");
            String key = params.get("ZID") + "_" + params.get("ActionID") + "_" + params.get("SourceID") + "_" + params.get("Url");
            synchronized (favourites) {
                List<String> mine = favourites.computeIfAbsent(params.getOrDefault("LoginStr", ""), k -> new ArrayList<>());
                if (mine.contains(key)) return ReplacementServer.refused(title + " is already in your favourites.");
                mine.add(key);
                Map<String, Object> reply = ReplacementServer.ok("count", mine.size());
                reply.put("StatusInfo", ReplacementServer.status(true, "Added " + title + " to your favourites (" + mine.size() + ")."));
                return reply;
            }
        });
    }
}
