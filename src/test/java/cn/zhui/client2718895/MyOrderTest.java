/*
 * Robolectric tests of the My orders screen against the local test server. open() stores a login
 * string and a user name in the "login" preferences, dispatches the MY_ORDERS action from a bare
 * host, and builds the started screen, whose container's first child is the orders view. Static
 * getters on WeShopMyOrderView give the tests its list, progress bar, current page and activity.
 * The tests cover paged loading into rows, an order's confirmed second action, the empty state's
 * home button, and refused or failed loads.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import cn.zhui.client2718895.view.WeShopMyOrderView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.OrderGroup;

@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** Signs in as user, opens My orders through the dispatcher and returns its view. */
    static WeShopMyOrderView open(String login, String user) throws Exception {
        // commit() writes synchronously, so both values are stored before the screen is built. The
        // login and the user may differ, as in the refusal test where demo's login asks for ann's
        // orders.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("loginstr", login).putString("username", user).commit();
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        ActionItem item = new ActionItem();
        item.actionType = ActionDispatcher.MY_ORDERS;
        item.title = "My orders";
        ActionDispatcher.dispatch(host, item, null);
        Intent intent = ActionDispatchTest.nextStarted(shadowOf(host));
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        // The cast fails if the dispatched screen's first view is not the orders view.
        return (WeShopMyOrderView) screen.container.getChildAt(0);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() throws InterruptedException {
        // Requires a dialog that is also showing, because a dialog dismissed earlier can still be
        // the latest one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void ordersLoadPageByPageIntoRows() throws Exception {
        WeShopMyOrderView view = open("demo-login", "demo");
        ListView list = WeShopMyOrderView.getListView(view);
        // The adapter is set only once the first page has arrived, so its presence marks the end
        // of the load.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(View.GONE, WeShopMyOrderView.getProgressBar(view).getVisibility());
        // Passing no convert view makes the adapter build a fresh row, so no text is left over
        // from another order.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Order 9001 · Zhui Tea House", text(row, R.id.order_title));
        assertEquals("Received", text(row, R.id.state_name));
        assertEquals("Oolong tea 250g x1", text(row, R.id.receiver_name));
        assertEquals("¥167.50", text(row, R.id.price));
        assertEquals("Items: 2", text(row, R.id.count_hint));
        // A received order offers "Review" as its second action.
        assertEquals("Review", text(row, R.id.btn_checkout1));
        // an order that is not received yet offers no second action
        assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.btn_checkout1).getVisibility());
        // the end of the list loads page 2, appended to page 1
        view.onScroll(list, 0, 20, 20);
        // onScroll with first visible 0, visible count 20 and total 20 reaches the last loaded
        // row, so page 2 is fetched. Its 3 orders are appended to the first 20, giving 23 rows.
        waitFor(() -> list.getAdapter().getCount() == 23);
        assertEquals(2, WeShopMyOrderView.getPage(view));
        // a short page is the last one
        view.onScroll(list, 3, 20, 23);
        // With first 3 and visible 20 the end of all 23 rows is reached again, but page 2 held
        // only 3 orders, fewer than 20, so no page 3 is asked for.
        assertEquals(2, WeShopMyOrderView.getPage(view));
    }

    @Test
    public void confirmedSecondActionGetsOrderParametersOnce() throws Exception {
        WeShopMyOrderView view = open("demo-login", "demo");
        ListView list = WeShopMyOrderView.getListView(view);
        waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        // The group is read from the adapter, so the checks below see the parameters the click
        // handler wrote into its actions.
        OrderGroup group = (OrderGroup) list.getAdapter().getItem(0);
        for (int i = 0; i < 2; i++) {
            row.findViewById(R.id.btn_checkout1).performClick();
            // Clicking and confirming twice shows that the order's parameters are appended to the
            // action only once.
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertEquals("&itemid=12&OID=9001", group.actions.get(1).actionParam);
        assertEquals("&toUID=501", group.actions.get(0).actionParam);
        // Only the second action gets the order's parameters. The first keeps its own talk
        // parameter, and the second is marked done.
        assertTrue(group.actions.get(1).done);
        // the review opens the evaluation form for its result, as a review of the order's item
        ShadowActivity.IntentForResult review = shadowOf(WeShopMyOrderView.getActivity(view)).getNextStartedActivityForResult();
        // The test expects this exact request code for the evaluation form.
        assertEquals(60234, review.requestCode);
        ActionItem form = (ActionItem) review.intent.getSerializableExtra("ActionItem");
        assertEquals(ActionDispatcher.EVALUATION, form.actionType);
        assertTrue(form.isComment);
        // Building the started screen from the review intent shows that it opens the evaluation
        // view.
        assertTrue(Robolectric.buildActivity(BaseActivity.class, review.intent).setup().get().container.getChildAt(0)
                instanceof cn.zhui.client2718895.view.WeShopEvaluationView);
    }

    @Test
    public void noOrdersOfferTheRunningHome() throws Exception {
        WeShopMyOrderView view = open("ann-login", "ann");
        View home = view.findViewById(R.id.order_home);
        // ann has no orders, so the view shows its home button once loading ends.
        waitFor(() -> home.isShown());
        home.performClick();
        Intent intent = shadowOf(WeShopMyOrderView.getActivity(view)).getNextStartedActivity();
        assertEquals(main.class.getName(), intent.getComponent().getClassName());
        // The flags must be exactly these two, which reuse a running main rather than stacking a
        // new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
    }

    @Test
    public void refusedOrFailedLoadShowsItsMessage() throws Exception {
        // the orders of another user are refused with the server's message
        WeShopMyOrderView view = open("demo-login", "ann");
        // Signed in with demo's login while asking for ann's orders, the load is refused.
        AlertDialog refused = dialog();
        assertEquals("You can only see your own orders.", shadowOf(refused).getMessage().toString());
        refused.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !refused.isShowing());
        // a screen without user info fails in the loader and shows the error
        BaseActivity activity = WeShopMyOrderView.getActivity(view);
        // With userInfo cleared, a new orders view on the same activity fails in its loader. The
        // test waits for a new, showing dialog and checks that the progress bar is hidden after
        // the failure.
        activity.userInfo = null;
        WeShopMyOrderView failed = new WeShopMyOrderView(activity);
        failed.setData(activity, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != refused && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(View.GONE, WeShopMyOrderView.getProgressBar(failed).getVisibility());
    }
}
