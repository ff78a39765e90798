/*
 * Robolectric tests of module pages, the screens built from the panels a server page lists, run
 * against the local test server. Helpers walk the view tree for views of a class, open pages
 * through ActionDispatcher, and keep each built screen's controller in the static list `shown`.
 * After every test, close() destroys those screens so their galleries and roller stop. The tests
 * cover each panel kind on the home page, galleries, dots and a roller that move by themselves,
 * taps and search that open pages, a gallery touch that holds the container's swipe, what a failed
 * or refused reload offers, and the AutoScroll threads that start and end with their page.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.ActionDispatchTest.page;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2718895.component.LayoutImageView;
import cn.zhui.client2718895.component.ModulePageLayout;
import cn.zhui.client2718895.view.ModulePageView;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class ModulePageTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** The views of that class under root, in order. */
    @SuppressWarnings("unchecked")
    static <T extends View> ArrayList<T> find(View root, Class<T> type, ArrayList<T> found) {
        // Pre-order walk: a view is checked before its children and children go in index order, so
        // matches appear in tree order and the root itself is included when it matches. The same
        // list is filled all the way down and returned.
        if (type.isInstance(root)) found.add((T) root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, found);
        return found;
    }

    static <T extends View> T first(View root, Class<T> type) {
        // With no match, get(0) throws IndexOutOfBoundsException, which fails the test.
        return find(root, type, new ArrayList<T>()).get(0);
    }

    /**
     * Shared by all tests of the class. It holds every screen built by show() until close()
     * empties it.
     */
    static final ArrayList<ActivityController<BaseActivity>> shown = new ArrayList<ActivityController<BaseActivity>>();

    static BaseActivity show(Intent intent) {
        // The controller is kept, not just the activity, so close() can later take the screen
        // through pause, stop and destroy.
        shown.add(Robolectric.buildActivity(BaseActivity.class, intent).setup());
        return shown.get(shown.size() - 1).get();
    }

    /** Closed screens stop their galleries and roller, which would act on later tests' windows. */
    @After
    public void close() {
        // Steps run in Android's lifecycle order. Clearing the list afterwards means a screen is
        // destroyed only once even though close() is also called inside a test.
        for (ActivityController<BaseActivity> screen : shown) screen.pause().stop().destroy();
        shown.clear();
    }

    /** The threads running that task now, but for those. */
    static Set<Thread> running(String task, Set<Thread> those) {
        // Each live thread's stack is turned into one string, and the thread counts when any frame
        // contains task, for example "AutoScroll". Threads in those are skipped, so a snapshot
        // taken earlier leaves only the ones started since.
        Set<Thread> found = new HashSet<Thread>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet())
            if (!those.contains(thread.getKey()) && Arrays.toString(thread.getValue()).contains(task)) found.add(thread.getKey());
        return found;
    }

    /** The screen that opening the page leads to. */
    static BaseActivity open(BaseActivity host, ActionItem item) throws Exception {
        ActionDispatcher.dispatch(host, item, null);
        // The started screen goes through show(), so it is also destroyed after the test.
        return show(nextStarted(shadowOf(host)));
    }

    static BaseActivity home() throws Exception {
        return open(Robolectric.setupActivity(BaseActivity.class), page("home"));
    }

    @Test
    public void homeShowsEveryPanelKindStyled() throws Exception {
        BaseActivity screen = home();
        View root = screen.container;
        // Counts come from the server's home page: three gallery pictures, two dotted gallery
        // pages and six grid cells.
        assertEquals(3, first(root, GalleryPanel.class).gallery.getCount());
        assertEquals(2, first(root, PointGalleryPanel.class).gallery.getCount());
        AdapterView<?> grid = first(root, GridPanel.class).grid;
        assertEquals(6, grid.getCount());
        // an entry without a picture shows none, also in a cell that showed one
        waitFor(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.module_image)).getDrawable() != null);
        // The first cell's picture loads asynchronously, so the wait above comes first. That cell
        // is then reused as the convert view for entry 5, which has no picture, and the image it
        // showed has to be cleared.
        assertNull(((ImageView) grid.getAdapter().getView(5, grid.getChildAt(0), grid).findViewById(R.id.module_image)).getDrawable());
        assertEquals(2, first(root, ListPanel.class).list.getCount());
        assertEquals(1, first(root, ScrollListPanel.class).list.getCount());
        assertEquals(1, find(root, FrameImagePanel.class, new ArrayList<FrameImagePanel>()).size());
        assertEquals(1, find(root, ViewContainer.class, new ArrayList<ViewContainer>()).size());
        assertEquals(1, find(root, SearchBoxPanel.class, new ArrayList<SearchBoxPanel>()).size());
        ArrayList<PageTextCell> cells = find(root, PageTextCell.class, new ArrayList<PageTextCell>());
        assertEquals("Shop", cells.get(0).textView.getText().toString());
        // A default ModuleStyle supplies the expected colours. The first text cell, "Shop", uses
        // the selected colour and the second the plain one.
        ModuleStyle style = new ModuleStyle();
        assertEquals(style.selectedColor, cells.get(0).textView.getCurrentTextColor());
        assertEquals(style.textColor, cells.get(1).textView.getCurrentTextColor());
        // the roller rolls from one page to the other (every three seconds, so maybe more than once by now)
        RollerPanel roller = first(root, RollerPanel.class);
        // The test waits until the next page holds one view. How many turns have run is unknown,
        // so the two shown texts are compared as a set.
        waitFor(() -> roller.roller.next.getChildCount() == 1);
        assertEquals(new HashSet<String>(Arrays.asList("Free delivery over 99", "New store opened")), new HashSet<String>(Arrays.asList(
                first(roller.roller.current, TextView.class).getText().toString(), first(roller.roller.next, TextView.class).getText().toString())));
    }

    @Test
    public void dottedGalleryTurnsAtTheEndAndItsDotsFollow() throws Exception {
        PointGalleryPanel gallery = first(home().container, PointGalleryPanel.class);
        // With two pages the gallery goes from 0 to 1 and then wraps back to 0. The indicator's
        // page index is checked at each step.
        waitFor(() -> gallery.gallery.getSelectedItemPosition() == 1);
        assertEquals(1, gallery.pageIndicator.getPageIndex());
        waitFor(() -> gallery.gallery.getSelectedItemPosition() == 0);
        assertEquals(0, gallery.pageIndicator.getPageIndex());
    }

    @Test
    public void tapOpensTheSelectedElseTheFirstAction() throws Exception {
        BaseActivity screen = home();
        AdapterView<?> list = first(screen.container, ListPanel.class).list;
        // No row view is passed. Position 1 is the "News" entry, and the started intent carries
        // the item and the InnerItem holding its sibling actions.
        list.performItemClick(null, 1, 1);
        Intent selected = nextStarted(shadowOf(screen));
        assertEquals("News", ((ActionItem) selected.getSerializableExtra("ActionItem")).title);
        // its sibling actions come along as tabs
        assertEquals(2, ((InnerItem) selected.getSerializableExtra("InnerItem")).getActions().size());

        AdapterView<?> grid = first(screen.container, GridPanel.class).grid;
        // Grid position 3 opens a module page titled "Deals" directly, and its intent has no
        // InnerItem.
        grid.performItemClick(null, 3, 3);
        Intent only = nextStarted(shadowOf(screen));
        assertEquals("Deals", ((ModulePage) only.getSerializableExtra("ModulePage")).title);
        assertNull(only.getSerializableExtra("InnerItem"));
    }

    @Test
    public void searchOpensThePageOfTheTypedWords() throws Exception {
        BaseActivity screen = home();
        SearchBoxPanel search = first(screen.container, SearchBoxPanel.class);
        search.searchInput.setText("news");
        View button = (View) search.label.getParent();
        // A down event alone, at (1, 1) on the label's parent, turns the label BLUE3 before any
        // click.
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(screen.getResources().getColor(R.color.BLUE3), search.label.getCurrentTextColor());
        button.performClick();
        BaseActivity result = show(nextStarted(shadowOf(screen)));
        // The result page's title is "Search: " plus the typed words, and the server returns four
        // entries for "news".
        assertEquals("Search: news", result.titleBar.infoText.getText().toString());
        assertEquals(4, first(result.container, ListPanel.class).list.getCount());
    }

    static void touch(View page, View target, int action) {
        // The target's offset inside page is the difference of their window locations, plus 10 px
        // so the point falls inside the target. For example, a target at (0, 300) in a page at (0,
        // 100) gets an event at (10, 210). The event is sent to page so the page's own touch
        // handling runs before the target's.
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        page.getLocationInWindow(origin);
        page.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                at[0] - origin[0] + 10, at[1] - origin[1] + 10, 0));
    }

    @Test
    public void touchingAGalleryPastItsFirstPictureHoldsTheSwipeBackAndTapsOpenIt() throws Exception {
        BaseActivity screen = home();
        ModulePageLayout page = first(screen.container, ModulePageLayout.class);
        GalleryPanel gallery = first(page, GalleryPanel.class);
        touch(page, gallery.gallery, MotionEvent.ACTION_DOWN);
        // While the gallery shows its first picture, a down on it leaves the container enabled,
        // and the up counts as a tap that opens "Deals".
        assertTrue(screen.container.enabled);
        touch(page, gallery.gallery, MotionEvent.ACTION_UP);
        assertEquals("Deals", ((ModulePage) nextStarted(shadowOf(screen)).getSerializableExtra("ModulePage")).title);
        gallery.gallery.setSelection(1);
        // The layout updates its first-page flag for this gallery later, so the test waits for it
        // before touching again.
        waitFor(() -> !ModulePageLayout.getFirstPageFlags(page).get(0));
        touch(page, gallery.gallery, MotionEvent.ACTION_DOWN);
        // Past the first picture, the down disables the container, holding the swipe back, and the
        // up enables it again and opens that picture's page, "Shop".
        assertFalse(screen.container.enabled);
        touch(page, gallery.gallery, MotionEvent.ACTION_UP);
        assertTrue(screen.container.enabled);
        assertEquals("Shop", ((ModulePage) nextStarted(shadowOf(screen)).getSerializableExtra("ModulePage")).title);
    }

    /** A module page screen whose reload fetches the given item. */
    static BaseActivity reloading(ActionItem item) throws Exception {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        // The view is bound to a placeholder page titled "Before", so a successful reload shows up
        // as a changed title. Calling the host's callback then starts fetching item.
        new ModulePageView(host).bind(host, item, new ModulePage("{\"title\":\"Before\"}"));
        host.getCallback().onAction();
        return host;
    }

    static AlertDialog dialogAfter(AlertDialog before) throws InterruptedException {
        // Compares by identity and polls until a different dialog is the latest. Passing null
        // waits for any dialog at all.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void failedLoadOffersRetryAndClose() throws Exception {
        ActionItem broken = page("home");
        // Per the check below, the server answers this url with HTTP 500.
        broken.url = "/utility/Image.aspx?src=none.png";
        BaseActivity host = reloading(broken);
        AlertDialog error = dialogAfter(null);
        assertTrue(shadowOf(error).getMessage().toString().contains("HTTP 500"));
        // The positive button retries. The same failure gives a new dialog while the host stays
        // open, and that dialog's negative button closes the host.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog again = dialogAfter(error);
        assertFalse(host.isFinishing());
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(host::isFinishing);
    }

    @Test
    public void refusedLoadListsTheServersActionsAndRetry() throws Exception {
        BaseActivity host = reloading(page("notice"));
        AlertDialog refused = dialogAfter(null);
        // The server's own actions are listed first and Retry comes last. Picking item 0 opens the
        // home page from the host.
        assertEquals("Open the home page instead", shadowOf(refused).getItems()[0].toString());
        assertEquals("Retry", shadowOf(refused).getItems()[1].toString());
        shadowOf(refused).clickOnItem(0);
        assertEquals("Home", ((ModulePage) nextStarted(shadowOf(host)).getSerializableExtra("ModulePage")).title);
    }

    @Test
    public void reloadShowsTheNewPage() throws Exception {
        BaseActivity host = reloading(page("news"));
        // The reload replaces the "Before" title with the fetched page's "News".
        waitFor(() -> "News".equals(host.titleBar.infoText.getText().toString()));
    }

    @Test
    public void thumbnailTapOpensItsPictureInThePreview() throws Exception {
        BaseActivity activity = Robolectric.setupActivity(BaseActivity.class);
        ArrayList<SourceItem> pictures = new ArrayList<SourceItem>();
        // Ten sources give nine thumbnails, as the count below checks. The ninth, at index 8, is
        // "blue.png", and that is the id the preview receives.
        for (String colour : new String[] {"red", "green", "blue", "orange", "purple", "teal", "red", "green", "blue", "teal"}) {
            pictures.add(new SourceItem());
            pictures.get(pictures.size() - 1).sourceId = colour + ".png";
        }
        LayoutImageView strip = new LayoutImageView(activity);
        strip.setImageResource(activity, pictures);
        ArrayList<ImageView> thumbs = find(strip, ImageView.class, new ArrayList<ImageView>());
        assertEquals(9, thumbs.size());
        thumbs.get(8).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("blue.png", preview.getStringExtra("SourceID"));
    }

    @Test
    public void moduleHomeIsAddedOnceThroughTheLayout() throws Exception {
        BaseActivity activity = show(new Intent());
        ModulePageLayout layout = new ModulePageLayout(activity);
        activity.container.addView(layout);
        ModulePage home = ApiClient.requestPage(activity, "/content/ModulePage.aspx?PageID=home", "");
        // Taking a snapshot first keeps AutoScroll threads left over from earlier tests out of the
        // counts.
        Set<Thread> before = running("AutoScroll", new HashSet<Thread>());
        assertTrue(layout.addModulePage(home, null));
        // The home page's two galleries each start one AutoScroll thread.
        waitFor(() -> running("AutoScroll", before).size() == 2);
        Set<Thread> first = running("AutoScroll", before);
        assertTrue(layout.addModulePage(home, null));
        // Adding the same page again still succeeds but replaces the first copy. The layout's
        // first child holds exactly the page's panels, and there is one GalleryPanel, not two.
        assertEquals(home.panels.size(), ((ViewGroup) layout.getChildAt(0)).getChildCount());
        assertEquals(1, find(layout, GalleryPanel.class, new ArrayList<GalleryPanel>()).size());
        // A null page is refused and returns false.
        assertFalse(layout.addModulePage(null, null));
        // the galleries scroll while their page is shown: the page after it, or its screen closing, stops them
        waitFor(() -> first.stream().noneMatch(Thread::isAlive) && running("AutoScroll", before).size() == 2);
        // The second copy's two threads are taken once the first copy's threads have ended.
        Set<Thread> second = running("AutoScroll", before);
        close();
        // Destroying the screen ends the second copy's threads as well.
        waitFor(() -> second.stream().noneMatch(Thread::isAlive));
    }
}
