/*
 * Tests of the person detail page, which is shown as the first child of a screen's container once
 * an action of the person-detail kind is dispatched from a host screen. The helpers wait until the
 * page's list has an adapter, then build rows from it and read the action item or page title
 * carried by the intent that the page's screen started. The tests check the header, counters,
 * buttons and rows of two people, and how the page handles a refused reload and a failed one.
 * After each test the screens opened are closed.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static cn.zhui.client2718895.ModulePageTest.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zhui.client2718895.view.PersonDetailPageView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ListPanel;
import unnamed.ModulePage;

@RunWith(RobolectricTestRunner.class)
public class PersonDetailTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void close() {
        new ModulePageTest().close();
    }

    static PersonDetailPageView shown(BaseActivity screen) throws InterruptedException {
        // The page is the container's first child.
        PersonDetailPageView view = (PersonDetailPageView) screen.container.getChildAt(0);
        // The adapter is set only once the page data is bound; rows cannot be built before that.
        waitFor(() -> PersonDetailPageView.getListView(view).getAdapter() != null);
        return view;
    }

    /** The person's screen, once its page is bound. */
    static PersonDetailPageView open(String id) throws Exception {
        return shown(PostDetailTest.screen(PostDetailTest.item(ActionDispatcher.PERSON_DETAIL, id)));
    }

    static View row(PersonDetailPageView view, int position) {
        ListView list = PersonDetailPageView.getListView(view);
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static int drawable(View view) {
        // The resource id that the view's background drawable was created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static Intent started(PersonDetailPageView view) throws InterruptedException {
        // The next intent started by the activity that hosts the page.
        return nextStarted(shadowOf(PersonDetailPageView.getActivity(view)));
    }

    static String page(PersonDetailPageView view) throws InterruptedException {
        return ((ModulePage) started(view).getSerializableExtra("ModulePage")).title;
    }

    static ActionItem opened(PersonDetailPageView view) throws InterruptedException {
        return (ActionItem) started(view).getSerializableExtra("ActionItem");
    }

    @Test
    public void personFromTheCommunityPageShowsHeaderAndRows() throws Exception {
        BaseActivity community = ModulePageTest.open(Robolectric.setupActivity(BaseActivity.class),
                ActionDispatchTest.page("community"));
        // Position 2 of the community list opens a person's page.
        first(community.container, ListPanel.class).list.performItemClick(null, 2, 2);
        BaseActivity screen = ModulePageTest.show(nextStarted(shadowOf(community)));
        PersonDetailPageView view = shown(screen);
        assertEquals("Lin Mei", screen.titleBar.infoText.getText().toString());
        assertEquals("Lin Mei", text(PersonDetailPageView.getNameView(view)));
        assertEquals(R.drawable.badge_flagged, drawable(PersonDetailPageView.getBadgeView(view)));
        assertEquals("Qingdao", text(PersonDetailPageView.getExtraInfoView(view)));
        // counters: Lin's posts, whom she follows, who follows her
        assertEquals("1", text(PersonDetailPageView.getFirstStatCountView(view)));
        assertEquals("2", text(PersonDetailPageView.getThirdStatCountView(view)));
        // Each counter takes a third of the screen width less 10; for a width of 480 that is 150.
        assertEquals(screen.screenWidth / 3 - 10, PersonDetailPageView.getThirdStatLayout(view).getLayoutParams().width);
        Button primary = PersonDetailPageView.getPrimaryButton(view);
        assertEquals("Tea house", text(primary));
        // -1 is the ARGB value of opaque white, the text color of an active button.
        assertEquals(-1, primary.getCurrentTextColor());
        assertEquals(R.drawable.button_active, drawable(primary));
        // The secondary button is disabled but still shows the follow label.
        assertFalse(PersonDetailPageView.getSecondaryButton(view).isEnabled());
        assertEquals(screen.getString(R.string.person_follow), text(PersonDetailPageView.getSecondaryButton(view)));

        // a photo row opens its photo in the preview; a contact card shows its lines and picture
        View photoRow = row(view, 0);
        photoRow.findViewById(R.id.photo).performClick();
        // Tapping a row's photo opens the preview with that photo's SourceID.
        assertEquals("harbour.png", started(view).getStringExtra("SourceID"));
        View card = row(view, 1);
        // A contact card hides the photo view and shows its lines and its inner picture instead.
        assertEquals(View.GONE, card.findViewById(R.id.photo).getVisibility());
        assertEquals("Email: lin@example.com", text(card.findViewById(R.id.inner_line1)));
        assertEquals("Cellphone: 138 0000 0001", text(card.findViewById(R.id.inner_line2)));
        card.findViewById(R.id.inner_photo).performClick();
        assertEquals("tea.png", started(view).getStringExtra("SourceID"));
    }

    @Test
    public void countersButtonsRowsAndMoreRunTheirActions() throws Exception {
        PersonDetailPageView lin = open("lin");
        PersonDetailPageView.getFirstStatLayout(lin).performClick();
        // Each counter opens its own action, with the parameter the server gave it.
        assertEquals("&PostID=p1", opened(lin).actionParam);
        PersonDetailPageView.getThirdStatLayout(lin).performClick();
        assertEquals("&PersonID=chen", opened(lin).actionParam);
        row(lin, 0).performClick();
        assertEquals(ActionDispatcher.POST_DETAIL, opened(lin).actionType);
        PersonDetailPageView.getPrimaryButton(lin).performClick();
        // The primary button opens the "Shop" page, and the more button opens "Community".
        assertEquals("Shop", page(lin));
        PersonDetailPageView.getMoreButton(lin).performClick();
        assertEquals("Community", page(lin));

        // an inactive primary button; an active secondary one gets its text and action; no more action, no button
        PersonDetailPageView chen = open("chen");
        assertEquals(R.drawable.badge_plain, drawable(PersonDetailPageView.getBadgeView(chen)));
        Button primary = PersonDetailPageView.getPrimaryButton(chen);
        // An inactive primary button uses the inactive text color.
        assertEquals(chen.getResources().getColor(R.color.button_inactive_text), primary.getCurrentTextColor());
        Button secondary = PersonDetailPageView.getSecondaryButton(chen);
        assertEquals("Message", text(secondary));
        secondary.performClick();
        assertEquals(ActionDispatcher.MESSAGE_HISTORY, opened(chen).actionType);
        // Without a more action, the more button is gone.
        assertEquals(View.GONE, PersonDetailPageView.getMoreButton(chen).getVisibility());
    }

    @Test
    public void refusedReloadShowsTheServersActionsAndAFailedOneOffersRetryOrLeave() throws Exception {
        PersonDetailPageView view = open("lin");
        BaseActivity screen = PersonDetailPageView.getActivity(view);
        // Changing the page's action parameter and calling onAction reloads the page for that
        // person; the server refuses "ghost" and answers with its actions.
        PersonDetailPageView.getActionItem(view).actionParam = "&PersonID=ghost";
        screen.getCallback().onAction();
        AlertDialog refused = ModulePageTest.dialogAfter(null);
        // The server's action comes first in the list and retry second.
        assertEquals("Community", refused.getListView().getAdapter().getItem(0));
        // The loading flag is cleared after the refusal, so the page can load again.
        assertFalse(PersonDetailPageView.isLoading(view));
        // retry asks again and is refused again
        shadowOf(refused).clickOnItem(1);
        AlertDialog again = ModulePageTest.dialogAfter(refused);
        shadowOf(again).clickOnItem(0);
        assertEquals("Community", page(view));

        // Page=none makes the server answer with HTTP 500.
        PersonDetailPageView.getActionItem(view).actionParam = "&PostID=p1&Page=none";
        screen.getCallback().onAction();
        AlertDialog failed = ModulePageTest.dialogAfter(again);
        assertTrue(shadowOf(failed).getMessage().toString().contains("HTTP 500"));
        // retry fails again; leaving closes the screen
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog failedAgain = ModulePageTest.dialogAfter(failed);
        failedAgain.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(screen::isFinishing);
    }
}
