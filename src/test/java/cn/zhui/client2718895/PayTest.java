/*
 * Tests of the pay screen against the local test server and PayService, whose answer a test sets
 * with answerPaid. The pay helper signs in, opens the screen for an order with result code 60235,
 * and waits until the total is shown, which marks the end of the order load. The tests cover the
 * pay button in the order list, a paid answer that closes the screen, a paid answer naming another
 * order, an order that is already paid, and an order of another user.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static cn.zhui.client2718895.CartTest.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2718895.view.WeShopMyOrderView;
import paysdk.PayService;
import server.CartRoutes;
import unnamed.PayHandler;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void unpaid() {
        // Resets PayService to the unpaid answer, so a paid answer set by one test does not carry
        // into the next.
        PayService.answerPaid(false);
    }

    /** The pay screen of an order, loaded. */
    static WeShopPayActivity pay(long tid) throws Exception {
        CartTest.signIn("demo");
        WeShopPayActivity screen = Robolectric.buildActivity(WeShopPayActivity.class,
                new Intent().putExtra("TID", tid).putExtra("ResultCode", 60235)).setup().get();
        // The total text stays empty until the order has loaded.
        waitFor(() -> ((TextView) screen.findViewById(R.id.pay_total)).length() > 0);
        return screen;
    }

    @Test
    public void payButtonOfAnOrderHandsItToThePayServiceWhichLeavesItUnpaid() throws Exception {
        WeShopMyOrderView orders = MyOrderTest.open("demo-login", "demo");
        ListView list = WeShopMyOrderView.getListView(orders);
        waitFor(() -> list.getAdapter() != null);
        // order 9005 awaits payment: its first action pays it
        View row = list.getAdapter().getView(4, null, list);
        assertEquals("Pay", ((TextView) row.findViewById(R.id.btn_checkout)).getText().toString());
        row.findViewById(R.id.btn_checkout).performClick();
        Intent intent = nextStarted(shadowOf(WeShopMyOrderView.getActivity(orders)));
        assertEquals(9005, intent.getLongExtra("TID", 0));
        WeShopPayActivity screen = Robolectric.buildActivity(WeShopPayActivity.class, intent).setup().get();
        waitFor(() -> screen.findViewById(R.id.pay_button).isEnabled());
        assertEquals("Total: ¥45.00", ((TextView) screen.findViewById(R.id.pay_total)).getText().toString());
        screen.findViewById(R.id.pay_button).performClick();
        // With the unpaid answer, the screen shows this error, stays open, and the server keeps
        // the order in state 1.
        assertEquals(screen.getString(R.string.alpay_error_4000), dialogMessage());
        assertFalse(screen.isFinishing());
        assertEquals(1, ((Number) CartRoutes.order(9005).get("state")).intValue());
    }

    @Test
    public void paidAnswerClosesWithTheResultCode() throws Exception {
        WeShopPayActivity screen = pay(9010);
        PayService.answerPaid(true);
        screen.findViewById(R.id.pay_button).performClick();
        // A paid answer finishes the screen with the code passed in the ResultCode extra.
        waitFor(screen::isFinishing);
        assertEquals(60235, shadowOf(screen).getResultCode());
    }

    @Test
    public void paidAnswerForAnotherOrderIsNotTakenAsPaid() throws Exception {
        WeShopPayActivity screen = pay(9010);
        screen.findViewById(R.id.pay_button).performClick();
        // Waits out the dialog of the unpaid answer first, so the next message read belongs to the
        // handler's message.
        dialogMessage();
        PayHandler handler = new PayHandler(screen);
        // Message type 1 with a result string whose orders field names 9005, while this screen
        // pays 9010.
        handler.sendMessage(handler.obtainMessage(1, "resultStatus={9000};memo={};result={orders=9005&total=0.01}"));
        assertEquals(screen.getString(R.string.alpay_return_no_verify), dialogMessage());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void paidOrdersOfferToCloseAndOthersOrdersAreRefused() throws Exception {
        WeShopPayActivity paid = pay(9004);
        // Order 9004 is already paid: the button is disabled and a dialog offers to close.
        assertFalse(paid.findViewById(R.id.pay_button).isEnabled());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(paid.getString(R.string.pay_paid), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(paid::isFinishing);
        assertEquals(60235, shadowOf(paid).getResultCode());

        CartTest.signIn("ann");
        // The signed-in user does not own order 9005, and no ResultCode extra is passed; the
        // server's refusal leaves the button disabled.
        WeShopPayActivity refused = Robolectric.buildActivity(WeShopPayActivity.class, new Intent().putExtra("TID", 9005L)).setup().get();
        assertEquals("No such order: 9005", dialogMessage());
        assertFalse(refused.findViewById(R.id.pay_button).isEnabled());
    }
}
