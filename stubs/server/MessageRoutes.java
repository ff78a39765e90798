// Part of the replacement server (stubs/server): the latest message of each conversation, a sent
// message (kept in memory at the head of its conversation in "messageHistory"), and an order's
// shipping steps from the seed's "logistics".
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageRoutes {
    private MessageRoutes() {}

    static void register(ReplacementServer server) {
        Map<String, Object> talks = ReplacementServer.asMap(server.seed.get("messageHistory"));
        server.route("/weshop/message/WsMessageLast", params -> {
            List<Object> items = new ArrayList<>();
            synchronized (talks) {
                for (Map.Entry<String, Object> talk : talks.entrySet()) {
                    List<Object> messages = ReplacementServer.asList(ReplacementServer.asMap(talk.getValue()).get("messages"));
                    if (messages.isEmpty()) continue;
                    Map<String, Object> newest = ReplacementServer.asMap(messages.get(0));
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("toUID", talk.getKey());
                    item.put("title", ReplacementServer.asMap(talk.getValue()).get("title"));
                    item.put("content", newest.get("content"));
                    item.put("time", newest.get("time"));
                    items.add(item);
                }
            }
            // newest conversation first, then paged by the request
            items.sort((a, b) -> String.valueOf(ReplacementServer.asMap(b).get("time"))
                    .compareTo(String.valueOf(ReplacementServer.asMap(a).get("time"))));
            int size = Integer.parseInt(params.getOrDefault("PageSize", "20"));
            int from = Math.min(items.size(), (Integer.parseInt(params.getOrDefault("Page", "1")) - 1) * size);
            return ReplacementServer.ok("items", items.subList(from, Math.min(items.size(), from + size)));
        });
        server.route("/weshop/message/WsMessageSend", params -> {
            Object talk = talks.get(params.getOrDefault("toUID", ""));
            if (talk == null) return ReplacementServer.refused("No such user: " + params.get("toUID"));
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("sender", "You");
            message.put("content", params.getOrDefault("Content", ""));
            message.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            synchronized (talks) {
                ReplacementServer.asList(ReplacementServer.asMap(talk).get("messages")).add(0, message);
            }
            return ReplacementServer.ok("messages", List.of(message));
        });
        server.route("/weshop/order/WsOrderLogistic", params -> {
            Object shipping = ReplacementServer.asMap(server.seed.get("logistics")).get(params.getOrDefault("OID", ""));
            if (shipping == null) return ReplacementServer.refused("Order " + params.get("OID") + " has not shipped yet.");
            Map<String, Object> reply = ReplacementServer.ok();
            reply.putAll(ReplacementServer.asMap(shipping));
            return reply;
        });
    }
}
