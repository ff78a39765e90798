// Part of the replacement server (stubs/server): the shop item page, from the seed's "items":
// the item with its specs and SKUs, its seller, shop links and latest comments; adding to the
// cart (checked against the SKU's stock), favourites and comments of the signed-in account,
// kept in memory.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class ItemRoutes {
    private ItemRoutes() {}

    private static final AtomicLong ids = new AtomicLong(1000);
    private static Map<String, Object> items, seed;

    static void register(ReplacementServer server) {
        Map<String, Object> seed = ItemRoutes.seed = ReplacementServer.asMap(server.seed.get("items"));
        items = Json.copy(ReplacementServer.asMap(seed.get("list")));
        server.route("/weshop/item/WsItemDetails", params -> {
            Map<String, Object> item = ReplacementServer.asMap(items.get(params.getOrDefault("itemId", "")));
            if (item == null) return ReplacementServer.refused("No such item: " + params.get("itemId"));
            String user = userName(params);
            Map<String, Object> detail = new LinkedHashMap<>(item);
            for (String key : new String[] { "seller", "favoriters", "comments", "commentsAction", "links", "detailPictures", "action" })
                detail.remove(key);
            detail.put("itemId", Long.parseLong(params.get("itemId")));
            List<Object> favoriters = ReplacementServer.asList(item.get("favoriters"));
            List<Object> photos = new ArrayList<>();
            for (int i = favoriters.size() - 1; i >= 0 && photos.size() < 6; i--)
                photos.add(photo(seed, ReplacementServer.asMap(favoriters.get(i))));
            detail.put("photos", photos);
            detail.put("favoriteCount", favoriters.size());
            detail.put("favorited", favorite(item, user) != null);
            List<Object> comments = ReplacementServer.asList(item.get("comments"));
            List<Object> latest = new ArrayList<>();
            for (Object comment : comments.subList(0, Math.min(3, comments.size())))
                latest.add(comment(seed, ReplacementServer.asMap(comment), user));
            Map<String, Object> commentInfo = new LinkedHashMap<>();
            commentInfo.put("list", latest);
            commentInfo.put("count", comments.size());
            commentInfo.put("actionItem", item.get("commentsAction"));
            return ReplacementServer.ok("item", detail, "basic",
                    ReplacementServer.asMap(seed.get("sellers")).get(String.valueOf(item.get("seller"))),
                    "comments", commentInfo, "links", item.get("links"), "pictures", item.get("detailPictures"),
                    "action", item.get("action"));
        });
        server.route("/weshop/order/WsShopCartAdd", params -> {
            Map<String, Object> account = StartRoutes.accounts.get(params.getOrDefault("LoginStr", ""));
            Map<String, Object> item = ReplacementServer.asMap(items.get(params.getOrDefault("ItemID", "")));
            if (account == null) return ReplacementServer.refused("Please sign in first.");
            if (item == null) return ReplacementServer.refused("No such item: " + params.get("ItemID"));
            int num = Integer.parseInt(params.getOrDefault("Num", "0"));
            long skuId = Long.parseLong(params.getOrDefault("SkuId", "-1"));
            Map<String, Object> sku = null;
            for (Object s : ReplacementServer.asList(item.get("skus")))
                if (s != null && ((Number) ReplacementServer.asMap(s).get("id")).longValue() == skuId) sku = ReplacementServer.asMap(s);
            if (sku == null) return ReplacementServer.refused("Please choose the specs first.");
            int stock = ((Number) sku.get("stock")).intValue();
            if (num < 1 || num > stock) return ReplacementServer.refused("Only " + stock + " left in stock.");
            sku.put("stock", stock - num);
            account.put("cart", ((Number) account.get("cart")).intValue() + num);
            CartRoutes.add((String) account.get("userName"), params.get("ItemID") + "-" + skuId, num);
            return ReplacementServer.ok("count", account.get("cart"));
        });
        server.route("/weshop/item/WsUserFavAdd", params -> {
            Map<String, Object> item = ReplacementServer.asMap(items.get(params.getOrDefault("ItemId", "")));
            String user = userName(params);
            if (user == null) return ReplacementServer.refused("Please sign in first.");
            if (item == null) return ReplacementServer.refused("No such item: " + params.get("ItemId"));
            if (favorite(item, user) != null) return ReplacementServer.refused("It is in your favourites already.");
            Map<String, Object> favorite = new LinkedHashMap<>();
            favorite.put("id", ids.incrementAndGet());
            favorite.put("user", user);
            ReplacementServer.asList(item.get("favoriters")).add(favorite);
            return ReplacementServer.ok("item", photo(seed, favorite));
        });
        server.route("/weshop/item/WsUserFavDel", params -> {
            Map<String, Object> item = ReplacementServer.asMap(items.get(params.getOrDefault("ItemId", "")));
            Map<String, Object> favorite = item == null ? null : favorite(item, userName(params));
            if (favorite == null) return ReplacementServer.refused("It is not in your favourites.");
            ReplacementServer.asList(item.get("favoriters")).remove(favorite);
            return ReplacementServer.ok("item", photo(seed, favorite));
        });
        server.route("/weshop/item/WsCommentAdd", params -> {
            if (!items.containsKey(params.getOrDefault("ItemID", ""))) return CommentRoutes.post(params);
            Map<String, Object> item = ReplacementServer.asMap(items.get(params.getOrDefault("ItemID", "")));
            String user = userName(params);
            if (user == null) return ReplacementServer.refused("Please sign in first.");
            if (item == null) return ReplacementServer.refused("No such item: " + params.get("ItemID"));
            if (params.getOrDefault("Content", "").trim().isEmpty()) return ReplacementServer.refused("Please write your comment first.");
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("commentId", ids.incrementAndGet());
            // a reply names the comment it answers (and that comment's own thread, ReplyID)
            comment.put("replyToId", Long.parseLong(params.getOrDefault("ReplyCommentID", "0")));
            comment.put("userName", user);
            comment.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            comment.put("content", params.get("Content"));
            ReplacementServer.asList(item.get("comments")).add(0, comment);
            return ReplacementServer.ok("comment", comment(seed, comment, user));
        });
        server.route("/weshop/item/WsCommentDel", params -> {
            String user = userName(params);
            for (Object item : items.values())
                for (Object comment : ReplacementServer.asList(ReplacementServer.asMap(item).get("comments")))
                    if (String.valueOf(ReplacementServer.asMap(comment).get("commentId")).equals(params.get("CommentID"))) {
                        if (!ReplacementServer.asMap(comment).get("userName").equals(user))
                            return ReplacementServer.refused("You can only delete your own comments.");
                        ReplacementServer.asList(ReplacementServer.asMap(item).get("comments")).remove(comment);
                        return ReplacementServer.ok();
                    }
            return ReplacementServer.refused("No such comment: " + params.get("CommentID"));
        });
    }

    /**
     * The item's page as HTML (the content page that names an ItemID): title, price, description
     * and pictures; its menu holds the shop's links.
     */
    static Map<String, Object> itemPage(Map<String, String> params) {
        Map<String, Object> item = ReplacementServer.asMap(items.get(String.valueOf(Long.parseLong(params.getOrDefault("ItemID", "")))));
        if (item == null) return ReplacementServer.refused("No such item: " + params.get("ItemID"));
        Map<String, Object> price = ReplacementServer.asMap(item.get("price"));
        StringBuilder html = new StringBuilder("<h3>" + item.get("title") + "</h3><p>" + price.get("symbol") + price.get("value")
                + "</p><p>" + item.get("description") + "</p>");
        for (Object picture : ReplacementServer.asList(item.get("pictures")))
            html.append("<img src=\"utility/Image.aspx?src=").append(picture).append("&w=").append(params.get("Width")).append("\">");
        List<Object> actions = new ArrayList<>();
        for (Object link : ReplacementServer.asList(item.get("links"))) actions.add(ReplacementServer.asMap(link).get("action"));
        return ReplacementServer.ok("title", item.get("title"), "actions", actions, "content", Map.of("html", html.toString()));
    }

    /** The comments of a shop item as its page shows them, newest first, or null without the item. */
    static List<Object> comments(String itemId, String user) {
        Map<String, Object> item = ReplacementServer.asMap(items.get(itemId));
        if (item == null) return null;
        List<Object> shown = new ArrayList<>();
        for (Object comment : ReplacementServer.asList(item.get("comments")))
            shown.add(comment(seed, ReplacementServer.asMap(comment), user));
        return shown;
    }

    /** The user name of the request's sign-in, or null. */
    private static String userName(Map<String, String> params) {
        Map<String, Object> account = StartRoutes.accounts.get(params.getOrDefault("LoginStr", ""));
        return account == null ? null : (String) account.get("userName");
    }

    private static Map<String, Object> favorite(Map<String, Object> item, String user) {
        for (Object favorite : ReplacementServer.asList(item.get("favoriters")))
            if (ReplacementServer.asMap(favorite).get("user").equals(user)) return ReplacementServer.asMap(favorite);
        return null;
    }

    /** A seeded user's id and picture; other users get an id of their own and the plain picture. */
    private static Map<String, Object> user(Map<String, Object> seed, String name) {
        Map<String, Object> users = ReplacementServer.asMap(seed.get("users"));
        synchronized (users) {
            return ReplacementServer.asMap(users.computeIfAbsent(name, n -> {
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("id", 9000 + users.size());
                user.put("avatar", "teal.png");
                return user;
            }));
        }
    }

    private static Map<String, Object> photo(Map<String, Object> seed, Map<String, Object> favorite) {
        Map<String, Object> user = user(seed, (String) favorite.get("user"));
        Map<String, Object> photo = new LinkedHashMap<>();
        photo.put("id", favorite.get("id"));
        photo.put("imageUrl", "{server}/utility/Image.aspx?src=" + user.get("avatar"));
        photo.put("userId", user.get("id"));
        return photo;
    }

    /** A comment as the page shows it: its author's id and picture, deletable by its author. */
    private static Map<String, Object> comment(Map<String, Object> seed, Map<String, Object> comment, String user) {
        Map<String, Object> shown = new LinkedHashMap<>(comment);
        Map<String, Object> author = user(seed, (String) comment.get("userName"));
        shown.put("userId", author.get("id"));
        shown.put("avatarUrl", author.get("avatar"));
        shown.put("deletable", comment.get("userName").equals(user));
        return shown;
    }
}
