// Part of the replacement server (stubs/server): content pages from the seed's "articles", one
// page of the HTML a request (with its read count, and pictures fitted to the asked width unless
// the original layout is asked for); the action groups of their links ("actionGroups"); and the
// web pages that the in-app browser opens ("webPages", served as HTML).
package server;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ArticleRoutes {
    private ArticleRoutes() {}

    // how often each article was read since the server started
    private static final Map<String, Integer> reads = new HashMap<>();

    static void register(ReplacementServer server) {
        server.route("/content/Page", params -> {
            if (params.containsKey("PostID") || params.containsKey("PersonID")) return DetailRoutes.page(server, params);
            if (params.containsKey("ItemID")) return ItemRoutes.itemPage(params);
            String id = params.getOrDefault("SourceID", "");
            Object found = ReplacementServer.asMap(server.seed.get("articles")).get(id);
            if (found == null) return ReplacementServer.refused("No such article: " + id);
            Map<String, Object> article = ReplacementServer.asMap(found);
            if (article.containsKey("StatusInfo")) return Json.copy(article);
            List<Object> pages = ReplacementServer.asList(article.get("pages"));
            int page = Integer.parseInt(params.getOrDefault("Page", "1"));
            if (page < 1 || page > pages.size()) return ReplacementServer.refused("No page " + page + " in " + id);
            int count;
            synchronized (reads) {
                count = page == 1 ? reads.merge(id, 1, Integer::sum) : reads.getOrDefault(id, 0);
            }
            String html = ((String) pages.get(page - 1)).replace("{reads}", String.valueOf(count));
            if (!params.getOrDefault("NoOptimize", "0").equals("1"))
                html = html.replace("<img ", "<img style=\"max-width:" + params.getOrDefault("Width", "320") + "px\" ");
            return ReplacementServer.ok("title", article.get("title"), "actions", article.getOrDefault("actions", List.of()),
                    "orgUrl", article.getOrDefault("orgUrl", ""), "pageCount", pages.size(), "content", Map.of("html", html));
        });
        server.route("/content/ActionItems", params -> {
            Object group = ReplacementServer.asMap(server.seed.get("actionGroups")).get(params.getOrDefault("GroupID", ""));
            if (group == null) return ReplacementServer.refused("No such action group: " + params.get("GroupID"));
            return ReplacementServer.ok("id", Integer.parseInt(params.get("GroupID")), "actions", group);
        });
    }

    /** The web page that Page names, as HTML. */
    static byte[] web(ReplacementServer server, Map<String, String> params) {
        Object found = ReplacementServer.asMap(server.seed.get("webPages")).get(params.getOrDefault("Page", ""));
        Map<String, Object> page = found == null ? Map.of("title", "Not found", "body", "No such page.") : ReplacementServer.asMap(found);
        return ("<html><head><title>" + page.get("title") + "</title></head><body>" + page.get("body") + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }
}
