// Part of the replacement server (stubs/server): the web app's splash ad configuration (the seed's
// "webAppAd") and the HTML mode's page, float menu and splash icon (the seed's "htmlMode").
package server;

import java.util.Map;

final class WebAppRoutes {
    private WebAppRoutes() {}

    static void register(ReplacementServer server) {
        server.route("/content/WebAppAd", params -> settings(server, "webAppAd"));
        server.route("/content/HtmlMode", params -> settings(server, "htmlMode"));
    }

    private static Map<String, Object> settings(ReplacementServer server, String key) {
        Map<String, Object> reply = ReplacementServer.ok();
        reply.putAll(ReplacementServer.asMap(server.seed.get(key)));
        return reply;
    }
}
