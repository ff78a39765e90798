package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.HtmlModeActivity;
import cn.zhui.client2718895.PhoneGap;
import cn.zhui.client2718895.ChangePasswordActivity;
import cn.zhui.client2718895.ChangeUsernameActivity;
import cn.zhui.client2718895.ImageViewerActivity;
import cn.zhui.client2718895.MediaPlayerActivity;
import cn.zhui.client2718895.OptionListActivity;
import cn.zhui.client2718895.LoginActivity;
import cn.zhui.client2718895.ManageAccountActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.RegActivity;
import cn.zhui.client2718895.UserInfoActivity;
import cn.zhui.client2718895.component.LayoutRelative;
import cn.zhui.client2718895.view.WeShopMyOrderView;
import cn.zhui.client2718895.view.WeShopFinishView;
import cn.zhui.client2718895.view.CListView;
import cn.zhui.client2718895.view.CListMapView;
import cn.zhui.client2718895.view.WeShopFriendDynamicView;
import cn.zhui.client2718895.view.CShakeView;
import cn.zhui.client2718895.view.CommodityDetailPageView;
import cn.zhui.client2718895.view.InnerWebView;

/**
 * Runs an action: routes its kind (ActionItem.actionType) to the loader task that opens its
 * screen. The kinds below are the ones the server sends for routes the client code leaves open.
 */
public final class ActionDispatcher {
    /** A content page (ContentLoadTask, ContentShowView; ActionItem.sourceId names it). */
    public static final int CONTENT = 0;
    /** A content page in a window without the toolbar. */
    public static final int CONTENT_NO_TOOLBAR = 1;
    /** A module page (LoadPageTask, ActionItem.url). */
    public static final int MODULE_PAGE = 20;
    /** A plain link (ActionItem(ActionLink)). */
    public static final int LINK = 21;
    /** The order-finished screen (WeShopFinishView; actionParam "&toUID=" names the seller). */
    public static final int ORDER_FINISH = 200003;
    /** The messages with a user (MessageDetailLoadTask; actionParam "&toUID=" names the user). */
    public static final int MESSAGE_HISTORY = 240;
    /** The latest message of each conversation (LastMessageLoadTask). */
    public static final int LAST_MESSAGES = 241;
    /** An order's shipping steps (LogisticTask; actionParam "&OID=" names the order). */
    public static final int LOGISTICS = 285;
    /** The shake screen (CShakeView), drawing from the action's list (url and actionParam). */
    public static final int SHAKE = 310;
    /** A user's home page (HomePageLoadTask; actionParam "&hpUid=" names the user). */
    public static final int HOME_PAGE = 200009;
    /** The signed-in user's friend feed (WeShopFriendDynamicView). */
    public static final int FRIEND_FEED = 330;
    /** A server action: its form or action list (ActionLoadTask, ActionView). */
    public static final int ACTION_FORM = 350;
    /** The user's orders (WeShopMyOrderView). */
    public static final int MY_ORDERS = 280;
    /** A paged server list (CListView) that loads again when a screen opened from it returns. */
    public static final int LIST = 261;
    /** A post with its reposts and comments (ContentLoadTask, WeiboDetailPageView). */
    public static final int POST_DETAIL = 3;
    /** A person's page (ContentLoadTask, PersonDetailPageView). */
    public static final int PERSON_DETAIL = 301;
    /** A picture in the picture viewer (ActionItem.sourceId: a picture id or URL). */
    public static final int IMAGE_VIEWER = 40;
    /** The list screens: post/feed rows (CListFullView), square cells under labels (CListGridView),
     * cells with text (CListGridImgTxtView), thumbnails over folders (CListGalleryView). */
    public static final int FEED_LIST = 271;
    public static final int GRID_LIST = 272;
    public static final int GRID_TEXT_LIST = 273;
    public static final int GALLERY_LIST = 274;
    /** The comments of an item ("&itemid=") or the replies to a review ("&ReviewID="). */
    public static final int COMMENT_LIST = 221;
    /** The reviews of an item ("&itemid="). */
    public static final int REVIEW_LIST = 222;
    /** The evaluation form of an order ("&itemid=&OID="); isComment posts it as a review. */
    public static final int EVALUATION = 282;
    /** A shop's home with its search (ShopHomeLoadTask; actionParam "&shopId=" names the shop). */
    public static final int SHOP_HOME = 200010;
    /** The signed-in user's card (ActionLaunchTask). */
    public static final int USER_INFO = 200011;
    /** The cart (ShopCartTask). */
    public static final int CART = 250;
    /** Buy now: the order confirmation of an item (OrderSubmitTask; actionParam "?ItemID=&SkuID=&BuyCount="). */
    public static final int BUY = 230;
    /** Pay an order (WeShopPayTask; actionParam "&TID=" names the order). */
    public static final int PAY = 286;
    /** The user's receiver addresses (ReceiverAddressLoadTask; "ReceiverInfo": ReceiverInfo). */
    public static final int ADDRESS_BOOK = 210;
    /** The form that adds a receiver address ("IsModify" false, "IsFirst": the first address). */
    public static final int ADDRESS_ADD = 211;
    /** The form that modifies the address in "ReceiverInfo" ("IsModify" true). */
    public static final int ADDRESS_MODIFY = 213;
    /** One receiver address ("ReceiverInfo": ReceiverAddress). */
    public static final int ADDRESS_DETAIL = 200004;
    /** The region picker ("cityListInfo": AddressEntry, "level", "preCity": the regions chosen). */
    public static final int REGION_PICKER = 200005;
    /** A shop item's page (ItemDetailLoadTask; ActionItem.sourceId: the item id). */
    public static final int ITEM_DETAIL = 290;
    /** The media player (MediaPlayerActivity; ActionItem.url: the media's address). */
    public static final int MEDIA_PLAYER = 2410;
    /** The account screens, in the order of ACCOUNT_SCREENS: sign in, register, manage account, ... */
    public static final int LOGIN = 2201;
    public static final int REGISTER = 2202;
    public static final int MANAGE_ACCOUNT = 2203;
    public static final int CHANGE_USER_NAME = 2204;
    public static final int CHANGE_PASSWORD = 2205;
    public static final int ACCOUNT_INFO = 2206;
    private static final Class<?>[] ACCOUNT_SCREENS = { LoginActivity.class, RegActivity.class,
            ManageAccountActivity.class, ChangeUsernameActivity.class, ChangePasswordActivity.class, UserInfoActivity.class };
    /** The HTML form of an item's page (CommodityDetailPageView, which loads it; actionParam "ItemID="). */
    public static final int COMMODITY = 2;
    /** A web app (PhoneGap, loading the action's url) after its splash ad. */
    public static final int WEB_APP = 7801;
    /** The HTML mode (HtmlModeActivity), its page from the server. */
    public static final int HTML_MODE = 7802;
    /** The options menu (OptionListActivity): settings, update check, account, sign out. */
    public static final int OPTIONS = 7100;

    /** A list's rows on a map (CListMapView; the action's url and actionParam name the list). */
    public static final int MAP_LIST = 200160;

    private ActionDispatcher() {}

    public static void dispatch(Context context, ActionItem item, InnerItem inner) {
        dispatch(context, item, inner, null, null);
    }

    /**
     * With a container the loaded view is embedded into it (mode -1); from an activity the screen
     * is opened for result 60234 (mode 1); otherwise it is started (mode 0).
     */
    public static void dispatch(Context context, ActionItem item, InnerItem inner, LayoutRelative container,
            RelativeLayout.LayoutParams params) {
        if (item == null) return;
        int mode = container != null ? -1 : context instanceof Activity ? 1 : 0;
        switch (item.actionType) {
        case MODULE_PAGE:
            new LoadPageTask(context, item, "", mode, inner, container, params).execute();
            break;
        case ORDER_FINISH:
            if (container != null) {
                WeShopFinishView view = new WeShopFinishView(context);
                view.setLayoutParams(params);
                view.setData((BaseActivity) context, item, true);
                container.addView(view);
                break;
            }
            start(context, new Intent(context, BaseActivity.class).putExtra("buyok", true).putExtra("ActionItem", item), mode);
            break;
        case MESSAGE_HISTORY:
            new MessageDetailLoadTask(context, item, mode, inner, container, params).execute();
            break;
        case LAST_MESSAGES:
            new LastMessageLoadTask(context, item, mode, inner, container, params).execute();
            break;
        case LOGISTICS:
            new LogisticTask(context, item, mode, inner, container, params).execute();
            break;
        case HOME_PAGE:
            new HomePageLoadTask(context, item, mode, inner, container, params).execute();
            break;
        case FRIEND_FEED:
            WeShopFriendDynamicView.open(context, item, mode, inner, container, params);
            break;
        case ACTION_FORM:
            new ActionLoadTask(context, item, "", 0, mode, inner, container, params).execute();
            break;
        case MY_ORDERS:
            open(context, item, inner, mode, container, params);
            break;
        case SHAKE:
            CShakeView.open(context, item, mode, inner, container, params);
            break;
        case ADDRESS_BOOK:
            new ReceiverAddressLoadTask(context, item, mode, inner, container, params).execute();
            break;
        case ADDRESS_ADD:
            start(context, new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("IsModify", false), mode);
            break;
        case LIST:
            CListView.open(context, item, mode, inner, container, params);
            break;
        case FEED_LIST:
        case GRID_LIST:
        case GRID_TEXT_LIST:
        case GALLERY_LIST:
            if (mode < 0) {
                View view = BaseActivity.createListView((BaseActivity) context, item);
                view.setLayoutParams(params);
                container.addView(view);
            } else {
                start(context, new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", inner), mode);
            }
            break;
        case MAP_LIST:
            CListMapView.open(context, item, mode, inner, container, params);
            break;
        case CONTENT:
        case CONTENT_NO_TOOLBAR:
        case POST_DETAIL:
        case PERSON_DETAIL:
            new ContentLoadTask(context, item, "", mode, inner, container, params).execute();
            break;
        case IMAGE_VIEWER:
            context.startActivity(new Intent(context, ImageViewerActivity.class).putExtra("SourceID", item.sourceId));
            break;
        case MEDIA_PLAYER:
            context.startActivity(new Intent(context, MediaPlayerActivity.class).putExtra("url", item.url));
            break;
        case COMMENT_LIST:
        case REVIEW_LIST:
            new CommentLoadTask2(context, item, mode, inner, container, params).execute();
            break;
        case EVALUATION:
            start(context, new Intent(context, BaseActivity.class).putExtra("ActionItem", item), mode);
            break;
        case SHOP_HOME:
            new ShopHomeLoadTask(context, item, mode, inner, container, params).execute();
            break;
        case USER_INFO:
            new ActionLaunchTask(context, item, item.actionParam, mode, inner, container, params).execute();
            break;
        case CART:
            new ShopCartTask(context, item, mode, inner, container, params).execute();
            break;
        case BUY:
            new OrderSubmitTask(context, item, mode, inner, container, params).execute();
            break;
        case PAY:
            new WeShopPayTask(context, item).execute();
            break;
        case ITEM_DETAIL:
            new ItemDetailLoadTask(context, item, mode, inner, container, params).execute();
            break;
        case COMMODITY:
            if (mode >= 0) {
                start(context, new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", inner), mode);
                break;
            }
            CommodityDetailPageView page = new CommodityDetailPageView(context);
            page.setLayoutParams(params);
            page.init((BaseActivity) context, item, null);
            container.addView(page);
            break;
        case WEB_APP:
            start(context, new Intent(context, PhoneGap.class).putExtra("url", item.url), mode);
            break;
        case HTML_MODE:
            start(context, new Intent(context, HtmlModeActivity.class), mode);
            break;
        case OPTIONS:
            start(context, new Intent(context, OptionListActivity.class).putExtra("isExtends", true), mode);
            break;
        case LINK:
            // a link to a module page (a search result) opens as one
            if (item.url.indexOf("/content/ModulePage.") >= 0)
                new LoadPageTask(context, item, "", mode, inner, container, params).execute();
            else
                openWeb(context, item, inner, mode, container, params);
            break;
        case LOGIN:
        case REGISTER:
        case MANAGE_ACCOUNT:
        case CHANGE_USER_NAME:
        case CHANGE_PASSWORD:
        case ACCOUNT_INFO:
            start(context, new Intent(context, ACCOUNT_SCREENS[item.actionType - LOGIN]).putExtra("isExtends", true), mode);
            break;
        default:
            ApiClient.log("ActionDispatcher", "no route for kind " + item.actionType + " " + item.actionParam);
            Toast.makeText(context, R.string.action_unsupported, Toast.LENGTH_SHORT).show();
        }
    }

    /** A screen that loads its own data: BaseActivity picks its view by the kind, or it is embedded. */
    private static void open(Context context, ActionItem item, InnerItem inner, int mode, LayoutRelative container,
            RelativeLayout.LayoutParams params) {
        if (mode < 0) {
            WeShopMyOrderView view = new WeShopMyOrderView(context);
            view.setLayoutParams(params);
            view.setData((BaseActivity) context, inner);
            container.addView(view);
            return;
        }
        start(context, new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", inner), mode);
    }

    /** A link in the in-app browser: in a new screen, or embedded. */
    private static void openWeb(Context context, ActionItem item, InnerItem inner, int mode, LayoutRelative container,
            RelativeLayout.LayoutParams params) {
        if (mode >= 0) {
            start(context, new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", inner), mode);
            return;
        }
        InnerWebView view = new InnerWebView(context);
        view.setLayoutParams(params);
        view.bind((BaseActivity) context, item);
        container.addView(view);
    }

    /** Starts a screen: for result 60234 in mode 1, else plainly. */
    public static void start(Context context, Intent intent, int mode) {
        if (mode == 1) ((Activity) context).startActivityForResult(intent, 60234);
        else context.startActivity(intent);
    }

    /** Shows a server message: a plain dialog, or the message screen when it offers actions. */
    public static void showMessage(Activity activity, String message, ResponseResult status) {
        activity.runOnUiThread(new ResultDialogTask(status, activity, message));
    }
}
