// Part of the replacement server (stubs/server): server actions (a form, the form's sending, an
// action list with its comment thread, a reply) from the seed's "actions", and the catalogs that
// fill a form's drop-downs. Replies to the thread and bookings are kept in memory.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ActionRoutes {
    private ActionRoutes() {}

    static void register(ReplacementServer server) {
        Map<String, Object> actions = ReplacementServer.asMap(server.seed.get("actions"));
        List<Object> replies = new ArrayList<>();
        server.route("/action/Catalog", params -> {
            Object catalog = ReplacementServer.asMap(server.seed.get("catalogs")).get(params.getOrDefault("CataLogID", ""));
            Object tags = catalog == null ? null : ReplacementServer.asMap(catalog).get(params.getOrDefault("CataValue", ""));
            if (tags == null) return ReplacementServer.refused("Nothing to choose for " + params.get("CataValue") + ".");
            return ReplacementServer.ok("tags", tags);
        });
        server.route("/action/Action", params -> {
            Object found = actions.get(params.getOrDefault("ActionID", ""));
            if (found == null) return ReplacementServer.refused("No such action: " + params.get("ActionID"));
            Map<String, Object> action = ReplacementServer.asMap(found);
            String kind = (String) action.get("kind");
            if (kind.equals("form")) return withKeys(ReplacementServer.ok("type", 0), action, "title", "fields", "actions");
            if (kind.equals("send")) {
                // the first missing field is refused with its message and the suggested actions
                for (Map.Entry<String, Object> need : ReplacementServer.asMap(action.get("required")).entrySet())
                    if (params.getOrDefault(need.getKey(), "").trim().isEmpty()) {
                        Map<String, Object> reply = ReplacementServer.refused((String) need.getValue());
                        ReplacementServer.asMap(reply.get("StatusInfo")).put("actions", action.get("suggest"));
                        return reply;
                    }
                String done = (String) action.get("done");
                for (Map.Entry<String, String> p : params.entrySet())
                    done = done.replace("{" + p.getKey() + "}", p.getValue().replaceAll(",$", "").replace(",", ", "));
                return answer(done, action, List.of());
            }
            // the thread: a reply with text is kept, then the thread shows with every reply
            String text = params.getOrDefault("Content", "").trim();
            synchronized (replies) {
                if (kind.equals("reply") && !text.isEmpty()) replies.add(Map.of("title", "You", "description", text));
                Map<String, Object> reply = answer(kind.equals("reply") ? (String) action.get("done") : "", action, new ArrayList<>(replies));
                return withKeys(reply, action, "items", "param");
            }
        });
    }

    /** An action list: the message, then the action's entries, the given rows and its comment box. */
    private static Map<String, Object> answer(String message, Map<String, Object> action, List<Object> rows) {
        Map<String, Object> reply = ReplacementServer.ok("type", 1, "title", action.get("title"));
        ReplacementServer.asMap(reply.get("StatusInfo")).put("Message", message);
        List<Object> entries = new ArrayList<>();
        if (action.get("entries") != null) entries.addAll(ReplacementServer.asList(action.get("entries")));
        entries.addAll(rows);
        if (action.get("comment") != null) entries.add(action.get("comment"));
        reply.put("entries", entries);
        return reply;
    }

    private static Map<String, Object> withKeys(Map<String, Object> reply, Map<String, Object> action, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>(reply);
        for (String key : keys) if (action.get(key) != null) out.put(key, action.get(key));
        return out;
    }
}
