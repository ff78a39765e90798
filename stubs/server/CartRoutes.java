// Part of the replacement server (stubs/server): buying, from the seed's "cart" (each user's cart,
// stock, freight by city zone, the bulk discount) with the products and sellers of "orders" and
// its receivers: the cart, its freight per seller for a receiver and its submit;
// buy now's order confirmation, its prices and submit; what paying orders takes. Totals and
// freight are computed from the seed prices; new orders join My orders unpaid (payment is a
// stand-in that never pays).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CartRoutes {
    private CartRoutes() {}

    private static Map<String, Object> cart, orders, items;
    private static List<Object> regions;
    // per user: product id -> count
    private static final Map<String, Map<String, Object>> carts = new ConcurrentHashMap<>();
    // per user: the identity that the cart's next submit must carry
    private static final Map<String, String> identities = new ConcurrentHashMap<>();
    // buy now's orders being confirmed: user, product
    private static final Map<String, Map<String, Object>> drafts = new ConcurrentHashMap<>();

    static void register(ReplacementServer server) {
        cart = ReplacementServer.asMap(server.seed.get("cart"));
        regions = ReplacementServer.asList(server.seed.get("regions"));
        orders = ReplacementServer.asMap(server.seed.get("orders"));
        items = ReplacementServer.asMap(server.seed.get("items"));
        for (Map.Entry<String, Object> c : ReplacementServer.asMap(cart.get("carts")).entrySet())
            carts.put(c.getKey(), Json.copy(ReplacementServer.asMap(c.getValue())));
        server.route("/weshop/order/WsShopCartList", params -> {
            String user = user(params);
            if (user == null) return ReplacementServer.refused("Please sign in first.");
            List<Object> items = new ArrayList<>();
            for (Map.Entry<String, Object> line : cartOf(user).entrySet()) {
                Map<String, Object> product = product(line.getKey()), seller = seller(line.getKey());
                items.add(map("itemId", Long.parseLong(line.getKey().split("-")[0]), "name", product.get("name"), "imageUrl",
                        product.get("image"), "sellerId", seller.get("id"), "sellerName", seller.get("name"),
                        "count", line.getValue(), "price", money(price(line.getKey()))));
            }
            Map<String, Object> reply = ReplacementServer.ok("cartId", "cart-" + user, "orderIdentity",
                    identities.computeIfAbsent(user, u -> UUID.randomUUID().toString()), "items", items,
                    "total", money(goods(cartOf(user), null)), "hasAddressBook", !book(user).isEmpty(),
                    "addressAction", cart.get("addressAction"));
            Map<String, Object> receiver = defaultReceiver(user);
            if (receiver != null) reply.put("receiver", shown(receiver));
            return reply;
        });
        server.route("/weshop/order/WsOrderCartYunfeiCalculator", params -> {
            String user = user(params);
            if (user == null) return ReplacementServer.refused("Please sign in first.");
            if (!("cart-" + user).equals(params.get("cartId"))) return ReplacementServer.refused("No such cart.");
            if (receiver(user, params.get("receiverId")) == null) return ReplacementServer.refused("No such receiver.");
            List<Object> entries = new ArrayList<>();
            for (Object seller : sellers(cartOf(user))) {
                int zone = zone(params.get("cityId"));
                entries.add(map("id", seller, "fee", zone == 0 ? map("code", 0, "text", "not delivered to this city")
                        : map("code", 1, "text", "Freight", "amount", money(fee(goods(cartOf(user), seller), zone)))));
            }
            return ReplacementServer.ok("entries", entries);
        });
        server.route("/weshop/order/WsOrderCartSubmit", params -> {
            String user = user(params);
            if (user == null) return ReplacementServer.refused("Please sign in first.");
            if (!("cart-" + user).equals(params.get("CartID"))) return ReplacementServer.refused("No such cart.");
            if (!params.getOrDefault("OrderIdentity", "").equals(identities.get(user)))
                return ReplacementServer.refused("This cart was submitted already.");
            Map<String, Object> lines = cartOf(user);
            if (lines.isEmpty()) return ReplacementServer.refused("Your cart is empty.");
            Map<String, Object> receiver = receiver(user, params.get("ReceiverId"));
            if (receiver == null) return ReplacementServer.refused("Please choose a receiver.");
            int zone = zone(String.valueOf(receiver.get("cityId")));
            if (zone == 0) return ReplacementServer.refused("The sellers do not deliver to this address.");
            List<String> tids = new ArrayList<>();
            for (Object seller : sellers(lines)) {
                Map<String, Object> items = new LinkedHashMap<>();
                for (Map.Entry<String, Object> line : lines.entrySet())
                    if (seller(line.getKey()).get("id").equals(seller)) items.put(line.getKey(), line.getValue());
                tids.add(String.valueOf(place(user, items, fee(goods(lines, seller), zone), params.get("Address"),
                        params.get("Remark"), params.getOrDefault("sellerComment_" + seller, ""))));
            }
            lines.clear();
            identities.remove(user);
            StartRoutes.accounts.values().forEach(a -> { if (user.equals(a.get("userName"))) a.put("cart", 0); });
            return ReplacementServer.ok("needPay", true, "tids", String.join(",", tids));
        });
        server.route("/weshop/order/WsOrderConfirm", params -> {
            String user = user(params);
            if (user == null) return ReplacementServer.refused("Please sign in first.");
            // an item of the item page is bought in one of its SKUs
            String item = params.getOrDefault("ItemID", "");
            if (ReplacementServer.asMap(items.get("list")).containsKey(item)) item += "-" + params.get("SkuID");
            if (product(item) == null) return ReplacementServer.refused("No such item, or no such specs of it.");
            int count = Integer.parseInt(params.getOrDefault("BuyCount", "1"));
            String wrong = count(item, count);
            if (wrong != null) return ReplacementServer.refused(wrong);
            String id = "D" + (drafts.size() + 1);
            drafts.put(id, map("user", user, "item", item));
            Map<String, Object> receiver = defaultReceiver(user);
            Map<String, Object> reply = prices(item, count, receiver);
            reply.put("order", map("orderId", id, "channel", "shop", "title", product(item).get("name"), "imageUrl",
                    product(item).get("image"), "unitPrice", money(price(item)), "quantity", count,
                    "maxQuantity", stock(item)));
            if (receiver != null) reply.put("receiver", shown(receiver));
            // the user has an address book to choose from
            reply.put("loggedIn", !book(user).isEmpty());
            return reply;
        });
        server.route("/weshop/order/WsOrderPrice", params -> {
            Map<String, Object> draft = drafts.get(params.getOrDefault("OrderID", ""));
            if (draft == null || !draft.get("user").equals(user(params))) return ReplacementServer.refused("No such order.");
            String item = (String) draft.get("item");
            int count = Integer.parseInt(params.getOrDefault("Quantity", "1"));
            String wrong = count(item, count);
            if (wrong != null) return ReplacementServer.refused(wrong);
            Map<String, Object> receiver = receiver((String) draft.get("user"), params.get("ReceiverID"));
            if (receiver == null && !"0".equals(params.get("ReceiverID"))) return ReplacementServer.refused("No such receiver.");
            return prices(item, count, receiver);
        });
        server.route("/weshop/order/WsOrderSubmit", params -> {
            Map<String, Object> draft = drafts.get(params.getOrDefault("OrderID", ""));
            if (draft == null || !draft.get("user").equals(user(params))) return ReplacementServer.refused("No such order.");
            String item = (String) draft.get("item"), user = (String) draft.get("user");
            int count = Integer.parseInt(params.getOrDefault("Quantity", "1"));
            String wrong = count(item, count);
            if (wrong != null) return ReplacementServer.refused(wrong);
            Map<String, Object> receiver = receiver(user, params.get("ReceiverID"));
            if (receiver == null) return ReplacementServer.refused("Please choose a receiver.");
            int zone = zone(String.valueOf(receiver.get("cityId")));
            if (zone == 0) return ReplacementServer.refused("The seller does not deliver to this address.");
            Map<String, Object> items = map(item, count);
            drafts.remove(params.get("OrderID"));
            return ReplacementServer.ok("needPay", true, "tids", String.valueOf(place(user, items,
                    fee(goods(items, null), zone) - discount(count), "", "", "")));
        });
        server.route("/weshop/order/WsOrderPayInfo", params -> {
            String user = user(params);
            if (user == null) return ReplacementServer.refused("Please sign in first.");
            List<Object> lines = new ArrayList<>();
            double total = 0;
            boolean paid = true;
            for (String tid : params.getOrDefault("TIDs", "").split(",")) {
                Map<String, Object> order = order(tid);
                if (order == null || !user.equals(order.get("user"))) return ReplacementServer.refused("No such order: " + tid);
                Map<String, Object> items = ReplacementServer.asMap(order.get("items"));
                double amount = goods(items, null) + ((Number) order.getOrDefault("extra", 0)).doubleValue();
                lines.add("Order " + tid + " · " + seller(items.keySet().iterator().next()).get("name") + " · ¥" + amount(amount));
                total += amount;
                paid &= ((Number) order.get("state")).intValue() >= 2;
            }
            return ReplacementServer.ok("lines", lines, "total", money(total), "paid", paid,
                    "orderInfo", "orders=" + params.get("TIDs") + "&total=" + amount(total));
        });
    }

    /** An order by its id, as the server keeps it (for the tests of what reached the server). */
    public static Map<String, Object> order(Object id) {
        for (Object order : ReplacementServer.asList(orders.get("list")))
            if (String.valueOf(ReplacementServer.asMap(order).get("id")).equals(String.valueOf(id)))
                return ReplacementServer.asMap(order);
        return null;
    }

    /** A new unpaid order of the user; extra is its freight less its discount. */
    private static synchronized long place(String user, Map<String, Object> items, double extra, String address,
            String remark, String comment) {
        List<Object> list = ReplacementServer.asList(orders.get("list"));
        long id = 0;
        for (Object order : list) id = Math.max(id, ((Number) ReplacementServer.asMap(order).get("id")).longValue());
        list.add(map("id", id + 1, "user", user, "state", 1, "items", items, "extra", extra, "address",
                address == null ? "" : address, "remark", remark == null ? "" : remark, "comment", comment));
        return id + 1;
    }

    private static String user(Map<String, String> params) {
        Map<String, Object> account = StartRoutes.accounts.get(params.getOrDefault("LoginStr", ""));
        return account == null ? null : (String) account.get("userName");
    }

    private static Map<String, Object> cartOf(String user) {
        return carts.computeIfAbsent(user, u -> new LinkedHashMap<>());
    }

    /** The user's receiver addresses (the address book of AddressRoutes). */
    private static List<Map<String, Object>> book(String user) {
        List<Map<String, Object>> book = AddressRoutes.books.get(user);
        if (book == null) return new ArrayList<>();
        synchronized (book) {
            return new ArrayList<>(book);
        }
    }

    private static Map<String, Object> receiver(String user, String id) {
        for (Map<String, Object> address : book(user)) if (String.valueOf(address.get("id")).equals(id)) return address;
        return null;
    }

    private static Map<String, Object> defaultReceiver(String user) {
        for (Map<String, Object> address : book(user)) if (Boolean.TRUE.equals(address.get("isDefault"))) return address;
        return null;
    }

    /** An address as the app gets it, with its full address and delivery zone ("type"). */
    private static Map<String, Object> shown(Map<String, Object> address) {
        Map<String, Object> shown = new LinkedHashMap<>(address);
        shown.put("fullAddress", AddressRoutes.regionNames(regions, address) + " " + address.get("address"));
        shown.put("type", zone(String.valueOf(address.get("cityId"))));
        return shown;
    }

    /** Puts count of a product into the user's cart (adding to the cart on the item page). */
    static void add(String user, String product, int count) {
        cartOf(user).merge(product, count, (a, b) -> ((Number) a).intValue() + ((Number) b).intValue());
    }

    /**
     * A product: name, price, image and stock. Its id is one of the seed's "orders", or an item
     * id of "items" and its SKU id ("101-1011").
     */
    static Map<String, Object> product(String id) {
        String[] ids = id.split("-");
        Object item = ReplacementServer.asMap(items.get("list")).get(ids[0]);
        if (item == null) {
            Object product = ReplacementServer.asMap(orders.get("products")).get(id);
            if (product == null) return null;
            Map<String, Object> p = new LinkedHashMap<>(ReplacementServer.asMap(product));
            p.put("stock", ReplacementServer.asMap(cart.get("stock")).get(id));
            return p;
        }
        Map<String, Object> i = ReplacementServer.asMap(item);
        for (Object sku : ReplacementServer.asList(i.get("skus")))
            if (sku != null && ids.length > 1 && String.valueOf(ReplacementServer.asMap(sku).get("id")).equals(ids[1]))
                return map("name", i.get("title"), "price", Double.parseDouble((String) ReplacementServer.asMap(sku).get("price")),
                        "image", ReplacementServer.asList(i.get("pictures")).get(0), "stock", ReplacementServer.asMap(sku).get("stock"));
        return null;
    }

    /** The seller of a product: the one of the item, or of its shop (a product id's first digit). */
    static Map<String, Object> seller(String product) {
        Object item = ReplacementServer.asMap(items.get("list")).get(product.split("-")[0]);
        for (Object seller : ReplacementServer.asMap(orders.get("sellers")).values())
            if (item != null && String.valueOf(ReplacementServer.asMap(seller).get("id")).equals(ReplacementServer.asMap(item).get("seller")))
                return ReplacementServer.asMap(seller);
        return ReplacementServer.asMap(ReplacementServer.asMap(orders.get("sellers")).get(product.substring(0, 1)));
    }

    private static List<Object> sellers(Map<String, Object> lines) {
        List<Object> sellers = new ArrayList<>();
        for (String product : lines.keySet()) if (!sellers.contains(seller(product).get("id"))) sellers.add(seller(product).get("id"));
        return sellers;
    }

    private static double price(String product) {
        return ((Number) product(product).get("price")).doubleValue();
    }

    private static int stock(String product) {
        return ((Number) product(product).get("stock")).intValue();
    }

    /** What is wrong with buying count of a product, or null. */
    private static String count(String product, int count) {
        if (count < 1) return "Buy at least one.";
        if (count > stock(product)) return "Only " + stock(product) + " left of " + product(product).get("name") + ".";
        return null;
    }

    /** The goods total of the lines (of one seller, or of all when seller is null). */
    private static double goods(Map<String, Object> lines, Object seller) {
        double total = 0;
        for (Map.Entry<String, Object> line : lines.entrySet())
            if (seller == null || seller(line.getKey()).get("id").equals(seller))
                total += price(line.getKey()) * ((Number) line.getValue()).intValue();
        return total;
    }

    /** The delivery zone of a city (0: not delivered). */
    static int zone(String city) {
        Object zone = ReplacementServer.asMap(ReplacementServer.asMap(cart.get("freight")).get("cities")).get(city);
        return zone == null ? 0 : ((Number) zone).intValue();
    }

    /** A seller's freight to a zone for goods worth goods: free from the seed's "freeOver". */
    private static double fee(double goods, int zone) {
        Map<String, Object> freight = ReplacementServer.asMap(cart.get("freight"));
        if (goods >= ((Number) freight.get("freeOver")).doubleValue()) return 0;
        return ((Number) ReplacementServer.asMap(freight.get("zones")).get(String.valueOf(zone))).doubleValue();
    }

    private static double discount(int count) {
        Map<String, Object> bulk = ReplacementServer.asMap(cart.get("bulkDiscount"));
        return count >= ((Number) bulk.get("minCount")).intValue() ? ((Number) bulk.get("off")).doubleValue() : 0;
    }

    /** The shipping fee (to the receiver; none without one) and the discount of count items. */
    private static Map<String, Object> prices(String product, int count, Map<String, Object> receiver) {
        int zone = receiver == null ? 0 : zone(String.valueOf(receiver.get("cityId")));
        double shipping = zone == 0 ? 0 : fee(price(product) * count, zone);
        return ReplacementServer.ok("prices", map("count", count, "shipping", money(shipping)),
                "extras", map("discount", money(discount(count))));
    }

    private static String amount(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static Map<String, Object> money(double amount) {
        return map("amount", amount(amount));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        return map;
    }
}
