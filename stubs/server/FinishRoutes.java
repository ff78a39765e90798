// Part of the replacement server (stubs/server): the message history with a user (the seller
// whom the order-finished screen offers to contact), from the seed's "messageHistory", newest
// first, paged by the request.
package server;

import java.util.List;
import java.util.Map;

final class FinishRoutes {
    private FinishRoutes() {}

    static void register(ReplacementServer server) {
        server.route("/weshop/message/WsMessageHistory", params -> {
            Object talk = ReplacementServer.asMap(server.seed.get("messageHistory")).get(params.getOrDefault("toUID", ""));
            if (talk == null) return ReplacementServer.refused("No such user: " + params.get("toUID"));
            List<Object> all = ReplacementServer.asList(ReplacementServer.asMap(talk).get("messages"));
            int size = Integer.parseInt(params.getOrDefault("PageSize", "10"));
            int from = Math.min(all.size(), (Integer.parseInt(params.getOrDefault("Page", "1")) - 1) * size);
            int to = Math.min(all.size(), from + size);
            return ReplacementServer.ok("title", ReplacementServer.asMap(talk).get("title"),
                    "messages", all.subList(from, to), "hasMore", to < all.size());
        });
    }
}
