// Part of the replacement server (stubs/server): the share request of an article or an item to
// one of the seed's share targets ("share"), kept in memory per target and answered with what was
// shared as an action list; and the media files in media/ beside it, which the media player plays.
package server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ShareRoutes {
    private ShareRoutes() {}

    static void register(ReplacementServer server) {
        Map<String, Object> targets = ReplacementServer.asMap(ReplacementServer.asMap(server.seed.get("share")).get("targets"));
        Map<String, List<Map<String, String>>> shared = new java.util.concurrent.ConcurrentHashMap<>();
        server.route("/content/share2aiidnew", params -> {
            String type = params.getOrDefault("sharetype", "");
            Object target = targets.get(type);
            if (target == null) return ReplacementServer.refused("No such share target: " + type);
            if (params.getOrDefault("title", "").isEmpty()) return ReplacementServer.refused("Nothing to share: it has no title");
            List<Map<String, String>> list = shared.computeIfAbsent(type, key -> new ArrayList<>());
            synchronized (list) {
                list.add(params);
            }
            // the answer is an action list: what was shared, as a row with its picture
            Map<String, Object> reply = ReplacementServer.ok("type", 1, "title", "Share to " + target, "entries",
                    List.of(Map.of("title", params.get("title"), "description", params.getOrDefault("description", ""),
                            "sourceId", params.getOrDefault("imgurl", ""))));
            reply.put("StatusInfo", ReplacementServer.status(true, "Shared to " + target + ": " + params.get("title")
                    + (params.getOrDefault("imgurl", "").isEmpty() ? "" : " (with its picture)")));
            return reply;
        });
    }

    /** The media file that the path names ("/media/bells.wav"), from media/. */
    static byte[] media(ReplacementServer server, String path) throws IOException {
        return Files.readAllBytes(new File(new File(server.folder, "media"), new File(path).getName()).toPath());
    }
}
