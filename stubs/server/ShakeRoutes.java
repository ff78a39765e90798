// Part of the replacement server (stubs/server): the shake draw. Each shake of a game draws the
// next of the game's prizes in the seed's "shake" data, in turn; an unknown game is refused.
package server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ShakeRoutes {
    private ShakeRoutes() {}

    static void register(ReplacementServer server) {
        Map<String, Integer> draws = new HashMap<>();
        server.route("/weshop/shake/WsShake", params -> {
            String game = params.getOrDefault("Game", "");
            Object prizes = ReplacementServer.asMap(server.seed.get("shake")).get(game);
            if (prizes == null) return ReplacementServer.refused("The game " + game + " is over.");
            List<Object> all = ReplacementServer.asList(prizes);
            int n;
            synchronized (draws) {
                n = draws.merge(game, 1, Integer::sum) - 1;
            }
            return ReplacementServer.ok("items", List.of(all.get(n % all.size())));
        });
    }
}
