/*
 * Robolectric tests for an item's detail page and its HTML form, run against a local test server.
 * Each page is opened the way a list entry opens it: a login string is first written to the
 * "login" preferences, and then an action item whose actionParam carries the ItemID is dispatched.
 * The tests then reach into the page through WeShopDetailPageView's static accessors to check the
 * spec tags and prices, the cart, favourites, comments and the links to other screens. Every
 * request goes to the server asynchronously, so results are awaited with waitFor rather than
 * asserted at once. After each test the screens opened through ModulePageTest are closed.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static cn.zhui.client2718895.view.WeShopDetailPageView.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
        // Runs ModulePageTest's close step after every test; the gallery test also calls it
        // mid-test to check that closing stops the page's paging thread.
        new ModulePageTest().close();
    }

    /** Signs in (login string, or "" for none) and opens the item's page as a list entry does. */
    static WeShopDetailPageView open(String login, String itemId) throws Exception {
        // commit() writes the preference synchronously, so the page opened next already reads the
        // new sign-in; an empty string means signed out.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", login).commit();
        BaseActivity screen = ModulePageTest.open(ModulePageTest.show(new Intent()), item(ActionDispatcher.ITEM_DETAIL, itemId));
        // The detail view is the first child of the screen's container; a different page type
        // would make this cast fail.
        return (WeShopDetailPageView) screen.container.getChildAt(0);
    }

    /** An item's page (kind ITEM_DETAIL) or its HTML form (COMMODITY), as a list entry names it. */
    static ActionItem item(int kind, String itemId) {
        ActionItem item = new ActionItem();
        item.actionType = kind;
        item.sourceId = itemId;
        // The page's request reads its ItemID from actionParam, while sourceId carries the same id
        // on its own.
        item.actionParam = "ItemID=" + itemId;
        return item;
    }

    static String message() {
        // Reads the message of the newest alert dialog; callers first wait until one exists,
        // because this throws if there is none.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static View text(View root, String text) {
        for (TextView view : ModulePageTest.find(root, TextView.class, new ArrayList<TextView>()))
            if (view.getText().toString().equals(text)) return view;
        // The text must match exactly and the first match in ModulePageTest.find's order wins; an
        // AssertionError names any text that was not found.
        throw new AssertionError("no " + text);
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String shown(TextView view) {
        return view.getText().toString();
    }

    /** The home page that a tap asked for, of a user that the server does not know. */
    /** The user's home page opened (its screen starts once the server answers for that user). */
    static void homePage(WeShopDetailPageView view, String uid) throws InterruptedException {
        // The home page is identified only by the ActionParam extra of the next started intent;
        // the screen itself is not built here.
        assertEquals("&hpUid=" + uid, nextStarted(shadowOf(getActivity(view))).getStringExtra("ActionParam"));
    }

    /** The title of the action whose screen the page started. */
    static String opened(WeShopDetailPageView view) throws InterruptedException {
        // Checks which screen opened by the title of the ActionItem extra carried by the started
        // intent.
        return ((ActionItem) nextStarted(shadowOf(getActivity(view))).getSerializableExtra("ActionItem")).title;
    }

    @Test
    public void homePageEntryOpensTheItemWithItsGalleryPagingItself() throws Exception {
        // Takes a snapshot of the AutoScrollRunnable threads that already exist, so that only
        // threads started by this page are counted later.
        Set<Thread> before = ModulePageTest.running("AutoScrollRunnable", new HashSet<Thread>());
        BaseActivity list = ModulePageTest.open(ModulePageTest.show(new Intent()), ActionDispatchTest.page("shopitems"));
        // A click at position 0 of the shopitems list opens the first entry the same way a user
        // tap does.
        ModulePageTest.first(list.container, ListPanel.class).list.performItemClick(null, 0, 0);
        BaseActivity screen = ModulePageTest.show(nextStarted(shadowOf(list)));
        WeShopDetailPageView view = (WeShopDetailPageView) screen.container.getChildAt(0);
        assertEquals("Oolong tea gift box", shown(screen.titleBar.infoText));
        text(view, "¥52.00");
        assertEquals(3, getGallery(view).getCount());
        assertEquals(2, getThumbList(view).getCount());
        assertEquals(3, getCommentListView(view).getCount());
        // The gallery starts at position 0 and advances by itself; reaching position 1 shows that
        // paging runs.
        waitFor(() -> getGallery(view).getSelectedItemPosition() == 1);
        // closed, the page stops its gallery
        Set<Thread> paging = ModulePageTest.running("AutoScrollRunnable", before);
        // Exactly one new paging thread belongs to this page.
        assertEquals(1, paging.size());
        close();
        // After close, every thread in that set must end; one that kept running would make waitFor
        // time out.
        waitFor(() -> paging.stream().noneMatch(Thread::isAlive));
    }

    @Test
    public void specTagsSetStockPriceCapAndTheTotalFollowsTheCount() throws Exception {
        WeShopDetailPageView view = open("", "101");
        View panel = getSpecPanel(view);
        ((View) text(view, string(R.string.detail_specs)).getParent()).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel unfolds over time, so the test waits for it before tapping any tags.
        waitFor(() -> !isCollapsed(view));
        MyBorderTextView[] first = getFirstSpecViews(view), second = getSecondSpecViews(view);
        first[1].performClick();
        // 500 g comes only in a tin
        assertTrue(second[0].isEnabled());
        assertFalse(second[1].isEnabled());
        second[0].performClick();
        assertEquals("In stock: 3", shown(getStockTextView(view)));
        // Choosing one tag from each row resolves to a single SKU, whose stock and id are shown.
        assertEquals(1012, getSkuId(view));
        TextView total = getTotalPriceView(view);
        // At a count of 1 the total is the SKU price of ¥98.00; after "+" the count is 2, so 2 ×
        // 98 = ¥196.00.
        assertEquals("¥98.00", shown(total));
        text(view, "+").performClick();
        assertEquals("¥196.00", shown(total));
        // the count is capped at the stock
        ModulePageTest.first(view, android.widget.EditText.class).setText("9");
        // Typing 9 exceeds the stock of 3, so the picker clamps the count to 3.
        assertEquals(3, getCountPicker(view).getValue());
        // a long pasted number too
        ModulePageTest.first(view, android.widget.EditText.class).append("12345678901");
        // Appending digits makes the text "312345678901", which is too large for an int; the count
        // still stays at the cap of 3.
        assertEquals(3, getCountPicker(view).getValue());
        // 3 × ¥98.00 = ¥294.00.
        assertEquals("¥294.00", shown(total));
        // a second tap on the first spec clears it: the base price, no SKU
        first[1].performClick();
        assertEquals(-1, getSkuId(view));
        // With no SKU the item's base price of ¥52.00 applies, and 3 × 52 = ¥156.00 because the
        // count keeps its value of 3.
        assertEquals("¥156.00", shown(total));
        // the header folds the panel away again
        ((View) text(view, string(R.string.detail_specs)).getParent()).performClick();
        waitFor(() -> isCollapsed(view));
        // Once the fold has finished the panel is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    @Test
    public void addToCartShowsTheBadgeAndBuyNowOpensTheOrderConfirm() throws Exception {
        WeShopDetailPageView view = open("ann-login", "102");
        View add = text(view, string(R.string.detail_add_cart));
        // the first tap opens the specs; without a spec the server refuses
        add.performClick();
        waitFor(() -> !isCollapsed(view));
        // The second tap comes after the panel has opened, so the request reaches the server,
        // which refuses it because no spec is chosen.
        add.performClick();
        waitFor(() -> "Please choose the specs first.".equals(ShadowToast.getTextOfLatestToast()));
        getFirstSpecViews(view)[0].performClick();
        add.performClick();
        waitFor(() -> string(R.string.added_to_cart).equals(ShadowToast.getTextOfLatestToast()));
        // The cart badge shows how many items the server holds in the cart and only becomes
        // visible once there is at least one.
        assertEquals("1", shown(getCartCountView(view)));
        assertEquals(View.VISIBLE, getCartCountView(view).getVisibility());
        text(view, "+").performClick();
        text(view, string(R.string.detail_buy)).performClick();
        Intent confirm = nextStarted(shadowOf(getActivity(view)));
        // The count was raised to 2 with "+", and the chosen spec resolved to SKU 1021; both reach
        // the order-confirm screen in ActionParam.
        assertEquals("?ItemID=102&SkuID=1021&BuyCount=2", confirm.getStringExtra("ActionParam"));
        assertEquals(0, OrderConfirmTest.noHistory(confirm));
        // The order details travel as a serialized OrderResult whose quantity equals the count on
        // the page.
        assertEquals(2, ((unnamed.OrderResult) confirm.getSerializableExtra("WsOrderInfo")).order.quantity);
        // the badge opens the cart
        getCartCountView(view).performClick();
        Intent cart = nextStarted(shadowOf(getActivity(view)));
        assertTrue(cart.hasExtra("ShopCartListInfo"));
        // OrderConfirmTest.noHistory gives 0 for the cart intent as it did for the order-confirm
        // intent.
        assertEquals(0, OrderConfirmTest.noHistory(cart));
        // only one jar was left
        add.performClick();
        waitFor(() -> "Only 1 left in stock.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void favouriteAddsThenRemovesAndTheStripFollows() throws Exception {
        WeShopDetailPageView view = open("demo-login", "101");
        ItemDetailResult.Item item = getShopInfo(view).item;
        getFavoriteButton(view).performClick();
        // favorited is set on the page's own copy of the item once the server answers, so the test
        // waits for that rather than for the icon.
        waitFor(() -> item.favorited);
        assertEquals(R.drawable.common_morefunction_btn_favorite,
                shadowOf(getFavoriteButton(view).getDrawable()).getCreatedFromResId());
        // The favouriters' strip grows from 2 to 3 pictures, and the signed-in user's picture is
        // first.
        assertEquals(3, getThumbList(view).getAdapter().getCount());
        PhotoItem mine = (PhotoItem) getThumbList(view).getAdapter().getItem(0);
        assertEquals(7002, mine.userId);
        // a favouriter's picture opens that user's page
        getThumbList(view).getAdapter().getView(0, null, null).performClick();
        homePage(view, "7002");
        // the user's favourites open as a list
        text(view, string(R.string.detail_my_favorites)).performClick();
        Intent favourites = nextStarted(shadowOf(getActivity(view)));
        assertEquals("FilterType=3", ((ActionItem) favourites.getSerializableExtra("ActionItem")).actionParam);
        // The favourites screen is started with FilterType=3 and CList set to true.
        assertTrue(favourites.getBooleanExtra("CList", false));
        getFavoriteButton(view).performClick();
        waitFor(() -> !item.favorited);
        assertEquals(2, getThumbList(view).getAdapter().getCount());
        // A freshly opened page reads the state from the server, which shows that the removal was
        // saved and not only shown locally.
        assertFalse(getShopInfo(open("demo-login", "101")).item.favorited);
    }

    @Test
    public void favouriteTapOnAStalePageShowsTheServersRefusal() throws Exception {
        // Both pages load the item before any change, so each holds its own copy of the favourite
        // state.
        WeShopDetailPageView stale = open("ann-login", "101"), page = open("ann-login", "101");
        getFavoriteButton(page).performClick();
        waitFor(() -> getShopInfo(page).item.favorited);
        // The stale page still believes the item is not a favourite, so its tap asks to add it;
        // the server refuses, and its message is shown in a dialog.
        getFavoriteButton(stale).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "It is in your favourites already.".equals(message()));
        // This page loads while the item is a favourite, and it becomes stale once the next step
        // removes it on the other page.
        WeShopDetailPageView favourited = open("ann-login", "101");
        getFavoriteButton(page).performClick();
        waitFor(() -> !getShopInfo(page).item.favorited);
        getFavoriteButton(favourited).performClick();
        waitFor(() -> "It is not in your favourites.".equals(message()));
        // A refused request leaves the page's local flag as it was.
        assertTrue(getShopInfo(favourited).item.favorited);
    }

    @Test
    public void commentsArePostedAnsweredAndDeletedFromThePage() throws Exception {
        WeShopDetailPageView view = open("ann-login", "102");
        ListView list = getCommentListView(view);
        // The empty layout shows before any comment exists.
        assertEquals(View.VISIBLE, getEmptyLayout(view).getVisibility());
        getReplyEditText(view).setText("Lovely honey");
        text(view, string(R.string.detail_send)).performClick();
        waitFor(() -> list.getCount() == 1);
        // A successful send clears the input.
        assertEquals("", getReplyEditText(view).getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        CommentItem first = (CommentItem) list.getItemAtPosition(0);
        // a reply starts with the author's name and names the comment answered
        list.getAdapter().getView(0, null, list).findViewById(R.id.reply).performClick();
        // The reply button fills the input with "@" and the author's name followed by a colon, and
        // it remembers which comment is being answered for the next send.
        assertEquals("@ann:", getReplyEditText(view).getText().toString());
        getReplyEditText(view).append("thanks");
        text(view, string(R.string.detail_send)).performClick();
        waitFor(() -> list.getCount() == 2);
        // The newest comment comes first, so the reply is at position 0.
        CommentItem reply = (CommentItem) list.getItemAtPosition(0);
        assertEquals("@ann:thanks", reply.content);
        assertEquals(first.commentId, reply.replyToId);
        // one's own comments fade out when deleted, also one tapped on a row that an earlier delete has taken
        // away by the answer, and "no comments" shows once none is left
        waitFor(() -> list.getChildCount() == 2);
        // This button's row may already have been removed when it is tapped, which is the case
        // that the second pass of the loop tests.
        View second = list.getChildAt(1).findViewById(R.id.deleteBtn);
        for (int left = 1; left >= 0; left--) {
            waitFor(() -> list.getChildCount() > 0);
            (left == 1 ? list.getChildAt(0).findViewById(R.id.deleteBtn) : second).performClick();
            final int count = left;
            waitFor(() -> {
                // Advancing the main looper by 100 ms each poll lets the fade-out animation finish
                // and the row leave the adapter.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                return list.getCount() == count;
            });
        }
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, getEmptyLayout(view).getVisibility());
        // A reopened page reads a comment count of 0 from the server.
        assertEquals(0, getShopInfo(open("ann-login", "102")).comments.count);
    }

    @Test
    public void commenterAndFullCommentListOpenTheirScreens() throws Exception {
        WeShopDetailPageView view = open("", "101");
        ListView list = getCommentListView(view);
        // no delete for others' comments
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.deleteBtn).getVisibility());
        list.getAdapter().getView(0, null, list).findViewById(R.id.header).performClick();
        // Tapping a comment's header opens the commenter's home page, which is user 7001 for the
        // first comment here.
        homePage(view, "7001");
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
        homePage(view, "601");
        // The link text and the title of the screen it opens can differ: "Offers" opens a screen
        // titled "Special offers".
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
        // The Details tab hides the comment list's container, and the Comments tab below shows it
        // again.
        assertEquals(View.GONE, ((View) getCommentListView(view).getParent()).getVisibility());
        text(view, "Pictures (2)").performClick();
        Intent pictures = nextStarted(shadowOf(getActivity(view)));
        assertEquals(200002, ((ActionItem) pictures.getSerializableExtra("ActionItem")).actionType);
        // The pictures screen receives the item's picture names, in order, as a serializable
        // extra.
        assertEquals("[tea.png, harbour.png]", pictures.getSerializableExtra("Pictures").toString());
        text(view, "Comments").performClick();
        assertEquals(View.VISIBLE, ((View) getCommentListView(view).getParent()).getVisibility());
    }

    @Test
    public void refusalsAndMissingSignInShowTheirMessage() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "").commit();
        // No page is built for an unknown id, so the item is dispatched directly and the test
        // waits for the error dialog instead.
        ActionDispatcher.dispatch(ModulePageTest.show(new Intent()), item(ActionDispatcher.ITEM_DETAIL, "999"), null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No such item: 999", message());

        WeShopDetailPageView view = open("", "101");
        String signIn = string(R.string.login_required);
        getFavoriteButton(view).performClick();
        // The favourite button checks sign-in on the page and shows the dialog at once, with no
        // wait.
        assertEquals(signIn, message());
        View buy = text(view, string(R.string.detail_buy));
        buy.performClick();
        waitFor(() -> !isCollapsed(view));
        // Clears the log, so the check below covers only what the second buy tap logs.
        ShadowLog.reset();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // The first tap on buy opened the spec panel; this second tap is the one that needs
        // sign-in.
        buy.performClick();
        assertEquals(signIn, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Nothing is logged under the ActionDispatcher tag during the second tap.
        assertTrue(ShadowLog.getLogsForTag("ActionDispatcher").isEmpty());
        // the server keeps comments to signed-in users and to their authors
        getReplyEditText(view).setText("Hello");
        text(view, string(R.string.detail_send)).performClick();
        // Unlike the sign-in check on buttons, this refusal comes from the server, so the test
        // waits for the dialog showing the server's text.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "Please sign in first.".equals(message()));
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "demo-login").commit();
        // Once signed in as another user, the server still refuses to delete a comment written by
        // someone else, and returns its message in the result.
        assertEquals("You can only delete your own comments.", unnamed.ApiClient.deleteComment(view.getContext(), 2).message);
    }

    static BaseActivity commodity(String itemId) throws Exception {
        return ModulePageTest.open(ModulePageTest.show(new Intent()), item(ActionDispatcher.COMMODITY, itemId));
    }

    @Test
    public void htmlFormLoadsThroughItsTaskAndAFailedLoadOffersRetryOrClose() throws Exception {
        BaseActivity screen = commodity("101");
        WebView web = ModulePageTest.first(screen.container, WebView.class);
        // The HTML arrives from a background task, so the test waits until the WebView has been
        // given data.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<h3>Oolong tea gift box</h3><p>¥52.00</p>"));
        assertEquals("Oolong tea gift box", shown(screen.titleBar.infoText));
        // the menu's refresh loads it again
        CommodityDetailPageView view = (CommodityDetailPageView) screen.container.getChildAt(0);
        screen.getCallback().onAction();
        // The loading dialog shows as soon as the refresh starts and closes once the reload
        // finishes.
        assertTrue(CommodityDetailPageView.getLoadingDialog(view).isShowing());
        waitFor(() -> !CommodityDetailPageView.getLoadingDialog(view).isShowing());

        commodity("999");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No such item: 999", message());
        // The server answers the non-numeric id "tea" with HTTP 500, which leads to the dialog
        // offering retry or close.
        BaseActivity failed = commodity("tea");
        // The positive button only exists once the dialog is shown, so the test waits for the
        // button as well as the message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE) != null
                && message().startsWith("HTTP 500"));
        AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Retry fails again and shows a new dialog, which is told apart from the first one by
        // identity.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != error);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Choosing the negative button on the failure dialog finishes the screen.
        waitFor(failed::isFinishing);
    }
}
