// Part of the replacement server (stubs/server): the start of the app, from the seed's "start":
// automatic registration (accounts kept in memory), the home content of each app (soft), push
// binding, the cart count and page-visit statistics.
package server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class StartRoutes {
    private StartRoutes() {}

    // accounts by login string
    static final Map<String, Map<String, Object>> accounts = new ConcurrentHashMap<>();
    static final Map<String, Integer> visits = new ConcurrentHashMap<>();

    static void register(ReplacementServer server) {
        Map<String, Object> start = ReplacementServer.asMap(server.seed.get("start"));
        for (Object account : ReplacementServer.asList(start.get("accounts"))) {
            Map<String, Object> copy = Json.copy(ReplacementServer.asMap(account));
            accounts.put((String) copy.get("loginString"), copy);
        }
        server.route("/passport/UserRegAuto", params -> {
            if (params.getOrDefault("DevName", "").isEmpty()) return ReplacementServer.refused("The app's name is missing.");
            if (!inArea(start, params)) return ReplacementServer.refused("Registration is not open in your area.");
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("loginString", UUID.randomUUID().toString());
            account.put("userName", "guest" + (1000 + accounts.size()));
            account.put("password", String.format("%06d", new Random().nextInt(1000000)));
            account.put("cart", 0);
            accounts.put((String) account.get("loginString"), account);
            Map<String, Object> reply = ReplacementServer.ok("loginString", account.get("loginString"),
                    "userName", account.get("userName"), "password", account.get("password"));
            reply.put("StatusInfo", ReplacementServer.status(true, "Welcome, " + account.get("userName")));
            return reply;
        });
        server.route("/apns/Bind", params -> {
            Map<String, Object> account = accounts.get(params.getOrDefault("LoginStr", ""));
            if (account == null) return ReplacementServer.refused("Please sign in first.");
            if (params.getOrDefault("TOKEN", "").isEmpty()) return ReplacementServer.refused("The push token is missing.");
            account.put("pushToken", params.get("TOKEN"));
            return ReplacementServer.ok();
        });
        server.route("/weshop/order/WsShopCartListSimple", params -> {
            Map<String, Object> account = accounts.get(params.getOrDefault("LoginStr", ""));
            if (account == null) return ReplacementServer.refused("Please sign in first.");
            return ReplacementServer.ok("count", account.get("cart"));
        });
        server.route("/utility/VisitStat", params -> {
            String url = params.getOrDefault("Url", "");
            return ReplacementServer.ok("visits", visits.merge(url, 1, Integer::sum));
        });
        server.route("/content/Home", params -> {
            if (accounts.get(params.getOrDefault("LoginStr", "")) == null)
                return ReplacementServer.refused("Please sign in first.");
            if (!inArea(start, params)) return ReplacementServer.refused("The shop does not serve your area yet.");
            String softId = params.getOrDefault("SoftID", String.valueOf(start.get("defaultSoft")));
            Object soft = ReplacementServer.asMap(start.get("softs")).get(softId);
            if (soft == null) return ReplacementServer.refused("No such app: " + softId);
            Map<String, Object> home = Json.copy(ReplacementServer.asMap(soft));
            Map<String, Object> reply = ReplacementServer.ok();
            Object page = home.remove("modulePage");
            if (page != null) {
                Map<String, Object> module = Json.copy(ReplacementServer.asMap(
                        ReplacementServer.asMap(server.seed.get("pages")).get(page)));
                module.put("backgroundColor", home.remove("backgroundColor"));
                module.put("backgroundImage", home.remove("backgroundImage"));
                reply.put("module", module);
            }
            Object notice = home.remove("notice");
            if (notice != null) {
                Map<String, Object> n = ReplacementServer.asMap(notice);
                String url = String.valueOf(n.get("url"));
                reply.put("noticeId", n.get("id"));
                reply.put("noticeMessage", n.get("message"));
                reply.put("noticeUrl", url.startsWith("/") ? "http://127.0.0.1:" + ReplacementServer.PORT + url : url);
            }
            reply.putAll(home);
            return reply;
        });
    }

    /** A location "lat,lng" inside the served area, or no location at all. */
    static boolean inArea(Map<String, Object> start, Map<String, String> params) {
        String[] at = params.getOrDefault("Location", "").split(",");
        if (at.length != 2) return true;
        Map<String, Object> area = ReplacementServer.asMap(start.get("area"));
        double lat = Double.parseDouble(at[0]), lng = Double.parseDouble(at[1]);
        return lat >= ((Number) area.get("minLat")).doubleValue() && lat <= ((Number) area.get("maxLat")).doubleValue()
                && lng >= ((Number) area.get("minLng")).doubleValue() && lng <= ((Number) area.get("maxLng")).doubleValue();
    }
}
