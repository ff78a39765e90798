/*
 * Tests ActionView, the form or list that an ACTION_FORM server action opens, against the shared
 * test server. open() dispatches an action id, builds the started BaseActivity and waits until
 * ActionView reports the view ready. at(), button() and dialog() then find the widgets and the
 * latest alert for the assertions. The tests cover building fields and linked drop-downs, joining
 * check-box values per field, and what a button sends. They also cover how refusals and an
 * unreachable server are offered to the user, and how list rows, picture previews and the comment
 * box behave.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static cn.zhui.client2718895.ModulePageTest.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2718895.view.ActionView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActionItemView;
import unnamed.CommentItemView;

@RunWith(RobolectricTestRunner.class)
public class ActionViewTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** Runs server action id from a screen and opens the screen of its answer. */
    static ActionView open(int id) throws Exception {
        // Dispatch needs a live screen to start from; the form itself lives in the screen that
        // dispatch starts.
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        ActionItem item = new ActionItem();
        item.actionType = ActionDispatcher.ACTION_FORM;
        item.actionId = id;
        ActionDispatcher.dispatch(host, item, null);
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, nextStarted(shadowOf(host))).setup().get();
        // The ActionView is the container's first child, and its content arrives from the server
        // after setup, so the method waits for isReady before returning it.
        ActionView view = (ActionView) screen.container.getChildAt(0);
        waitFor(() -> ActionView.isReady(view));
        return view;
    }

    static <T extends android.view.View> T at(ActionView view, Class<T> type, int index) {
        // Returns the index-th view of that type in the order ModulePageTest.find collects them;
        // an index past the end throws IndexOutOfBoundsException.
        return find(view, type, new ArrayList<T>()).get(index);
    }

    /** The form's button with the given text (a check box is a button too). */
    static Button button(ActionView view, String text) {
        // The whole label is compared, and since CheckBox extends Button, a check box with the
        // same label would match as well.
        for (Button button : find(view, Button.class, new ArrayList<Button>()))
            if (button.getText().toString().equals(text)) return button;
        throw new AssertionError("no " + text);
    }

    static AlertDialog dialog() throws InterruptedException {
        // Requires a dialog that is both present and showing, because a dismissed dialog from an
        // earlier step stays the latest until a new one is shown.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void formIsBuiltFromTheFieldsAndACatalogFillsTheNextDropDown() throws Exception {
        ActionView view = open(1);
        assertEquals("Book a tasting", ActionView.getActivity(view).titleBar.infoText.getText().toString());
        // Server action 1 defines five fields.
        assertEquals(5, ActionView.getFields(view).size());
        Spinner city = at(view, Spinner.class, 0), shop = at(view, Spinner.class, 1);
        // the first city's shops fill the shop drop-down, and picking another city replaces them
        waitFor(() -> shop.getAdapter() != null && shop.getAdapter().getCount() == 2);
        city.setSelection(1);
        waitFor(() -> shop.getAdapter().getCount() == 1);
        assertEquals("Bund shop", shop.getAdapter().getItem(0));
        // check boxes join their values under the field's id
        at(view, CheckBox.class, 0).setChecked(true);
        at(view, CheckBox.class, 2).setChecked(true);
        at(view, CheckBox.class, 0).setChecked(false);
        assertEquals("Teas", ActionView.getCheckedValues(view).get(0).first);
        // Checking boxes 0 and 2, then unchecking 0, leaves only box 2's value: each checked value
        // is followed by a comma, giving "puer,".
        assertEquals("puer,", ActionView.getCheckedValues(view).get(0).second);
        // a second field gets its own pair, and a value inside another ("milk" in "oatmilk") is a value of its own
        at(view, CheckBox.class, 4).setChecked(true);
        at(view, CheckBox.class, 3).setChecked(true);
        assertEquals("Extras", ActionView.getCheckedValues(view).get(1).first);
        // Values are kept in the order they were checked, not their layout order: box 4 then box 3
        // gives "oatmilk,milk,", and unchecking "milk" removes only that whole entry.
        assertEquals("oatmilk,milk,", ActionView.getCheckedValues(view).get(1).second);
        at(view, CheckBox.class, 3).setChecked(false);
        assertEquals("oatmilk,", ActionView.getCheckedValues(view).get(1).second);
        // Comparing classes rules out a CheckBox, so "Book" must be a plain Button.
        assertEquals(Button.class, button(view, "Book").getClass());
    }

    @Test
    public void aButtonSendsTheValuesARefusalOffersItsActionsAndAnErrorRetryOrBack() throws Exception {
        ActionView view = open(1);
        Spinner city = at(view, Spinner.class, 0), shop = at(view, Spinner.class, 1);
        city.setSelection(1);
        waitFor(() -> shop.getAdapter() != null && shop.getAdapter().getCount() == 1);
        // Two teas are checked but no name is typed, so the server's check fails on the name.
        at(view, CheckBox.class, 0).setChecked(true);
        at(view, CheckBox.class, 2).setChecked(true);
        // no name: the server refuses and suggests its shops page, or a retry, or back
        button(view, "Book").performClick();
        AlertDialog refused = dialog();
        assertEquals("Please give your name.", shadowOf(refused).getTitle().toString());
        // The refusal is a titled list dialog, not a plain message; its first item is the action
        // the server suggests.
        assertEquals(3, refused.getListView().getCount());
        assertEquals("Our shops", refused.getListView().getAdapter().getItem(0));
        // Picking that item starts its ActionItem from the form's screen, and the form stays for
        // the second attempt below.
        shadowOf(refused).clickOnItem(0);
        assertEquals("Our shops", ((ActionItem) nextStarted(shadowOf(ActionView.getActivity(view)))
                .getSerializableExtra("ActionItem")).title);
        at(view, EditText.class, 0).setText("Mei");
        button(view, "Book").performClick();
        waitFor(() -> view.findViewById(R.id.action_message) != null);
        // The answer is built from the values sent: the typed name, the Bund shop from the second
        // city, and the teas from boxes 0 and 2; the title also changes to "Booked".
        assertEquals("Thank you, Mei! Your tasting at the Bund shop is booked. Teas: oolong, puer.",
                ((TextView) view.findViewById(R.id.action_message)).getText().toString());
        assertEquals("Booked", ActionView.getActivity(view).titleBar.infoText.getText().toString());

        // the server can't be reached: retry runs the action again, back leaves
        ActionItem unreachable = new ActionItem();
        // This host is meant to be unreachable, so the action fails before any answer arrives.
        unreachable.host = "http://127.0.0.1:9";
        // performAction is called directly with an empty value string, bypassing the form's
        // buttons.
        ActionView.performAction(view, ActionView.getActivity(view), unreachable, "");
        AlertDialog error = dialog();
        // Retry runs the same failing action, so a second error dialog appears; the wait tells it
        // apart from the first by identity.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != error && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The negative button on the second error leaves by finishing the screen.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> ActionView.getActivity(view).isFinishing());
    }

    @Test
    public void anActionListShowsItsRowsPicturesOpenThePreviewAndTheCommentBoxReplies() throws Exception {
        // Action 3 answers with rows and a comment box instead of a form.
        ActionView view = open(3);
        ActionItemView row = at(view, ActionItemView.class, 0);
        assertEquals("Spring oolong", ((TextView) row.topLayout.getChildAt(0)).getText().toString());
        // Tapping a row's picture starts the preview screen, with the picture's source id
        // "tea.png" as SourceID.
        row.icon.performClick();
        Intent preview = nextStarted(shadowOf(ActionView.getActivity(view)));
        assertEquals(ImageViewDialogActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("tea.png", preview.getStringExtra("SourceID"));
        CommentItemView box = at(view, CommentItemView.class, 0);
        StringBuilder longText = new StringBuilder();
        // Fifteen copies of the ten-character text make 150 characters; the box cuts them to its
        // 140 limit and shows a full count in red.
        for (int i = 0; i < 15; i++) longText.append("Lovely tea");
        box.input.setText(longText);
        assertEquals(140, box.input.getText().length());
        assertEquals("140/140", box.counter.getText().toString());
        assertEquals(Color.RED, box.counter.getCurrentTextColor());
        // Shorter text resets the counter to its length, 10/140.
        box.input.setText("Lovely tea");
        assertEquals("10/140", box.counter.getText().toString());
        // The reply is posted to the server; the confirmation appears in action_message, and the
        // reply becomes the last row with its text in the bottom layout.
        box.replyButton.performClick();
        waitFor(() -> view.findViewById(R.id.action_message) != null);
        assertEquals("Your reply was posted.", ((TextView) view.findViewById(R.id.action_message)).getText().toString());
        ArrayList<ActionItemView> rows = find(view, ActionItemView.class, new ArrayList<ActionItemView>());
        assertEquals("Lovely tea", ((TextView) rows.get(rows.size() - 1).bottomLayout.getChildAt(0)).getText().toString());
    }
}
