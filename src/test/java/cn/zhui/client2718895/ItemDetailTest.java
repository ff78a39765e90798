package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client2718895.component.MyBorderTextView;
import cn.zhui.client2718895.view.CommodityDetailPageView;
import cn.zhui.client2718895.view.WeShopDetailPageView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CommentItem;
import unnamed.ItemDetailResult;
import unnamed.ListPanel;
import unnamed.PhotoItem;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void close() {
        new ModulePageTest().close();
    }

    /** Signs in (login string, or "" for none) and opens the item's page as a list entry does. */
    static WeShopDetailPageView open(String login, String itemId) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", login).commit();
        ActionItem item = new ActionItem();
        item.actionType = ActionDispatcher.ITEM_DETAIL;
        item.sourceId = itemId;
        BaseActivity screen = ModulePageTest.open(ModulePageTest.show(new Intent()), item);
        return (WeShopDetailPageView) screen.container.getChildAt(0);
    }

    static View text(View root, String text) {
        for (TextView view : ModulePageTest.find(root, TextView.class, new ArrayList<TextView>()))
            if (view.getText().toString().equals(text)) return view;
        throw new AssertionError("no " + text);
    }

    static String shown(TextView view) {
        return view.getText().toString();
    }

    /** The home page that a tap asked for, of a user that the server does not know. */
    static void refusedHomePage(String uid) throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ("No such user: " + uid)
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    /** The title of the action whose screen the page started. */
    static String opened(WeShopDetailPageView view) throws InterruptedException {
        return ((ActionItem) nextStarted(shadowOf(WeShopDetailPageView.getActivity(view))).getSerializableExtra("ActionItem")).title;
    }

    @Test
    public void homePageEntryOpensTheItemWithItsGalleryPagingItself() throws Exception {
        BaseActivity list = ModulePageTest.open(ModulePageTest.show(new Intent()), ActionDispatchTest.page("shopitems"));
        ModulePageTest.first(list.container, ListPanel.class).list.performItemClick(null, 0, 0);
        BaseActivity screen = ModulePageTest.show(nextStarted(shadowOf(list)));
        WeShopDetailPageView view = (WeShopDetailPageView) screen.container.getChildAt(0);
        assertEquals("Oolong tea gift box", shown(screen.titleBar.infoText));
        text(view, "¥52.00");
        assertEquals(3, WeShopDetailPageView.getGallery(view).getCount());
        assertEquals(2, WeShopDetailPageView.getThumbList(view).getCount());
        assertEquals(3, WeShopDetailPageView.getCommentListView(view).getCount());
        waitFor(() -> WeShopDetailPageView.getGallery(view).getSelectedItemPosition() == 1);
    }

    @Test
    public void specTagsSetStockPriceCapAndTheTotalFollowsTheCount() throws Exception {
        WeShopDetailPageView view = open("", "101");
        View panel = WeShopDetailPageView.getSpecPanel(view);
        ((View) text(view, view.getContext().getString(R.string.detail_specs)).getParent()).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        waitFor(() -> !WeShopDetailPageView.isCollapsed(view));
        MyBorderTextView[] first = WeShopDetailPageView.getFirstSpecViews(view), second = WeShopDetailPageView.getSecondSpecViews(view);
        first[1].performClick();
        // 500 g comes only in a tin
        assertTrue(second[0].isEnabled());
        assertFalse(second[1].isEnabled());
        second[0].performClick();
        assertEquals("In stock: 3", shown(WeShopDetailPageView.getStockTextView(view)));
        assertEquals(1012, WeShopDetailPageView.getSkuId(view));
        TextView total = WeShopDetailPageView.getTotalPriceView(view);
        assertEquals("¥98.00", shown(total));
        text(view, "+").performClick();
        assertEquals("¥196.00", shown(total));
        // the count is capped at the stock
        ModulePageTest.first(view, android.widget.EditText.class).setText("9");
        assertEquals(3, WeShopDetailPageView.getCountPicker(view).getValue());
        assertEquals("¥294.00", shown(total));
        // a second tap on the first spec clears it: the base price, no SKU
        first[1].performClick();
        assertEquals(-1, WeShopDetailPageView.getSkuId(view));
        assertEquals("¥156.00", shown(total));
        // the header folds the panel away again
        ((View) text(view, view.getContext().getString(R.string.detail_specs)).getParent()).performClick();
        waitFor(() -> WeShopDetailPageView.isCollapsed(view));
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    @Test
    public void addToCartShowsTheBadgeAndBuyNowOpensTheOrderConfirm() throws Exception {
        WeShopDetailPageView view = open("ann-login", "102");
        View add = text(view, view.getContext().getString(R.string.detail_add_cart));
        // the first tap opens the specs; without a spec the server refuses
        add.performClick();
        waitFor(() -> !WeShopDetailPageView.isCollapsed(view));
        add.performClick();
        waitFor(() -> "Please choose the specs first.".equals(ShadowToast.getTextOfLatestToast()));
        WeShopDetailPageView.getFirstSpecViews(view)[0].performClick();
        add.performClick();
        waitFor(() -> view.getContext().getString(R.string.added_to_cart).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", shown(WeShopDetailPageView.getCartCountView(view)));
        assertEquals(View.VISIBLE, WeShopDetailPageView.getCartCountView(view).getVisibility());
        text(view, "+").performClick();
        text(view, view.getContext().getString(R.string.detail_buy)).performClick();
        Intent confirm = nextStarted(shadowOf(WeShopDetailPageView.getActivity(view)));
        assertEquals("?ItemID=102&SkuID=1021&BuyCount=2", confirm.getStringExtra("ActionParam"));
        assertEquals(2, ((unnamed.OrderResult) confirm.getSerializableExtra("WsOrderInfo")).order.quantity);
        // the badge opens the cart
        WeShopDetailPageView.getCartCountView(view).performClick();
        assertTrue(nextStarted(shadowOf(WeShopDetailPageView.getActivity(view))).hasExtra("ShopCartListInfo"));
        // only one jar was left
        add.performClick();
        waitFor(() -> "Only 1 left in stock.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void favouriteAddsThenRemovesAndTheStripFollows() throws Exception {
        WeShopDetailPageView view = open("demo-login", "101");
        ItemDetailResult.Item item = WeShopDetailPageView.getShopInfo(view).item;
        WeShopDetailPageView.getFavoriteButton(view).performClick();
        waitFor(() -> item.favorited);
        assertEquals(R.drawable.common_morefunction_btn_favorite,
                shadowOf(WeShopDetailPageView.getFavoriteButton(view).getDrawable()).getCreatedFromResId());
        assertEquals(3, WeShopDetailPageView.getThumbList(view).getAdapter().getCount());
        PhotoItem mine = (PhotoItem) WeShopDetailPageView.getThumbList(view).getAdapter().getItem(0);
        assertEquals(7002, mine.userId);
        // a favouriter's picture opens that user's page
        WeShopDetailPageView.getThumbList(view).getAdapter().getView(0, null, null).performClick();
        refusedHomePage("7002");
        WeShopDetailPageView.getFavoriteButton(view).performClick();
        waitFor(() -> !item.favorited);
        assertEquals(2, WeShopDetailPageView.getThumbList(view).getAdapter().getCount());
        assertFalse(WeShopDetailPageView.getShopInfo(open("demo-login", "101")).item.favorited);
    }

    @Test
    public void commentsArePostedAnsweredAndDeletedFromThePage() throws Exception {
        WeShopDetailPageView view = open("ann-login", "102");
        ListView list = WeShopDetailPageView.getCommentListView(view);
        assertEquals(View.VISIBLE, WeShopDetailPageView.getEmptyLayout(view).getVisibility());
        WeShopDetailPageView.getReplyEditText(view).setText("Lovely honey");
        text(view, view.getContext().getString(R.string.detail_send)).performClick();
        waitFor(() -> list.getCount() == 1);
        assertEquals("", WeShopDetailPageView.getReplyEditText(view).getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        CommentItem first = (CommentItem) list.getItemAtPosition(0);
        // a reply starts with the author's name and names the comment answered
        list.getAdapter().getView(0, null, list).findViewById(R.id.reply).performClick();
        assertEquals("@ann:", WeShopDetailPageView.getReplyEditText(view).getText().toString());
        WeShopDetailPageView.getReplyEditText(view).append("thanks");
        text(view, view.getContext().getString(R.string.detail_send)).performClick();
        waitFor(() -> list.getCount() == 2);
        CommentItem reply = (CommentItem) list.getItemAtPosition(0);
        assertEquals("@ann:thanks", reply.content);
        assertEquals(first.commentId, reply.replyToId);
        // one's own comments fade out when deleted, and "no comments" shows once none is left
        for (int left = 1; left >= 0; left--) {
            waitFor(() -> list.getChildCount() > 0);
            list.getChildAt(0).findViewById(R.id.deleteBtn).performClick();
            final int count = left;
            waitFor(() -> {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                return list.getCount() == count;
            });
        }
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, WeShopDetailPageView.getEmptyLayout(view).getVisibility());
        assertEquals(0, WeShopDetailPageView.getShopInfo(open("ann-login", "102")).comments.count);
    }

    @Test
    public void commenterAndFullCommentListOpenTheirScreens() throws Exception {
        WeShopDetailPageView view = open("", "101");
        ListView list = WeShopDetailPageView.getCommentListView(view);
        // no delete for others' comments
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.deleteBtn).getVisibility());
        list.getAdapter().getView(0, null, list).findViewById(R.id.header).performClick();
        refusedHomePage("7001");
        text(view, "All 3 comments").performClick();
        assertEquals("Comments", opened(view));
    }

    @Test
    public void sellerShopLinksTabsAndPicturesOpenTheirScreens() throws Exception {
        WeShopDetailPageView view = open("", "101");
        text(view, "Shop: Zhui Tea House").performClick();
        assertEquals("Zhui Tea House", opened(view));
        text(view, "About the shop").performClick();
        assertEquals("Zhui Tea House", opened(view));
        text(view, "Enter the shop").performClick();
        assertEquals("&shopId=51", ((ActionItem) nextStarted(shadowOf(WeShopDetailPageView.getActivity(view)))
                .getSerializableExtra("ActionItem")).actionParam);
        text(view, "Seller: Lin Wei").performClick();
        assertEquals("&hpUid=501", nextStarted(shadowOf(WeShopDetailPageView.getActivity(view))).getStringExtra("ActionParam"));
        text(view, "The owner's page").performClick();
        refusedHomePage("601");
        String[] links = { "New arrivals", "Offers", "Help" }, screens = { "New arrivals", "Special offers", "Help" };
        for (int i = 0; i < 3; i++) {
            text(view, links[i]).performClick();
            assertEquals(screens[i], opened(view));
        }
        text(view, "Group buy").performClick();
        assertEquals("Group buy", opened(view));
        text(view, "Ask the seller").performClick();
        assertEquals("Ask the seller", opened(view));
        text(view, "Details").performClick();
        assertEquals(View.GONE, ((View) WeShopDetailPageView.getCommentListView(view).getParent()).getVisibility());
        text(view, "Pictures (2)").performClick();
        Intent pictures = nextStarted(shadowOf(WeShopDetailPageView.getActivity(view)));
        assertEquals(200002, ((ActionItem) pictures.getSerializableExtra("ActionItem")).actionType);
        assertEquals("[tea.png, harbour.png]", pictures.getSerializableExtra("Pictures").toString());
        text(view, "Comments").performClick();
        assertEquals(View.VISIBLE, ((View) WeShopDetailPageView.getCommentListView(view).getParent()).getVisibility());
    }

    @Test
    public void refusalsAndMissingSignInShowTheirMessage() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "").commit();
        ActionItem missing = new ActionItem();
        missing.actionType = ActionDispatcher.ITEM_DETAIL;
        missing.sourceId = "999";
        ActionDispatcher.dispatch(ModulePageTest.show(new Intent()), missing, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No such item: 999", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        WeShopDetailPageView view = open("", "101");
        String signIn = view.getContext().getString(R.string.login_required);
        WeShopDetailPageView.getFavoriteButton(view).performClick();
        assertEquals(signIn, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        View buy = text(view, view.getContext().getString(R.string.detail_buy));
        buy.performClick();
        waitFor(() -> !WeShopDetailPageView.isCollapsed(view));
        ShadowLog.reset();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        buy.performClick();
        assertEquals(signIn, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(ShadowLog.getLogsForTag("ActionDispatcher").isEmpty());
        // the server keeps comments to signed-in users and to their authors
        WeShopDetailPageView.getReplyEditText(view).setText("Hello");
        text(view, view.getContext().getString(R.string.detail_send)).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "Please sign in first.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "demo-login").commit();
        assertEquals("You can only delete your own comments.", unnamed.ApiClient.deleteComment(view.getContext(), 2).message);
    }

    /** The HTML form of the item page that ItemID names, as its action opens it. */
    static BaseActivity commodity(String itemId) throws Exception {
        ActionItem item = new ActionItem();
        item.actionType = ActionDispatcher.COMMODITY;
        item.actionParam = "ItemID=" + itemId;
        return ModulePageTest.open(ModulePageTest.show(new Intent()), item);
    }

    @Test
    public void htmlFormLoadsThroughItsTaskAndAFailedLoadOffersRetryOrClose() throws Exception {
        BaseActivity screen = commodity("101");
        WebView web = ModulePageTest.first(screen.container, WebView.class);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<h3>Oolong tea gift box</h3><p>¥52.00</p>"));
        assertEquals("Oolong tea gift box", shown(screen.titleBar.infoText));
        // the menu's refresh loads it again
        CommodityDetailPageView view = (CommodityDetailPageView) screen.container.getChildAt(0);
        screen.getCallback().onAction();
        assertTrue(CommodityDetailPageView.getLoadingDialog(view).isShowing());
        waitFor(() -> !CommodityDetailPageView.getLoadingDialog(view).isShowing());

        commodity("999");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No such item: 999", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        BaseActivity failed = commodity("tea");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE) != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("HTTP 500"));
        AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != error);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(failed::isFinishing);
    }
}
