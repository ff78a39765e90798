/*
 * Tests the drop-down menu of a module screen, BaseMenuBar, on the services page: opening and
 * closing with its animation, and each of its seven rows. openMenu dispatches the page's action
 * from a host activity, builds the screen from the recorded start and clicks the title bar's menu
 * button. settle advances the main looper one second, so animations and posted work have finished
 * before anything is asserted. Rows are read from the ListView that is the bar's first child:
 * Home, favourite, load more, refresh, then three entries from the server.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2718895.view.BaseMenuBar;
import unnamed.ActionCallback;

@RunWith(RobolectricTestRunner.class)
public class MenuBarTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** The seeded "services" page, opened as the app opens it, with its menu open. */
    static BaseActivity openMenu() throws Exception {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        unnamed.ActionDispatcher.dispatch(host, ActionDispatchTest.page("services"), null);
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, ActionDispatchTest.nextStarted(shadowOf(host)))
                .setup().get();
        screen.titleBar.findViewById(R.id.title_menu).performClick();
        settle();
        return screen;
    }

    static void settle() {
        // One second of looper time covers the menu's open and close animations, so visibility is
        // read after they end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static View row(BaseActivity screen, int position) {
        // The list is the bar's first child; its second child is the area below the list, which
        // also closes the menu when tapped.
        ListView list = (ListView) screen.menuBar.getChildAt(0);
        // ListView.getChildAt indexes the row views currently laid out, not adapter positions.
        return list.getChildAt(position);
    }

    @Test
    public void menuButtonOpensAndClosesTheMenuWithItsAnimation() throws Exception {
        BaseActivity screen = openMenu();
        BaseMenuBar bar = screen.menuBar;
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(7, ((ListView) bar.getChildAt(0)).getCount());
        View button = screen.titleBar.findViewById(R.id.title_menu);
        button.performClick();
        // Closing starts an animation, and the bar stays VISIBLE until it ends and only then turns
        // GONE.
        assertNotNull(bar.getAnimation());
        assertEquals(View.VISIBLE, bar.getVisibility());
        settle();
        assertEquals(View.GONE, bar.getVisibility());
        // open again; a tap below the list closes it too
        button.performClick();
        settle();
        bar.getChildAt(1).performClick();
        settle();
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void homeEntryReturnsToMain() throws Exception {
        BaseActivity screen = openMenu();
        assertEquals("Home", ((TextView) row(screen, 0).findViewById(R.id.actionlistitemlabel)).getText().toString());
        row(screen, 0).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        // The Home row goes back to the existing main with CLEAR_TOP and SINGLE_TOP rather than
        // starting a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }

    @Test
    public void favouriteEntryAddsTheScreenToTheFavourites() throws Exception {
        BaseActivity screen = openMenu();
        row(screen, 1).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // startsWith is used because the message goes on after the page name.
        assertTrue(message, message.startsWith("Added Services to your favourites"));
        // a success is shown under a title that does not say it failed
        assertEquals("Message", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void loadMoreEntryRunsTheScreensCallback() throws Exception {
        BaseActivity screen = openMenu();
        // A one-element array lets the lambda count its calls, since a local int cannot be changed
        // from inside it.
        final int[] calls = new int[1];
        screen.setCallback(() -> calls[0]++);
        row(screen, 2).performClick();
        // One click runs the screen's callback exactly once.
        assertEquals(1, calls[0]);
    }

    @Test
    public void refreshEntryLoadsTheScreenAgain() throws Exception {
        BaseActivity screen = openMenu();
        View shown = screen.container.getChildAt(0);
        // A do-nothing callback is set first, so the refresh can be seen replacing it with the
        // reloaded screen's own.
        ActionCallback old = () -> { };
        screen.setCallback(old);
        row(screen, 3).performClick();
        // The refresh is done once the container again holds a single child and that child is not
        // the view shown before.
        waitFor(() -> screen.container.getChildCount() == 1 && screen.container.getChildAt(0) != shown);
        assertEquals("Services", screen.titleBar.infoText.getText().toString());
        assertNotSame(old, screen.getCallback());
    }

    @Test
    public void serverEntriesShowTheirIconAndTitleAndRunTheirAction() throws Exception {
        BaseActivity screen = openMenu();
        ImageView offers = (ImageView) row(screen, 4).findViewById(R.id.actionlistitemicon);
        // The offers icon is downloaded, so its drawable stays null until the image arrives.
        waitFor(() -> offers.getDrawable() != null);
        assertEquals("Special offers", ((TextView) row(screen, 4).findViewById(R.id.actionlistitemlabel)).getText().toString());
        // titles with the map or report words get their bundled icons
        assertEquals(R.drawable.icon_map, shadowOf(row(screen, 5).findViewById(R.id.actionlistitemicon).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.icon_report, shadowOf(row(screen, 6).findViewById(R.id.actionlistitemicon).getBackground()).getCreatedFromResId());
        row(screen, 4).performClick();
        Intent opened = ActionDispatchTest.nextStarted(shadowOf(screen));
        // The offers entry's action opens a screen titled Home, checked by building the started
        // activity.
        assertEquals("Home", Robolectric.buildActivity(BaseActivity.class, opened).setup().get().titleBar.infoText.getText().toString());
    }
}
