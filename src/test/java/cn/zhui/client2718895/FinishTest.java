/*
 * Checks the order-finished screen, reached the way a home page link reaches it: an ORDER_FINISH
 * action is dispatched and the activity the dispatcher starts is built. The home button leads back
 * to the main activity. The follow button opens a talk with the seller named in the parameter,
 * whose history list pages in earlier messages. A seller the server doesn't know makes follow show
 * the server's message and start nothing.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2718895.view.WeShopFinishView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class FinishTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** The order-finished screen, opened through its action as a home page link opens it. */
    static BaseActivity openFinish(String param) throws Exception {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        ActionItem item = new ActionItem();
        item.actionType = ActionDispatcher.ORDER_FINISH;
        item.actionParam = param;
        ActionDispatcher.dispatch(host, item, null);
        return Robolectric.buildActivity(BaseActivity.class, nextStarted(shadowOf(host))).setup().get();
    }

    @Test
    public void boughtOrderReportsDoneAndHomeButtonReturnsToMain() throws Exception {
        // An empty parameter means a completed purchase with no seller: the text is finish_bought,
        // the result code is 1 and the follow button is hidden.
        BaseActivity screen = openFinish("");
        assertEquals(screen.getString(R.string.finish_bought), ((TextView) screen.findViewById(R.id.finish_text)).getText().toString());
        assertEquals(1, shadowOf(screen).getResultCode());
        // no seller named: nobody to contact
        assertEquals(View.GONE, screen.findViewById(R.id.finish_follow).getVisibility());
        screen.findViewById(R.id.finish_home).performClick();
        Intent home = nextStarted(shadowOf(screen));
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        // These flags make home reuse a main activity already in the back stack, clearing what
        // lies above it, instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        // reloaded in place, the screen is built again inside its frame
        screen.reload();
        assertTrue(screen.container.getChildAt(0) instanceof WeShopFinishView);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        ActionItem item = new ActionItem();
        // Built straight from an intent whose buyok extra is false, the screen reports
        // RESULT_CANCELED instead of 1.
        BaseActivity notBought = Robolectric.buildActivity(BaseActivity.class,
                new Intent().putExtra("buyok", false).putExtra("ActionItem", item)).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(notBought).getResultCode());
    }

    @Test
    public void followOpensTheSellerTalkAndLoadsEarlierMessages() throws Exception {
        // With toUID=5 the follow button passes that same parameter to the talk screen, which is
        // titled with the seller's name.
        BaseActivity screen = openFinish("&toUID=5");
        screen.findViewById(R.id.finish_follow).performClick();
        Intent intent = nextStarted(shadowOf(screen));
        assertEquals("&toUID=5", intent.getStringExtra("ActionParam"));
        BaseActivity history = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        assertEquals("Zhui Shop", history.titleBar.infoText.getText().toString());
        ListView list = (ListView) ((ViewGroup) history.container.getChildAt(0)).getChildAt(0);
        assertEquals("Zhui Shop (2026-12-16 09:30): Your parcel has left our warehouse.", list.getItemAtPosition(0));
        // The first page holds ten messages, so adapter position 10 is the first footer, the
        // load-more view. Tapping it appends the two earlier messages, making 12, and hides the
        // footer.
        assertEquals(10, list.getCount() - list.getFooterViewsCount());
        View more = list.getAdapter().getView(10, null, list);
        more.performClick();
        waitFor(() -> list.getCount() - list.getFooterViewsCount() == 12);
        assertEquals("You (2026-12-14 10:59): Hello!", list.getItemAtPosition(11));
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void followingAnUnknownUserShowsTheServerMessage() throws Exception {
        BaseActivity screen = openFinish("&toUID=9");
        screen.findViewById(R.id.finish_follow).performClick();
        // For user 9 the server's refusal comes back as an alert, and no talk screen is started.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No such user: 9", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
