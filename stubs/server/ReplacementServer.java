// The replacement of the app's backend, which can't be had here (see README): a small working
// server on the JDK's com.sun.net.httpserver. It answers each path the app builds from the seed
// data in seed.json and the request's parameters, and keeps what the app changes in memory.
// Sign-in and payment are plain stand-ins. Start it alone with stubs/server/run.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReplacementServer {
    public static final int PORT = 8717;

    /** One path's answer: the reply's keys, given the request's parameters. */
    interface Route {
        Map<String, Object> answer(Map<String, String> params) throws Exception;
    }

    final Map<String, Object> seed;
    final File folder;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private ReplacementServer(File folder, int port) throws IOException {
        this.folder = folder;
        seed = asMap(Json.parse(new String(Files.readAllBytes(new File(folder, "seed.json").toPath()),
                StandardCharsets.UTF_8)));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        ContentRoutes.register(this);
        MenuRoutes.register(this);
        FinishRoutes.register(this);
        StartRoutes.register(this);
        OrderRoutes.register(this);
        ListRoutes.register(this);
        ActionRoutes.register(this);
        CommentRoutes.register(this);
        DetailRoutes.register(this);
        ShakeRoutes.register(this);
        ShopRoutes.register(this);
        CartRoutes.register(this);
        AddressRoutes.register(this);
        ArticleRoutes.register(this);
        ItemRoutes.register(this);
        MessageRoutes.register(this);
        ShareRoutes.register(this);
        OptionRoutes.register(this);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        WebAppRoutes.register(this);
        MapRoutes.register(this);
    }

    private static ReplacementServer running;

    /** Starts the server on this machine once; later calls return the running one. */
    public static synchronized ReplacementServer start(File folder, int port) throws IOException {
        if (running == null) {
            running = new ReplacementServer(folder, port);
            running.http.start();
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/server");
        start(folder, args.length > 1 ? Integer.parseInt(args[1]) : PORT);
        System.out.println("replacement server on http://127.0.0.1:" + PORT);
    }

    /** Routes "/weshop/order/WsShopCartAdd" (any page extension) to its answer. */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        // a POST's body (an upload) goes to its route as the parameter "RequestBody"
        if (exchange.getRequestMethod().equals("POST"))
            params.put("RequestBody", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
        int dot = path.lastIndexOf('.');
        String name = dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
        try {
            if (name.equals("/utility/Image")) {
                send(exchange, 200, "image/png", Images.render(this, params));
                return;
            }
            if (path.startsWith("/media/")) {
                send(exchange, 200, "audio/wav", ShareRoutes.media(this, path));
                return;
            }
            if (name.equals("/content/Web")) {
                String type = params.containsKey("Download") ? "application/octet-stream" : "text/html; charset=utf-8";
                send(exchange, 200, type, ArticleRoutes.web(this, params));
                return;
            }
            Route route = routes.get(name);
            Map<String, Object> reply = route == null ? refused("No such page: " + name) : route.answer(params);
            // "{server}" in the seed stands for this server's own address, as the app reached it
            String body = Json.write(reply).replace("{server}", "http://" + exchange.getRequestHeaders().getFirst("Host"));
            send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /** A reply carrying its status ("StatusInfo") and the given keys. */
    static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("StatusInfo", status(true, ""));
        for (int i = 0; i < keysAndValues.length; i += 2) reply.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return reply;
    }

    static Map<String, Object> refused(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("StatusInfo", status(false, message));
        return reply;
    }

    static Map<String, Object> status(boolean success, String message) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("Success", success);
        status.put("Message", message);
        return status;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    static List<Object> asList(Object value) {
        return (List<Object>) value;
    }
}
