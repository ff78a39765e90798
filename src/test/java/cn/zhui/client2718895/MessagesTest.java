/*
 * Robolectric tests of the messaging screens, run against the local test server that is started
 * once for the class: the list of latest talks, one talk's history with its send box, and an
 * order's delivery steps. Most checks dispatch an action item from a bare host screen, take the
 * intent that the dispatch started, and build the screen it names. They then read the first list
 * view found directly under that screen's container. Counts and texts are the server's fixed data,
 * so they change if that data changes.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.MessageResult;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @BeforeClass
    public static void server() throws Exception {
        // Every test here reads its rows from this server, so it has to be running before the
        // first test.
        AppTestSupport.startServer();
    }

    /** Runs the action of the given kind from a screen and opens the screen it loads. */
    static BaseActivity open(int kind, String param) throws Exception {
        // The host only gives the dispatcher an activity to start from. Its own content is never
        // checked.
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        ActionItem item = new ActionItem();
        item.actionType = kind;
        item.actionParam = param;
        ActionDispatcher.dispatch(host, item, null);
        // setup() takes the started screen through create, start and resume, so its list is
        // already filled when the tests read it.
        return Robolectric.buildActivity(BaseActivity.class, nextStarted(shadowOf(host))).setup().get();
    }

    static ListView list(BaseActivity screen) {
        // Only the container's first child and that child's direct children are searched. A list
        // nested deeper is not found, and a first child that is not a ViewGroup fails on this
        // cast.
        ViewGroup view = (ViewGroup) screen.container.getChildAt(0);
        for (int i = 0; i < view.getChildCount(); i++)
            if (view.getChildAt(i) instanceof ListView) return (ListView) view.getChildAt(i);
        // Throwing here instead of returning null makes a missing list fail the test at this
        // point.
        throw new AssertionError("no list");
    }

    @Test
    public void lastMessagesListEachTalkAndARowOpensItsHistory() throws Exception {
        BaseActivity screen = open(ActionDispatcher.LAST_MESSAGES, "");
        ListView list = list(screen);
        // The server holds two talks for this user.
        assertEquals(2, list.getCount());
        // the newest talk first, each with its latest message
        assertTrue(list.getItemAtPosition(0).toString().startsWith("Zhui Tea House ("));
        // A row is the talk's title, its time in brackets, a line break and the latest message.
        // The first row's time is not fixed, so only its title and the opening bracket are
        // compared above.
        assertEquals("Zhui Shop (2026-12-16 09:30)\nYour parcel has left our warehouse.", list.getItemAtPosition(1));
        // The click has no row view: position 1 and id 1 pick the second talk. The screen then
        // starts its history, carrying the talk's parameter and its message object.
        list.performItemClick(null, 1, 1);
        Intent history = nextStarted(shadowOf(screen));
        assertEquals("&toUID=5", history.getStringExtra("ActionParam"));
        assertEquals("Zhui Shop", ((MessageResult) history.getSerializableExtra("Message")).title);
    }

    @Test
    public void sentMessageHeadsTheHistoryIsStoredAndTheKeyboardCloses() throws Exception {
        BaseActivity screen = open(ActionDispatcher.MESSAGE_HISTORY, "&toUID=501");
        ListView list = list(screen);
        EditText input = screen.findViewById(R.id.send_input);
        InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that the check after the click proves that sending hides
        // it.
        keyboard.showSoftInput(input, 0);
        input.setText("Do you sell green tea?");
        screen.findViewById(R.id.send_button).performClick();
        // This is checked at once, before any wait. Hiding the keyboard happens within the click,
        // while the message only shows up in the list later.
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // Polls until the newest row, which is the first, ends with the sent text after the time's
        // closing bracket.
        waitFor(() -> list.getItemAtPosition(0).toString().endsWith("): Do you sell green tea?"));
        assertTrue(list.getItemAtPosition(0).toString().startsWith("You ("));
        assertEquals("", input.getText().toString());
        // Reading the talk straight from the server shows that the message was stored there, not
        // only added to the list.
        assertEquals("Do you sell green tea?", ApiClient.getMessageHistory(screen, "&toUID=501", 10, 1).messages.get(0).content);
    }

    @Test
    public void logisticsShowTheOrdersStepsOrTheServersRefusal() throws Exception {
        BaseActivity screen = open(ActionDispatcher.LOGISTICS, "&OID=9001");
        assertEquals("Harbour Express, tracking number HX20261214001",
                ((TextView) screen.findViewById(R.id.logistic_header)).getText().toString());
        ListView list = list(screen);
        assertEquals(4, list.getCount());
        // Steps are listed newest first, each as time, line break and text.
        assertEquals("2026-12-16 10:20\nDelivered, signed for by demo", list.getItemAtPosition(0));

        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        ActionItem item = new ActionItem();
        item.actionType = ActionDispatcher.LOGISTICS;
        item.actionParam = "&OID=9002";
        // Order 9002 is only dispatched, without opening a started screen, because the check is
        // the alert dialog carrying the server's refusal text.
        ActionDispatcher.dispatch(host, item, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Order 9002 has not shipped yet.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
