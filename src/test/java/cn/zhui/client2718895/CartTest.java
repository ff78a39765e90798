/*
 * Exercises the shop cart and checkout against the replacement server, which keeps the orders that
 * submits create. Each test signs a user in by writing the login preferences, then opens the cart
 * through MessagesTest or adds an item from its detail page. Checkout tests build the screen from
 * the cart's started intent and pick a receiver by sending it through onActivityResult. They then
 * wait for the total to reflect that receiver's freight. Dialog text is read by waiting for a
 * showing dialog and dismissing it.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import cn.zhui.client2718895.view.WeShopCartView;
import cn.zhui.client2718895.view.WeShopDetailPageView;
import cn.zhui.client2718895.view.WeShopOrderCartView;
import server.CartRoutes;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ReceiverAddress;
import unnamed.ReceiverInfo;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    static void signIn(String user) {
        // commit writes the preferences at once, so a screen opened right after sees the user as
        // signed in.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("loginstr", user + "-login").putString("username", user).commit();
    }

    /** Signs in and opens the screen that the action leads to, as a module entry does. */
    static BaseActivity open(String user, int kind, String param) throws Exception {
        signIn(user);
        return MessagesTest.open(kind, param);
    }

    /** The user's cart, checked out: the checkout screen's view. */
    static WeShopOrderCartView checkout(String user) throws Exception {
        BaseActivity cart = open(user, ActionDispatcher.CART, "");
        cart.findViewById(R.id.cart_checkout).performClick();
        // The checkout screen is built from the intent that the checkout button started; its view
        // is the container's first child.
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, nextStarted(shadowOf(cart))).setup().get();
        return (WeShopOrderCartView) screen.container.getChildAt(0);
    }

    static String total(View view) {
        return ((TextView) view.findViewById(R.id.cart_total)).getText().toString();
    }

    /** The user's address id, as the address book returns it to the screen. */
    static void choose(BaseActivity screen, int id) throws Exception {
        // Fetches the address book from the server on the test thread and returns the chosen
        // address with the request and result codes the screen expects. If no address has the id,
        // nothing is sent.
        for (ReceiverAddress receiver : ApiClient.fetchReceiverInfo(screen).addresses)
            if (receiver.id == id) screen.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", receiver));
    }

    static String dialogMessage() throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The dialog is dismissed so that the next call waits for a new showing dialog instead of
        // returning this one.
        dialog.dismiss();
        return message;
    }

    @Test
    public void cartListsItsLinesWithTheTotal() throws Exception {
        BaseActivity cart = open("bob", ActionDispatcher.CART, "");
        ListView list = WeShopCartView.getListView((WeShopCartView) cart.container.getChildAt(0));
        assertEquals(2, list.getAdapter().getCount());
        // A row reads name and quantity, then the price after two spaces, then the seller on a
        // second line.
        assertEquals("Green tea 250g x2  ¥38.50\nZhui Tea House", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("Total: ¥106.90", total(cart.container));
    }

    @Test
    public void itemAddedOnItsPageIsInTheCartThatItsBadgeOpens() throws Exception {
        WeShopDetailPageView page = ItemDetailTest.open("demo-login", "101");
        View add = ItemDetailTest.text(page, page.getContext().getString(R.string.detail_add_cart));
        // The first tap opens the spec picker instead of adding the item, so a spec is chosen in
        // each group before the second tap adds it.
        add.performClick();
        waitFor(() -> !WeShopDetailPageView.isCollapsed(page));
        WeShopDetailPageView.getFirstSpecViews(page)[0].performClick();
        WeShopDetailPageView.getSecondSpecViews(page)[0].performClick();
        add.performClick();
        // The cart badge shows once the add succeeds, and a tap on it opens the cart; the new line
        // is the last row there.
        waitFor(() -> WeShopDetailPageView.getCartCountView(page).isShown());
        WeShopDetailPageView.getCartCountView(page).performClick();
        BaseActivity cart = Robolectric.buildActivity(BaseActivity.class, nextStarted(shadowOf(WeShopDetailPageView.getActivity(page)))).setup().get();
        ListView list = WeShopCartView.getListView((WeShopCartView) cart.container.getChildAt(0));
        assertEquals("Oolong tea gift box x1  ¥52.00\nZhui Tea House", ((TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getText().toString());
    }

    @Test
    public void checkoutPricesFreightPerReceiverAndSubmitsToPay() throws Exception {
        WeShopOrderCartView view = checkout("bob");
        // the default receiver (Hangzhou): 8.00 freight for each seller
        waitFor(() -> total(view).equals("Total: ¥122.90"));
        assertEquals("To Li Lei  Zhejiang Hangzhou Xihu 18 Longjing Road", WeShopOrderCartView.getAddressView(view).getText().toString());
        // another receiver (Guangzhou) replaces the freight, it is not added to the old one
        choose(WeShopOrderCartView.getActivity(view), 12);
        // At 15.00 for each seller the total is 106.90 + 30.00 = 136.90. Adding to the old freight
        // would give 152.90.
        waitFor(() -> total(view).equals("Total: ¥136.90"));
        // The order list is the view's third child. In each seller row, child 0 is the text ending
        // with the freight and child 1 is the comment field.
        ViewGroup row = (ViewGroup) ((ListView) view.getChildAt(2)).getAdapter().getView(0, null, view);
        assertTrue(((TextView) row.getChildAt(0)).getText().toString().endsWith("Freight ¥15.00"));
        ((EditText) row.getChildAt(1)).setText("Gift wrap & card");
        ((EditText) view.findViewById(R.id.cart_remark)).setText("Ring twice");
        view.findViewById(R.id.cart_submit).performClick();
        Intent pay = nextStarted(shadowOf(WeShopOrderCartView.getActivity(view)));
        assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
        // Submitting sets result code 10009 on the checkout screen and starts the pay screen.
        assertEquals(10009, shadowOf(WeShopOrderCartView.getActivity(view)).getResultCode());
        // The comma-separated order ids number two, matching the two sellers. The server's record
        // of the first holds the chosen receiver's address, both notes and state 1.
        String[] tids = pay.getStringExtra("TIDs").split(",");
        assertEquals(2, tids.length);
        Map<String, Object> order = CartRoutes.order(tids[0]);
        assertEquals("Guangdong Guangzhou Tianhe 5 Tianhe North Road", order.get("address"));
        assertEquals("Ring twice", order.get("remark"));
        assertEquals("Gift wrap & card", order.get("comment"));
        assertEquals(1, ((Number) order.get("state")).intValue());
        // the same cart can't be submitted twice
        view.findViewById(R.id.cart_submit).performClick();
        // A second submit of the same cart gets the server's refusal in a dialog.
        assertEquals("This cart was submitted already.", dialogMessage());
    }

    @Test
    public void checkoutNeedsADeliveredReceiver() throws Exception {
        WeShopOrderCartView view = checkout("eve");
        view.findViewById(R.id.cart_submit).performClick();
        // With no receiver, submit shows the app's own prompt instead of placing an order.
        assertEquals("请填写收货地址！", dialogMessage());
        // with no address book the receiver row opens the new-address form
        view.findViewById(R.id.cart_receiver).performClick();
        Intent add = nextStarted(shadowOf(WeShopOrderCartView.getActivity(view)));
        assertEquals(211, ((ActionItem) add.getSerializableExtra("ActionItem")).actionType);
        assertTrue(add.getBooleanExtra("IsFirst", false));
        // Defaulting to true checks that the form is told explicitly that this is a new address.
        assertFalse(add.getBooleanExtra("IsModify", true));
        // the address action opens the address book
        view.findViewById(R.id.cart_address_action).performClick();
        Intent action = nextStarted(shadowOf(WeShopOrderCartView.getActivity(view)));
        assertEquals(210, ((ActionItem) action.getSerializableExtra("ActionItem")).actionType);
        assertTrue(action.hasExtra("ReceiverInfo"));

        WeShopOrderCartView bob = checkout("bob");
        waitFor(() -> total(bob).equals("Total: ¥122.90"));
        // a city the sellers don't deliver to (Ningbo): freight unknown, and the submit is refused
        choose(WeShopOrderCartView.getActivity(bob), 13);
        // With freight unknown, the total falls back to the goods alone, 106.90.
        waitFor(() -> total(bob).equals("Total: ¥106.90"));
        ViewGroup row = (ViewGroup) ((ListView) bob.getChildAt(2)).getAdapter().getView(0, null, bob);
        assertTrue(((TextView) row.getChildAt(0)).getText().toString().endsWith("Freight unknown: not delivered to this city"));
        bob.findViewById(R.id.cart_submit).performClick();
        assertEquals("The sellers do not deliver to this address.", dialogMessage());
        // with an address book the receiver row opens it with the addresses
        bob.findViewById(R.id.cart_receiver).performClick();
        Intent book = nextStarted(shadowOf(WeShopOrderCartView.getActivity(bob)));
        assertEquals(210, ((ActionItem) book.getSerializableExtra("ActionItem")).actionType);
        // This user's address book is handed over with all three of its addresses.
        assertEquals(3, ((ReceiverInfo) book.getSerializableExtra("ReceiverInfo")).addresses.size());
    }
}
