// Part of the replacement server (stubs/server): the comments and reviews of items (seed
// "comments", kept in memory with what the app posts, newest first, paged by the request), the
// evaluation of a received order (WsOrderFinish) and the picture upload that both may carry.
package server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class CommentRoutes {
    private CommentRoutes() {}

    // comment id -> stored comment, and uploaded picture id -> its size
    private static final List<Map<String, Object>> comments = Collections.synchronizedList(new ArrayList<>());
    private static final Map<Long, Integer> uploads = new ConcurrentHashMap<>();
    private static final AtomicLong nextId = new AtomicLong(5000);
    private static ReplacementServer server;

    static void register(ReplacementServer server) {
        CommentRoutes.server = server;
        Map<String, Object> seed = ReplacementServer.asMap(server.seed.get("comments"));
        for (Object c : ReplacementServer.asList(seed.get("list"))) comments.add(Json.copy(ReplacementServer.asMap(c)));
        server.route("/weshop/comment/WsCommentList", params -> list(seed, params, false));
        server.route("/weshop/comment/WsReviewList", params -> list(seed, params, true));
        server.route("/weshop/order/WsOrderFinish", params -> {
            Map<String, Object> account = StartRoutes.accounts.get(params.getOrDefault("LoginStr", ""));
            if (account == null) return ReplacementServer.refused("Please sign in first.");
            long oid = number(params, "OID");
            Map<String, Object> order = order(oid, account);
            if (order == null || number(order, "state") != 3)
                return ReplacementServer.refused("Order " + oid + " is not waiting to be received.");
            String bad = missingPicture(params);
            if (bad != null) return ReplacementServer.refused("No such picture: " + bad);
            order.put("state", 4L);
            String msg = params.getOrDefault("msg", "").trim();
            long item = Long.parseLong(ReplacementServer.asMap(order.get("items")).keySet().iterator().next());
            if (!msg.isEmpty()) add(account, number(params, "itemid") > 0 ? number(params, "itemid") : item, 0, true, msg, params);
            return ReplacementServer.ok();
        });
        server.route("/api/PicUpload", params -> {
            if (StartRoutes.accounts.get(params.getOrDefault("LoginStr", "")) == null)
                return ReplacementServer.refused("Please sign in first.");
            byte[] body = params.getOrDefault("RequestBody", "").getBytes(StandardCharsets.ISO_8859_1);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int start = text.indexOf("\r\n\r\n"), end = text.indexOf("\r\n" + text.substring(0, Math.max(0, text.indexOf("\r\n"))), start);
            if (start < 0 || end <= start + 4) return ReplacementServer.refused("No picture in the upload.");
            long id = nextId.incrementAndGet();
            uploads.put(id, end - start - 4);
            Map<String, Object> pic = new LinkedHashMap<>();
            pic.put("id", id);
            return ReplacementServer.ok("pics", List.of(pic));
        });
    }

    /**
     * Posts a comment that no shop item of ItemRoutes takes (ItemID): on an item ("itemid"), a
     * reply to a review ("ReviewID"), or the review of a received order's item ("OID").
     */
    static Map<String, Object> post(Map<String, String> params) {
        Map<String, Object> account = StartRoutes.accounts.get(params.getOrDefault("LoginStr", ""));
        if (account == null) return ReplacementServer.refused("Please sign in first.");
        String content = params.getOrDefault("Content", "").trim();
        if (content.isEmpty()) return ReplacementServer.refused("Please write something first.");
        long oid = number(params, "OID"), item = number(params, "itemid"), review = number(params, "ReviewID");
        if (oid > 0) {
            Map<String, Object> order = order(oid, account);
            if (order == null || number(order, "state") != 4 || !ReplacementServer.asMap(order.get("items")).containsKey(String.valueOf(item)))
                return ReplacementServer.refused("Only the items of your received orders can be reviewed.");
        } else if (item == 0 && review == 0) return ReplacementServer.refused("No such item.");
        String bad = missingPicture(params);
        if (bad != null) return ReplacementServer.refused("No such picture: " + bad);
        return ReplacementServer.ok("comment", row(add(account, item, review, oid > 0, content, params), account));
    }

    /** A page of an item's reviews, or of its comments or a review's replies. */
    private static Map<String, Object> list(Map<String, Object> seed, Map<String, String> params, boolean reviews) {
        long item = number(params, "itemid") > 0 ? number(params, "itemid") : number(params, "ItemID");
        long review = number(params, "ReviewID");
        if (item == 0 && review == 0) return ReplacementServer.refused("No such item.");
        Map<String, Object> account = StartRoutes.accounts.get(params.getOrDefault("LoginStr", ""));
        // the comments of a shop item are the ones its page shows
        List<Object> shop = ItemRoutes.comments(String.valueOf(item), account == null ? null : (String) account.get("userName"));
        List<Object> matched = shop != null && review == 0 ? shop : new ArrayList<>();
        if (matched != shop) synchronized (comments) {
            for (Map<String, Object> c : comments) {
                boolean isReview = Boolean.TRUE.equals(c.get("review"));
                if (reviews ? isReview && number(c, "itemid") == item
                        : !isReview && (review > 0 ? number(c, "reviewId") == review : number(c, "reviewId") == 0 && number(c, "itemid") == item))
                    matched.add(row(c, account));
            }
        }
        int size = Math.max(1, (int) number(params, "PageSize"));
        int page = Math.max(1, (int) number(params, "Page"));
        Map<String, Object> paging = new LinkedHashMap<>();
        paging.put("page", page);
        paging.put("pageCount", Math.max(1, (matched.size() + size - 1) / size));
        Object actions = reviews ? ReplacementServer.asMap(seed.get("actions")).get(String.valueOf(item)) : null;
        return ReplacementServer.ok("items", matched.subList(Math.min(matched.size(), (page - 1) * size),
                Math.min(matched.size(), page * size)), "paging", paging, "actions", actions == null ? List.of() : actions);
    }

    /** A comment as the lists show it: its replies counted, the reader's own deletable. */
    private static Map<String, Object> row(Map<String, Object> c, Map<String, Object> account) {
        Map<String, Object> row = Json.copy(c);
        int replies = 0;
        synchronized (comments) {
            for (Map<String, Object> other : comments) if (number(other, "reviewId") == number(c, "commentId")) replies++;
        }
        row.put("replyCount", replies);
        row.put("deletable", account != null && account.get("userName").equals(c.get("userName")));
        return row;
    }

    private static Map<String, Object> add(Map<String, Object> account, long item, long review, boolean isReview, String content,
            Map<String, String> params) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("commentId", nextId.incrementAndGet());
        c.put("itemid", item);
        c.put("reviewId", review);
        c.put("review", isReview);
        c.put("userName", account.get("userName"));
        c.put("content", content);
        c.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        c.put("score", isReview ? 1 : 0);
        List<Object> images = new ArrayList<>();
        for (String id : params.getOrDefault("PicIds", "").split(","))
            if (!id.isEmpty()) images.add(Map.of("sourceId", id));
        c.put("images", images);
        comments.add(0, c);
        return c;
    }

    /** The first of the picture ids ("12,34,") that was never uploaded, or null. */
    private static String missingPicture(Map<String, String> params) {
        for (String id : params.getOrDefault("PicIds", "").split(","))
            if (!id.isEmpty() && !uploads.containsKey(Long.parseLong(id))) return id;
        return null;
    }

    private static Map<String, Object> order(long oid, Map<String, Object> account) {
        for (Object o : ReplacementServer.asList(ReplacementServer.asMap(server.seed.get("orders")).get("list"))) {
            Map<String, Object> order = ReplacementServer.asMap(o);
            if (number(order, "id") == oid && account.get("userName").equals(order.get("user"))) return order;
        }
        return null;
    }

    private static long number(Map<String, ?> map, String key) {
        Object value = map.get(key);
        try {
            return value instanceof Number ? ((Number) value).longValue() : value == null ? 0 : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
