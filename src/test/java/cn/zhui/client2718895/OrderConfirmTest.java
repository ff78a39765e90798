/*
 * Tests of the order confirmation screen that the buy-now action opens for item 11, run against
 * the local test server. The helpers read text views and drive the quantity dialog by setting its
 * seek bar and pressing confirm. The server recomputes the total for each quantity and each
 * receiver's zone, refuses counts above the stock, and stores the submitted order, which the tests
 * read back through CartRoutes. Other tests cover the receiver block with and without saved
 * addresses, and the intent flags of screens that wait for another screen's answer.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static cn.zhui.client2718895.CartTest.choose;
import static cn.zhui.client2718895.CartTest.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.CartRoutes;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ReceiverInfo;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    static BaseActivity buyNow(String user) throws Exception {
        // Buy now with item 11, SKU -1 and a count of 1, for the given user.
        return CartTest.open(user, ActionDispatcher.BUY, "?ItemID=11&SkuID=-1&BuyCount=1");
    }

    static String text(BaseActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks count in the quantity dialog, then confirms. */
    static void pickQuantity(BaseActivity screen, int count) {
        screen.findViewById(R.id.order_quantity).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.quantity_picker)).setProgress(count - 1);
        dialog.findViewById(R.id.quantity_confirm).performClick();
        // Confirm closes the dialog even when the server later refuses the count.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void quantityIsRepricedByTheServerAndSubmitOpensPay() throws Exception {
        BaseActivity screen = buyNow("bob");
        // the default receiver (Hangzhou): 38.50 and 8.00 shipping
        assertEquals("Li Lei", ((TextView) ((android.view.ViewGroup) screen.findViewById(R.id.order_receiver)).getChildAt(0)).getText().toString());
        // The item costs 38.50 and shipping costs 8.00, so the total is 38.50 + 8.00 = 46.50.
        assertEquals("Total: ¥46.50", text(screen, R.id.order_total));
        // three are 5.00 off, and ship free from 99.00
        pickQuantity(screen, 3);
        // The new quantity shows only after the server's repricing arrives.
        waitFor(() -> text(screen, R.id.order_quantity).equals("3"));
        // 3 × 38.50 = 115.50, minus 5.00 off gives 110.50; that is at least 99.00, so shipping is
        // free.
        assertEquals("Total: ¥110.50", text(screen, R.id.order_total));
        // cancel only closes
        screen.findViewById(R.id.order_quantity).performClick();
        // Cancel leaves the quantity at 3 and asks for no repricing.
        ShadowDialog.getLatestDialog().findViewById(R.id.quantity_cancel).performClick();
        assertEquals("3", text(screen, R.id.order_quantity));
        screen.findViewById(R.id.order_submit).performClick();
        Intent pay = nextStarted(shadowOf(screen));
        assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
        // The order stored on the server under the TIDs extra holds 3 of item 11.
        assertEquals(3, ((java.util.Map<?, ?>) CartRoutes.order(pay.getStringExtra("TIDs")).get("items")).get("11"));
    }

    @Test
    public void receiverOfAnotherZoneRepricesAndTooManyAreRefused() throws Exception {
        BaseActivity screen = buyNow("bob");
        // Guangzhou ships for 15.00
        choose(screen, 12);
        // The same item with 15.00 shipping: 38.50 + 15.00 = 53.50.
        waitFor(() -> text(screen, R.id.order_total).equals("Total: ¥53.50"));
        assertEquals("Han Meimei", ((TextView) ((android.view.ViewGroup) screen.findViewById(R.id.order_receiver)).getChildAt(0)).getText().toString());
        // more than the 20 in stock: warned, and the server refuses to price them
        pickQuantity(screen, 21);
        // A count of 21 against 20 in stock brings a local warning toast, then the server's
        // refusal in a dialog.
        assertEquals(screen.getString(R.string.over_quantity_warn), ShadowToast.getTextOfLatestToast());
        assertEquals("Only 20 left of Green tea 250g.", dialogMessage());
        // After the refusal, both the quantity and the total keep their earlier values.
        assertEquals("1", text(screen, R.id.order_quantity));
        assertEquals("Total: ¥53.50", text(screen, R.id.order_total));
    }

    @Test
    public void receiverBlockOpensTheAddressBookOrTheNewAddressForm() throws Exception {
        BaseActivity bob = buyNow("bob");
        bob.findViewById(R.id.order_receiver).performClick();
        Intent book = nextStarted(shadowOf(bob));
        // Action type 210 opens the address book, which receives the user's 3 addresses.
        assertEquals(210, ((ActionItem) book.getSerializableExtra("ActionItem")).actionType);
        assertEquals(3, ((ReceiverInfo) book.getSerializableExtra("ReceiverInfo")).addresses.size());
        // without addresses: the new-address form, and no order can be placed yet
        BaseActivity eve = buyNow("eve");
        // A user with no address gets no receiver block, only the prompt to add one.
        assertEquals(View.GONE, eve.findViewById(R.id.order_receiver).getVisibility());
        eve.findViewById(R.id.order_no_address).performClick();
        Intent add = nextStarted(shadowOf(eve));
        // Action type 211 opens the new-address form, flagged as the first address.
        assertEquals(211, ((ActionItem) add.getSerializableExtra("ActionItem")).actionType);
        assertTrue(add.getBooleanExtra("IsFirst", false));
        eve.findViewById(R.id.order_submit).performClick();
        // Submitting without a receiver is refused with this message.
        assertEquals("Please choose a receiver.", dialogMessage());
    }

    static int noHistory(Intent started) {
        // Non-zero only when the intent carries FLAG_ACTIVITY_NO_HISTORY.
        return started.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY;
    }

    @Test
    public void screensThatWaitForAnotherScreensAnswerKeepTheirHistory() throws Exception {
        CartTest.signIn("bob");
        BaseActivity help = ActionDispatchTest.help();
        BaseActivity buying = ModulePageTest.show(WebAppTest.click(help, "Buying"));
        // Zero means the flag is absent, so the buying screen stays in history and can receive the
        // answer of the screen it opens.
        assertEquals(0, noHistory(WebAppTest.click(buying, "Buy now: Green tea 250g")));
        assertEquals(0, noHistory(WebAppTest.click(buying, "Cart")));
        BaseActivity addresses = ModulePageTest.show(WebAppTest.click(help, "Receiver addresses"));
        assertEquals(0, noHistory(WebAppTest.click(addresses, "Address book")));
        // Closes the screens this test opened.
        new ModulePageTest().close();
    }
}
