// Part of the replacement server (stubs/server): posts with their reposts and comments, and
// people's pages (the content page, /content/Page, with PostID or PersonID; ArticleRoutes hands
// them here), from the seed's "posts" and "people". Authors and mentions name a person of
// "people", whose name, picture and page the replies carry; a post's lists come 3 rows a page; a
// person's counters count the person's posts, whom the person follows and who follows the person.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DetailRoutes {
    private static final int PAGE_SIZE = 3;

    private DetailRoutes() {}

    static void register(ReplacementServer server) {
        server.route("/content/PostList", params -> {
            Map<String, Object> post = seeded(server, "posts", params.get("SourceID"));
            if (post == null || post.containsKey("StatusInfo")) return refusal(post, "No such post: " + params.get("SourceID"));
            int page = Math.max(1, Integer.parseInt(params.getOrDefault("Page", "1")));
            return ReplacementServer.ok("data", Map.of("list", page(server, post, params.getOrDefault("List", ""), page)),
                    "pageInfo", Map.of("pageIndex", page));
        });
    }

    /** The page (/content/Page) of the post that PostID names, else of the person that PersonID names. */
    static Map<String, Object> page(ReplacementServer server, Map<String, String> params) {
        return params.containsKey("PostID") ? postPage(server, params) : personPage(server, params);
    }

    private static Map<String, Object> postPage(ReplacementServer server, Map<String, String> params) {
        Map<String, Object> post = seeded(server, "posts", params.get("PostID"));
        if (post == null || post.containsKey("StatusInfo")) return refusal(post, "No such post: " + params.get("PostID"));
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("sourceId", params.get("PostID"));
        content.put("html", post.get("html"));
        content.put("post", entry(server, post));
        if (post.containsKey("attachment")) {
            // the quoted post's text starts with its author's mention
            Map<String, Object> quoted = ReplacementServer.asMap(post.get("attachment"));
            Map<String, Object> attachment = entry(server, quoted);
            ReplacementServer.asList(attachment.get("segments")).add(0, mention(server, (String) quoted.get("user")));
            content.put("attachment", attachment);
        }
        // the page asked for (the app asks for 1) of both lists
        int page = Integer.parseInt(params.getOrDefault("Page", "1"));
        content.put("reposts", page(server, post, "reposts", page));
        content.put("comments", page(server, post, "comments", page));
        return ReplacementServer.ok("title", post.get("title"), "actions", List.of(person(server, (String) post.get("user"))),
                "content", content);
    }

    private static Map<String, Object> personPage(ReplacementServer server, Map<String, String> params) {
        String id = params.getOrDefault("PersonID", "");
        Map<String, Object> person = seeded(server, "people", id);
        if (person == null || person.containsKey("StatusInfo")) return refusal(person, "No such person: " + id);
        Map<String, Object> info = Json.copy(person);
        List<Object> posts = new ArrayList<>();
        for (Map.Entry<String, Object> post : ReplacementServer.asMap(server.seed.get("posts")).entrySet())
            if (id.equals(ReplacementServer.asMap(post.getValue()).get("user"))) posts.add(post.getKey());
        List<Object> followers = new ArrayList<>();
        for (Map.Entry<String, Object> other : ReplacementServer.asMap(server.seed.get("people")).entrySet())
            if (following(other.getValue()).contains(id)) followers.add(other.getKey());
        // a counter opens the first post or person it counts
        info.put("firstStat", stat("Posts", posts, posts.isEmpty() ? null
                : action(server, "posts", (String) posts.get(0), 3, "&PostID=")));
        info.put("secondStat", stat("Following", following(person), firstPerson(server, following(person))));
        info.put("thirdStat", stat("Followers", followers, firstPerson(server, followers)));
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("info", info);
        header.put("primaryButton", info.remove("primaryButton"));
        header.put("secondaryButton", info.remove("secondaryButton"));
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("items", info.getOrDefault("rows", List.of()));
        list.put("moreAction", info.remove("moreAction"));
        return ReplacementServer.ok("title", person.get("name"), "actions", List.of(),
                "page", Map.of("body", Map.of("header", header, "list", list)));
    }

    private static Map<String, Object> seeded(ReplacementServer server, String key, String id) {
        Object value = ReplacementServer.asMap(server.seed.get(key)).get(id == null ? "" : id);
        return value == null ? null : ReplacementServer.asMap(value);
    }

    /** A seeded refusal carries its message and follow-up actions; else the given message. */
    private static Map<String, Object> refusal(Map<String, Object> seeded, String message) {
        return seeded == null ? ReplacementServer.refused(message) : Json.copy(seeded);
    }

    /** Page n of a post's list: its rows, and the next page's number while there are more. */
    private static Map<String, Object> page(ReplacementServer server, Map<String, Object> post, String name, int n) {
        List<Object> rows = ReplacementServer.asList(post.getOrDefault(name, List.of()));
        List<Object> items = new ArrayList<>();
        for (int i = (n - 1) * PAGE_SIZE; i < Math.min(rows.size(), n * PAGE_SIZE); i++)
            items.add(entry(server, ReplacementServer.asMap(rows.get(i))));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("items", items);
        if (rows.size() > n * PAGE_SIZE) page.put("nextPage", n + 1);
        return page;
    }

    /** A post or row: its author, its text with the mentions resolved, and its picture. */
    private static Map<String, Object> entry(ReplacementServer server, Map<String, Object> seeded) {
        String userId = (String) seeded.get("user");
        Map<String, Object> person = seeded(server, "people", userId);
        List<Object> segments = new ArrayList<>();
        for (Object part : ReplacementServer.asList(seeded.getOrDefault("segments", List.of()))) {
            Object mentioned = ReplacementServer.asMap(part).get("user");
            segments.add(mentioned == null ? part : mention(server, (String) mentioned));
        }
        return new LinkedHashMap<>(Map.of("user", Map.of("name", person.get("name"), "avatarUrl", person.get("avatarUrl"),
                "action", person(server, userId)), "segments", segments,
                "picture", Map.of("sourceId", seeded.getOrDefault("picture", ""))));
    }

    private static Map<String, Object> mention(ReplacementServer server, String userId) {
        return Map.of("text", "@" + seeded(server, "people", userId).get("name"), "action", person(server, userId));
    }

    /** The action that opens the page of a seeded post or person (its title: the title or name). */
    private static Map<String, Object> action(ReplacementServer server, String key, String id, int type, String param) {
        Map<String, Object> seeded = seeded(server, key, id);
        return Map.of("title", seeded.getOrDefault("title", seeded.get("name")), "actionType", type, "actionParam", param + id);
    }

    private static Map<String, Object> person(ReplacementServer server, String id) {
        return action(server, "people", id, 301, "&PersonID=");
    }

    private static List<Object> following(Object person) {
        return ReplacementServer.asList(ReplacementServer.asMap(person).getOrDefault("following", List.of()));
    }

    private static Map<String, Object> firstPerson(ReplacementServer server, List<Object> ids) {
        return ids.isEmpty() ? null : person(server, (String) ids.get(0));
    }

    private static Map<String, Object> stat(String label, List<Object> counted, Map<String, Object> action) {
        Map<String, Object> stat = new LinkedHashMap<>(Map.of("count", counted.size(), "label", label));
        stat.put("action", action);
        return stat;
    }
}
