// Part of the replacement server (stubs/server): the signed-in user's orders ("My orders"), from
// the seed's "orders", paged by the request; titles, prices and actions computed per order.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OrderRoutes {
    private OrderRoutes() {}

    static void register(ReplacementServer server) {
        Map<String, Object> seed = ReplacementServer.asMap(server.seed.get("orders"));
        server.route("/weshop/order/WsMyOrderList", params -> {
            Map<String, Object> account = StartRoutes.accounts.get(params.getOrDefault("LoginStr", ""));
            if (account == null) return ReplacementServer.refused("Please sign in first.");
            if (!account.get("userName").equals(params.get("UID")))
                return ReplacementServer.refused("You can only see your own orders.");
            int size = Integer.parseInt(params.getOrDefault("PageSize", "20"));
            int page = Integer.parseInt(params.getOrDefault("Page", "1"));
            if (size < 1 || page < 1) return ReplacementServer.refused("No such page of orders.");
            List<Object> mine = new ArrayList<>();
            for (Object order : ReplacementServer.asList(seed.get("list")))
                if (account.get("userName").equals(ReplacementServer.asMap(order).get("user"))) mine.add(order);
            List<Object> groups = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++)
                groups.add(group(seed, ReplacementServer.asMap(mine.get(i))));
            return ReplacementServer.ok("groups", groups);
        });
    }

    /** One order as the list shows it: its seller, state, products, total and actions. */
    private static Map<String, Object> group(Map<String, Object> seed, Map<String, Object> order) {
        List<Object> rows = new ArrayList<>();
        // an order placed here carries its freight less its discount ("extra")
        double total = ((Number) order.getOrDefault("extra", 0)).doubleValue();
        String firstId = null;
        for (Map.Entry<String, Object> item : ReplacementServer.asMap(order.get("items")).entrySet()) {
            if (firstId == null) firstId = item.getKey();
            Map<String, Object> product = CartRoutes.product(item.getKey());
            total += ((Number) product.get("price")).doubleValue() * ((Number) item.getValue()).intValue();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("imageUrl", product.get("image"));
            row.put("name", product.get("name") + " x" + item.getValue());
            row.put("itemId", Long.parseLong(item.getKey().split("-")[0]));
            row.put("orderId", order.get("id"));
            rows.add(row);
        }
        Map<String, Object> seller = CartRoutes.seller(firstId);
        String state = String.valueOf(order.get("state"));
        List<Object> actions = new ArrayList<>();
        for (Object name : ReplacementServer.asList(ReplacementServer.asMap(seed.get("stateActions")).get(state))) {
            Map<String, Object> action = Json.copy(ReplacementServer.asMap(ReplacementServer.asMap(seed.get("actions")).get(name)));
            // the pay action names the order and its seller
            action.computeIfPresent("actionParam", (k, v) -> String.valueOf(v).replace("{TID}", String.valueOf(order.get("id")))
                    .replace("{toUID}", String.valueOf(seller.get("id"))));
            actions.add(action);
        }
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("amount", String.format(Locale.US, "%.2f", total));
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("state", order.get("state"));
        group.put("title", "Order " + order.get("id") + " · " + seller.get("name"));
        group.put("statusText", ReplacementServer.asMap(seed.get("states")).get(state));
        group.put("price", price);
        group.put("userId", seller.get("id"));
        group.put("products", rows);
        group.put("actions", actions);
        return group;
    }
}
