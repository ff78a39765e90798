// Part of the replacement server (stubs/server): the signed-in user's receiver addresses (list,
// add, modify, one default at a time), kept in memory from the seed's "addresses", and the regions
// of the region picker (provinces, their cities, the cities' districts) from the seed's "regions".
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class AddressRoutes {
    private AddressRoutes() {}

    // addresses by user name
    static final Map<String, List<Map<String, Object>>> books = new ConcurrentHashMap<>();
    private static final AtomicInteger lastId = new AtomicInteger();

    static void register(ReplacementServer server) {
        Map<String, Object> seed = ReplacementServer.asMap(server.seed.get("addresses"));
        List<Object> regions = ReplacementServer.asList(server.seed.get("regions"));
        for (Map.Entry<String, Object> book : seed.entrySet()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object address : ReplacementServer.asList(Json.copy(book.getValue()))) {
                list.add(ReplacementServer.asMap(address));
                lastId.accumulateAndGet(((Number) ReplacementServer.asMap(address).get("id")).intValue(), Math::max);
            }
            books.put(book.getKey(), list);
        }
        server.route("/weshop/user/WsReceiverList", params -> {
            List<Map<String, Object>> book = book(params);
            if (book == null) return ReplacementServer.refused("Please sign in first.");
            List<Object> addresses = new ArrayList<>();
            synchronized (book) {
                for (Map<String, Object> address : book) {
                    Map<String, Object> shown = new LinkedHashMap<>(address);
                    shown.put("fullAddress", regionNames(regions, address) + " " + address.get("address"));
                    // the delivery zone of its city, which the shipping fee depends on
                    shown.put("type", CartRoutes.zone(String.valueOf(address.get("cityId"))));
                    addresses.add(shown);
                }
            }
            return ReplacementServer.ok("hasData", !addresses.isEmpty(), "addresses", addresses);
        });
        server.route("/weshop/user/WsReceiverAdd", params -> {
            List<Map<String, Object>> book = book(params);
            if (book == null) return ReplacementServer.refused("Please sign in first.");
            Map<String, Object> address = new LinkedHashMap<>();
            String wrong = fill(regions, address, params);
            if (wrong != null) return ReplacementServer.refused(wrong);
            synchronized (book) {
                address.put("id", lastId.incrementAndGet());
                if (book.isEmpty()) address.put("isDefault", true);
                book.add(address);
                keepOneDefault(book, address);
            }
            return ReplacementServer.ok("id", address.get("id"));
        });
        server.route("/weshop/user/WsReceiverModify", params -> {
            List<Map<String, Object>> book = book(params);
            if (book == null) return ReplacementServer.refused("Please sign in first.");
            synchronized (book) {
                for (Map<String, Object> address : book) {
                    if (!String.valueOf(address.get("id")).equals(params.get("ID"))) continue;
                    Map<String, Object> changed = new LinkedHashMap<>(address);
                    String wrong = fill(regions, changed, params);
                    if (wrong != null) return ReplacementServer.refused(wrong);
                    address.putAll(changed);
                    keepOneDefault(book, address);
                    return ReplacementServer.ok();
                }
            }
            return ReplacementServer.refused("No such address in your address book.");
        });
        server.route("/weshop/user/WsCityList", params -> {
            String parent = params.getOrDefault("ParentID", "0");
            if (!parent.equals("0") && region(regions, parent) == null)
                return ReplacementServer.refused("No such region: " + parent);
            List<Object> cities = new ArrayList<>();
            for (Object region : regions) {
                Map<String, Object> r = ReplacementServer.asMap(region);
                if (String.valueOf(r.get("parent")).equals(parent)) cities.add(Map.of("name", r.get("name"), "code", r.get("code")));
            }
            return ReplacementServer.ok("hasChildren", !cities.isEmpty(), "cities", cities);
        });
    }

    private static List<Map<String, Object>> book(Map<String, String> params) {
        Map<String, Object> account = StartRoutes.accounts.get(params.getOrDefault("LoginStr", ""));
        return account == null ? null : books.computeIfAbsent((String) account.get("userName"), name -> new ArrayList<>());
    }

    /** Takes the request's fields into the address; says what is wrong with them, or null. */
    private static String fill(List<Object> regions, Map<String, Object> address, Map<String, String> params) {
        String[] keys = {"Province", "City", "District"};
        String parent = "0";
        for (String key : keys) {
            Map<String, Object> region = region(regions, params.getOrDefault(key, ""));
            if (region == null || !String.valueOf(region.get("parent")).equals(parent))
                return "Choose the " + key.toLowerCase() + " of the address.";
            parent = String.valueOf(region.get("code"));
            address.put(key.toLowerCase() + "Id", region.get("code"));
        }
        String[][] fields = {{"address", "street"}, {"receiverName", "receiver's name"}, {"mobileNumber", "mobile number"},
                {"postCode", "post code"}};
        for (String[] field : fields) {
            String key = field[0], value = params.getOrDefault(key, "").trim();
            if (value.isEmpty()) return "The " + field[1] + " of the address is missing.";
            address.put(key, value);
        }
        if (!params.get("mobileNumber").matches("\\+?[0-9 -]{5,20}")) return "That is not a phone number.";
        address.put("isDefault", Boolean.parseBoolean(params.get("IsDefault")));
        return null;
    }

    /** A new default address is the only one. */
    private static void keepOneDefault(List<Map<String, Object>> book, Map<String, Object> address) {
        if (Boolean.TRUE.equals(address.get("isDefault")))
            for (Map<String, Object> other : book) if (other != address) other.put("isDefault", false);
    }

    private static Map<String, Object> region(List<Object> regions, String code) {
        for (Object region : regions)
            if (String.valueOf(ReplacementServer.asMap(region).get("code")).equals(code)) return ReplacementServer.asMap(region);
        return null;
    }

    /** "province city district" of an address. */
    static String regionNames(List<Object> regions, Map<String, Object> address) {
        return region(regions, String.valueOf(address.get("provinceId"))).get("name") + " "
                + region(regions, String.valueOf(address.get("cityId"))).get("name") + " "
                + region(regions, String.valueOf(address.get("districtId"))).get("name");
    }
}
