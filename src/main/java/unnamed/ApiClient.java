package unnamed;

import android.content.Context;
import android.util.Log;

import java.net.URLEncoder;
import java.util.Map;
import java.util.WeakHashMap;

/** The server's calls, each building its URL with UrlBuilder and parsing the reply. */
public final class ApiClient {
    private ApiClient() {}

    // the last list request of each screen, which fetchResult repeats
    private static final Map<Context, String> lastLists = new WeakHashMap<Context, String>();

    /** The URL of a picture (a full URL, or an id or path on the server), sized w x h (0 = any). */
    public static String getImageUrl(Context context, String image, int w, int h) {
        if (image == null || image.length() == 0) return "";
        return UrlBuilder.getBaseUrl(context, "") + "/utility/Image." + UrlBuilder.pageExtension + "?src="
                + encode(image) + "&w=" + w + "&h=" + h;
    }

    public static String getImageUrl(Context context, String image, int w) {
        return getImageUrl(context, image, w, 0);
    }

    /** GET of a page URL (absolute, or a path on the server) with the action's parameters. */
    public static ModulePage requestPage(Context context, String url, String param) throws Exception {
        return new ModulePage(HttpClient.request(context, absolute(context, url, param), 0, true, false));
    }

    /** Adds the screen of an action to the user's favourites. */
    public static ResponseWrapper addFavorite(Context context, ActionItem item, String title) throws Exception {
        return new ResponseWrapper(HttpClient.request(context, absolute(context, "/action/FavoriteAdd." + UrlBuilder.pageExtension,
                "ZID=" + item.zid + "&ActionID=" + item.actionId + "&SourceID=" + encode(item.sourceId) + "&Url="
                        + encode(item.url) + "&Title=" + encode(title)), 0, true, false));
    }

    /** One page of the messages exchanged with the user that actionParam names ("&toUID="). */
    public static MessageResult getMessageHistory(Context context, String actionParam, int size, int page) throws Exception {
        return new MessageResult(HttpClient.request(context, absolute(context, "/weshop/message/WsMessageHistory."
                + UrlBuilder.pageExtension, actionParam + "&PageSize=" + size + "&Page=" + page), 0, true, false));
    }

    /** Sends a message to the user that actionParam names; the reply holds the stored message. */
    public static MessageResult sendMessage(Context context, String actionParam, String content) throws Exception {
        return new MessageResult(HttpClient.request(context, absolute(context, "/weshop/message/WsMessageSend."
                + UrlBuilder.pageExtension, actionParam + "&Content=" + encode(content)), 0, false, false));
    }

    /** One page of the latest message of each conversation, size a page. */
    public static LastMessageResult getLastMessages(Context context, int size, int page) throws Exception {
        return new LastMessageResult(HttpClient.request(context, absolute(context, "/weshop/message/WsMessageLast."
                + UrlBuilder.pageExtension, "PageSize=" + size + "&Page=" + page), 0, false, false));
    }

    /** The shipping steps of the order that actionParam names ("&OID="). */
    public static LogisticResult getLogistic(Context context, String actionParam) throws Exception {
        return new LogisticResult(HttpClient.request(context, absolute(context, "/weshop/order/WsOrderLogistic."
                + UrlBuilder.pageExtension, actionParam), 0, false, false));
    }

    /** One page of the user's orders, pageSize a page. */
    public static OrderListResult loadOrders(Context context, String userId, int pageSize, int page) throws Exception {
        return new OrderListResult(HttpClient.request(context, absolute(context, "/weshop/order/WsMyOrderList." + UrlBuilder.pageExtension,
                "UID=" + encode(userId) + "&PageSize=" + pageSize + "&Page=" + page), 0, true, false));
    }

    /**
     * One page of the list that the action item asks for (its url, param and group, then suffix), with
     * pageSize rows a page; useCache says whether a cached reply may answer.
     */
    public static QueryResult loadList(Context context, ActionItem query, String suffix, int page, int pageSize,
            boolean useCache) throws Exception {
        String group = query.groupId.length() > 0 ? "&GroupID=" + encode(query.groupId) : "";
        String url = absolute(context, query.url, query.actionParam + group + suffix + "&Page=" + page + "&PageSize=" + pageSize);
        synchronized (lastLists) {
            lastLists.put(context, url);
        }
        return new QueryResult(HttpClient.request(context, url, query.cacheTime, useCache, false));
    }

    /** The last list page that this screen loaded, fetched again. */
    public static QueryResult fetchResult(Context context) throws Exception {
        String url;
        synchronized (lastLists) {
            url = lastLists.get(context);
        }
        return new QueryResult(HttpClient.request(context, url, 0, false, false));
    }

    static String absolute(Context context, String url, String param) {
        String full = url.startsWith("http") ? url : UrlBuilder.getBaseUrl(context, "") + url;
        if (full.indexOf('?') < 0) full += "?";
        return full + (param == null || param.length() == 0 || param.startsWith("&") ? "" : "&")
                + (param == null ? "" : param) + UrlBuilder.getCommonParams(context);
    }

    static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Classifies a URL met in a web page: "action:n" is the page's action n, "actiongroup:n" its
     * action group n; other URLs load in the page ("actionitems:n" names a group the page lacks).
     */
    public static UrlResult parseUrl(Context context, String url) {
        UrlResult result = new UrlResult();
        int colon = url.indexOf(':');
        String scheme = colon < 0 ? "" : url.substring(0, colon);
        if (scheme.equals("action")) result.type = UrlType.ACTION;
        else if (scheme.equals("actiongroup")) result.type = UrlType.ACTIONGROUP;
        else result.orgUrl = !scheme.equals("actionitems");
        if (result.type != UrlType.URL) result.value = url.substring(colon + 1);
        return result;
    }

    public static void log(String message) {
        Log.d("ZhuiDebug", String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
