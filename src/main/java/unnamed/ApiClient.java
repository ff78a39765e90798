package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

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

    /**
     * One page (from 1) of the content that an action opens, laid out for width px: noOptimize 1
     * asks for the original layout, navId names a place in it, refresh "1" a fresh copy.
     */
    public static HtmlPage loadPage(Context context, int zid, int actionId, String sourceId, String param, int page,
            int noOptimize, String navId, String refresh, int width, ActionItem item, boolean noCache) throws Exception {
        return new HtmlPage(HttpClient.request(context, absolute(context, "/content/Page." + UrlBuilder.pageExtension,
                "ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + encode(sourceId) + "&Page=" + page + "&NoOptimize="
                        + noOptimize + "&NavID=" + encode(navId) + "&Refresh=" + refresh + "&Width=" + width + "&" + param),
                item.cacheTime, !noCache, noCache));
    }

    /** One more page of the reposts (or else the comments) of the post that sourceId names. */
    public static PostListResult loadListPage(Context context, String sourceId, int page, boolean reposts) throws Exception {
        return new PostListResult(HttpClient.request(context, absolute(context, "/content/PostList." + UrlBuilder.pageExtension,
                "SourceID=" + encode(sourceId) + "&List=" + (reposts ? "reposts" : "comments") + "&Page=" + page), 0, false, true));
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

    /** The signed-in user's card. */
    public static UserInfoResult loadUserInfo(Context context) throws Exception {
        return new UserInfoResult(HttpClient.request(context, absolute(context, "/weshop/user/WsUserInfo."
                + UrlBuilder.pageExtension, ""), 0, true, false));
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

    /** The web app's splash ad configuration. */
    public static AdConfig loadAdConfig(Context context) throws Exception {
        return new AdConfig(HttpClient.request(context, absolute(context, "/content/WebAppAd." + UrlBuilder.pageExtension, ""),
                0, false, false));
    }

    /** The HTML mode's page, float menu and splash icon. */
    public static HtmlModeConfig loadHtmlMode(Context context) throws Exception {
        return new HtmlModeConfig(HttpClient.request(context, absolute(context, "/content/HtmlMode." + UrlBuilder.pageExtension, ""),
                0, false, false));
    }

    /** One page of a user's home page list: query names the user ("&hpUid=") and the list ("&kid="). */
    public static KidsListResponse fetchKidsList(Context context, String query, int page, int size) throws Exception {
        return new KidsListResponse(HttpClient.request(context, absolute(context, "/weshop/user/WsHomePage."
                + UrlBuilder.pageExtension, query + "&Page=" + page + "&PageSize=" + size), 0, false, false));
    }

    /** The header of a user's home page, from its URL. */
    public static PersonalCenterResponse fetchPersonalCenter(Context context, String url) throws Exception {
        return new PersonalCenterResponse(HttpClient.request(context, absolute(context, url, ""), 0, false, false));
    }

    /** One page of the signed-in user's friend feed, size a page. */
    public static DynamicListResponse loadDynamics(Context context, int page, int size) throws Exception {
        return new DynamicListResponse(HttpClient.request(context, absolute(context, "/weshop/user/WsFriendDynamic."
                + UrlBuilder.pageExtension, "Page=" + page + "&PageSize=" + size), 0, false, false));
    }

    /** Runs an action (zid, actionId, sourceId) with its parameters: a form or an action list comes back. */
    public static ActionResult execute(Context context, int zid, int actionId, String sourceId, String param, ActionItem item,
            boolean useCache) throws Exception {
        return new ActionResult(HttpClient.request(context, absolute(context, UrlBuilder.getBaseUrl(context, item.host)
                + "/action/Action." + UrlBuilder.pageExtension, "ZID=" + zid + "&ActionID=" + actionId + "&SourceID="
                + encode(sourceId) + param), item.cacheTime, useCache, false));
    }

    /** One page of the user's orders, pageSize a page. */
    public static OrderListResult loadOrders(Context context, String userId, int pageSize, int page) throws Exception {
        return new OrderListResult(HttpClient.request(context, absolute(context, "/weshop/order/WsMyOrderList." + UrlBuilder.pageExtension,
                "UID=" + encode(userId) + "&PageSize=" + pageSize + "&Page=" + page), 0, true, false));
    }

    /** One page of the comments that actionParam names (an item's, or a review's replies). */
    public static CommentListResponse fetchCommentList(Context context, String actionParam, int page, int pageSize)
            throws Exception {
        return new CommentListResponse(HttpClient.request(context, absolute(context, "/weshop/comment/WsCommentList."
                + UrlBuilder.pageExtension, actionParam + "&Page=" + page + "&PageSize=" + pageSize), 0, false, false));
    }

    /** One page of the reviews of the item that actionParam names. */
    public static CommentListResponse fetchReviewList(Context context, String actionParam, int page, int pageSize)
            throws Exception {
        return new CommentListResponse(HttpClient.request(context, absolute(context, "/weshop/comment/WsReviewList."
                + UrlBuilder.pageExtension, actionParam + "&Page=" + page + "&PageSize=" + pageSize), 0, false, false));
    }

    /** The signed-in user's receiver addresses. */
    public static ReceiverInfo fetchReceiverInfo(Context context) throws Exception {
        return new ReceiverInfo(HttpClient.request(context, absolute(context, "/weshop/user/WsReceiverList."
                + UrlBuilder.pageExtension, ""), 0, false, false));
    }

    /** The signed-in user's cart. */
    public static ShopCartResult getShopCartList(Context context) throws Exception {
        return new ShopCartResult(HttpClient.request(context, absolute(context, "/weshop/order/WsShopCartList."
                + UrlBuilder.pageExtension, ""), 0, false, false));
    }

    /** The prices of an order being confirmed, for a quantity and a receiver. */
    public static PriceResult requestPrice(Context context, String orderId, int quantity, int receiverId, String channel)
            throws Exception {
        return new PriceResult(HttpClient.request(context, absolute(context, "/weshop/order/WsOrderPrice."
                + UrlBuilder.pageExtension, "OrderID=" + encode(orderId) + "&Quantity=" + quantity + "&ReceiverID="
                + receiverId + "&Channel=" + encode(channel)), 0, false, false));
    }

    /** Places the order being confirmed. */
    public static SubmitResult submitOrder(Context context, String orderId, int quantity, int receiverId, String channel)
            throws Exception {
        return new SubmitResult(HttpClient.request(context, absolute(context, "/weshop/order/WsOrderSubmit."
                + UrlBuilder.pageExtension, "OrderID=" + encode(orderId) + "&Quantity=" + quantity + "&ReceiverID="
                + receiverId + "&Channel=" + encode(channel)), 0, false, false));
    }

    /** What paying the orders tids ("1,2") takes. */
    public static PayInfo getPayInfo(Context context, String tids) throws Exception {
        return new PayInfo(HttpClient.request(context, absolute(context, "/weshop/order/WsOrderPayInfo."
                + UrlBuilder.pageExtension, "TIDs=" + encode(tids)), 0, false, false));
    }

    /** A message dialog that only closes. */
    public static void showDialog(android.app.Activity activity, String title, String message, int icon) {
        new android.app.AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
                .setPositiveButton(cn.zhui.client2718895.R.string.ok, null).show();
    }

    /** Saves the changes of one of the user's addresses (region, street, person, default flag). */
    public static ResponseResult updateReceiverAddress(Context context, ReceiverAddress address) throws Exception {
        return new ResponseResult(new JSONObject(HttpClient.request(context, absolute(context, "/weshop/user/WsReceiverModify."
                + UrlBuilder.pageExtension, "ID=" + address.id + "&Province=" + address.provinceId + "&City=" + address.cityId
                + "&District=" + address.districtId + "&postCode=" + encode(address.postCode) + "&address="
                + encode(address.address) + "&receiverName=" + encode(address.receiverName) + "&mobileNumber="
                + encode(address.mobileNumber) + "&IsDefault=" + address.isDefault), 0, false, false)).optJSONObject("StatusInfo"));
    }

    /** The regions under the region parentId (0: the provinces). */
    public static AddressEntry getCityList(Context context, int parentId) throws Exception {
        return new AddressEntry(HttpClient.request(context, absolute(context, "/weshop/user/WsCityList."
                + UrlBuilder.pageExtension, "ParentID=" + parentId), 0, true, false));
    }

    /** Removes the signed-in user's favourite of an item (group groupId). */
    public static FavoriteResult removeFavorite(Context context, long itemId, long groupId) throws Exception {
        return new FavoriteResult(HttpClient.request(context, absolute(context, "/weshop/item/WsUserFavDel."
                + UrlBuilder.pageExtension, "ItemId=" + itemId + "&gid=" + groupId), 0, true, false));
    }

    /**
     * Posts a comment on item id, to the user toUserId, with uploaded picture ids and a query; a
     * reply names the comment answered (replyCommentId) and the one that comment answers.
     */
    public static CommentResult submitComment(Context context, long id, String text, long replyToId,
            long replyCommentId, long toUserId, String picIds, String query) throws Exception {
        return new CommentResult(HttpClient.request(context, absolute(context, "/weshop/item/WsCommentAdd."
                + UrlBuilder.pageExtension, "ItemID=" + id + "&Content=" + encode(text) + "&ReplyID=" + replyToId
                + "&ReplyCommentID=" + replyCommentId + "&ToUID=" + toUserId + "&PicIds=" + encode(picIds)
                + (query.length() > 0 ? "&" + query : "")), 0, true, false));
    }

    /** Deletes one of the signed-in user's comments. */
    public static ResponseResult deleteComment(Context context, long commentId) throws Exception {
        return new ResponseResult(new org.json.JSONObject(HttpClient.request(context, absolute(context,
                "/weshop/item/WsCommentDel." + UrlBuilder.pageExtension, "CommentID=" + commentId), 0, true, false))
                .optJSONObject("StatusInfo"));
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
     * action group n; the server's Jump pages (Url, NavID) reload the content; other URLs load in
     * the page. "actionitems:n" opens the server's action group n.
     */
    public static UrlResult parseUrl(Context context, String url) {
        UrlResult result = new UrlResult();
        int colon = url.indexOf(':');
        String scheme = colon < 0 ? "" : url.substring(0, colon);
        if (scheme.equals("action")) result.type = UrlType.ACTION;
        else if (scheme.equals("actiongroup")) result.type = UrlType.ACTIONGROUP;
        else if (scheme.equals("actionitems")) new ActionGroupTask(context, url.substring(colon + 1)).execute();
        else if (url.startsWith(UrlBuilder.getBaseUrl(context, "")) && url.contains("Jump.aspx?")) {
            java.util.Map<String, String> query = new java.util.HashMap<String, String>();
            for (String pair : url.substring(url.indexOf('?') + 1).split("&"))
                if (pair.indexOf('=') > 0) query.put(pair.substring(0, pair.indexOf('=')), android.net.Uri.decode(pair.substring(pair.indexOf('=') + 1)));
            result.jump = true;
            result.url = query.containsKey("Url") ? query.get("Url") : "";
            result.navId = query.containsKey("NavID") ? query.get("NavID") : "";
        } else result.orgUrl = true;
        if (result.type != UrlType.URL) result.value = url.substring(colon + 1);
        return result;
    }

    /** The actions of the server's action group id. */
    public static ActionGroup loadActionGroup(Context context, String id) throws Exception {
        return JsonFields.fill(new ActionGroup(), HttpClient.request(context, absolute(context,
                "/content/ActionItems." + UrlBuilder.pageExtension, "GroupID=" + encode(id)), 0, true, false));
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
