/*
 * Exercises the grid-shaped list screens opened from the lists page: a picture grid with a strip
 * of labels, a text grid that pages, and a gallery with a folder list. Each case waits for an
 * adapter to reach an expected count, since loads finish on other threads. Cells, labels and
 * folders are tapped by building their views from the adapter and clicking them. Tapping a cell
 * reloads the list with that cell's parameter, and choosing a label or folder loads its whole list
 * again. Errors arrive as alert dialogs, and pages left open are closed after each case.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static cn.zhui.client2718895.CListFullViewTest.fromListsPage;
import static cn.zhui.client2718895.CListFullViewTest.list;
import static cn.zhui.client2718895.CListViewTest.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zhui.client2718895.view.CListGalleryView;
import cn.zhui.client2718895.view.CListGridImgTxtView;
import cn.zhui.client2718895.view.CListGridView;
import cn.zhui.client2718895.view.PagedListView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.GridItem;
import unnamed.ItemData;

@RunWith(RobolectricTestRunner.class)
public class GridListsTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void close() {
        // Closes the pages the case opened through ModulePageTest's own cleanup, so the next case
        // starts with none.
        new ModulePageTest().close();
    }

    static void waitForCells(AdapterView<?> view, int count) throws InterruptedException {
        // Polls until an adapter is set and holds exactly count cells; a load that ends at any
        // other count keeps the wait going.
        waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() == count);
    }

    static void tap(AdapterView<?> view, int position) {
        // Clicks a freshly built view for the position, so whatever listener the adapter put on
        // that view runs, rather than the AdapterView's item click.
        view.getAdapter().getView(position, null, view).performClick();
    }

    static String title(AdapterView<?> view, int position, int id) {
        return ((TextView) view.getAdapter().getView(position, null, view).findViewById(id)).getText().toString();
    }

    @Test
    public void gridCellReloadsWithItsParameterAndLabelsSwitchTheList() throws Exception {
        BaseActivity screen = fromListsPage(2);
        CListGridView view = (CListGridView) screen.container.getChildAt(0);
        AdapterView<?> grid = CListGridView.getGrid(view);
        AdapterView<?> labels = CListGridView.getLabelStrip(view);
        waitForCells(grid, 5);
        assertEquals(3, labels.getAdapter().getCount());
        // The first label starts out selected, so its text carries the label_selected colour.
        int selected = screen.getResources().getColor(R.color.label_selected);
        View hot = labels.getAdapter().getView(0, null, labels);
        TextView first = hot.findViewById(R.id.recommend_gridview_item_text);
        assertEquals(selected, first.getCurrentTextColor());
        // a plain label shows no icon, also in a cell that showed the hot one
        assertNull(((ImageView) labels.getAdapter().getView(2, hot, labels).findViewById(R.id.label_icon)).getDrawable());
        // Tapping the first cell reloads the grid with that cell's parameter, and the reply holds
        // the single item "Orange".
        tap(grid, 0);
        waitForCells(grid, 1);
        assertEquals("Orange", ((GridItem) grid.getAdapter().getItem(0)).title);

        TextView colours = labels.getAdapter().getView(1, null, labels).findViewById(R.id.recommend_gridview_item_text);
        // Tapping the second label loads its list of five and records index 1 as the selected
        // label.
        colours.performClick();
        waitForCells(grid, 5);
        assertEquals("Red", ((ItemData) grid.getAdapter().getItem(0)).title);
        assertEquals(1, CListGridView.getSelectedIndex(view));
        // a picture cell runs its row's action: the picture viewer
        tap(grid, 0);
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
    }

    @Test
    public void textGridLoadsItsNextPageFromTheMenuAndOnScroll() throws Exception {
        BaseActivity screen = fromListsPage(3);
        CListGridImgTxtView view = (CListGridImgTxtView) screen.container.getChildAt(0);
        AdapterView<?> grid = CListGridImgTxtView.getGrid(view);
        // The first page gives six cards. The menu's second entry loads the next page, which
        // appends four to make ten, with "Card 7" at position 6.
        waitForCells(grid, 6);
        assertEquals("Card 1", title(grid, 0, R.id.module_text));
        ListView menu = (ListView) screen.menuBar.getChildAt(0);
        menu.getAdapter().getView(1, null, menu).performClick();
        waitForCells(grid, 10);
        assertEquals("Card 7", title(grid, 6, R.id.module_text));
        // the last page is shown: nothing more loads
        menu.getAdapter().getView(1, null, menu).performClick();
        assertEquals(false, CListGridImgTxtView.isLoading(view));

        BaseActivity again = CListFullViewTest.open(list(ActionDispatcher.GRID_TEXT_LIST, "cards"));
        CListGridImgTxtView scrolled = (CListGridImgTxtView) again.container.getChildAt(0);
        GridView cells = CListGridImgTxtView.getGrid(scrolled);
        waitForCells(cells, 6);
        // the grid's own scroll listener hears that its last cells show
        shadowOf(cells).getOnScrollListener().onScroll(cells, 2, 4, 6);
        waitForCells(cells, 10);
    }

    @Test
    public void galleryThumbnailReloadsWithItsParameterAndFoldersSwitchIt() throws Exception {
        BaseActivity screen = fromListsPage(4);
        CListGalleryView view = (CListGalleryView) screen.container.getChildAt(0);
        AdapterView<?> gallery = CListGalleryView.getGallery(view);
        ListView folders = CListGalleryView.getFolders(view);
        waitForCells(gallery, 5);
        assertEquals(2, folders.getAdapter().getCount());
        // Thumbnail 1 reloads the gallery with its parameter, down to the one item "Honey". The
        // second folder, "Sea", then loads "Harbour", becomes the selected folder and is drawn in
        // textColor.
        tap(gallery, 1);
        waitForCells(gallery, 1);
        assertEquals("Honey", ((GridItem) gallery.getAdapter().getItem(0)).title);
        TextView sea = folders.getAdapter().getView(1, null, folders).findViewById(R.id.listgalleryitemtitle);
        sea.performClick();
        waitFor(() -> CListGalleryView.getSelectedIndex(view) == 1 && gallery.getAdapter().getCount() == 1
                && ((GridItem) gallery.getAdapter().getItem(0)).title.equals("Harbour"));
        TextView chosen = folders.getAdapter().getView(1, null, folders).findViewById(R.id.listgalleryitemtitle);
        assertEquals(screen.getResources().getColor(R.color.textColor), chosen.getCurrentTextColor());
        // "Sea" is of no kind: it shows no icon, also in the folder's row that it reuses
        View reused = folders.getAdapter().getView(1, folders.getAdapter().getView(0, null, folders), folders);
        assertNull(((ImageView) reused.findViewById(R.id.listgalleryitemicon)).getDrawable());
    }

    /** The list once its load is over, with that many cells. */
    static void loaded(PagedListView view, AdapterView<?> cells, int count) throws InterruptedException {
        // Waits for the load to end as well as for the count, so a count that matches while a
        // reload is still running does not end the wait.
        waitFor(() -> !PagedListView.isLoading(view) && cells.getAdapter() != null && cells.getAdapter().getCount() == count);
    }

    @Test
    public void aLabelOrFolderChosenAgainAfterACellShowsItsWholeList() throws Exception {
        CListGridView grid = (CListGridView) fromListsPage(2).container.getChildAt(0);
        AdapterView<?> cells = CListGridView.getGrid(grid);
        AdapterView<?> labels = CListGridView.getLabelStrip(grid);
        CListGalleryView album = (CListGalleryView) fromListsPage(4).container.getChildAt(0);
        AdapterView<?> thumbnails = CListGalleryView.getGallery(album);
        ListView folders = CListGalleryView.getFolders(album);
        loaded(grid, cells, 5);
        loaded(album, thumbnails, 5);
        // label "Pictures", the Tea cell, the label again; likewise folder "All pictures" and a thumbnail
        for (int round = 0; round < 2; round++) {
            labels.getAdapter().getView(0, null, labels).findViewById(R.id.recommend_gridview_item_text).performClick();
            loaded(grid, cells, 5);
            tap(cells, 2);
            loaded(grid, cells, 1);
            folders.getAdapter().getView(0, null, folders).findViewById(R.id.listgalleryitemtitle).performClick();
            loaded(album, thumbnails, 5);
            tap(thumbnails, 1);
            loaded(album, thumbnails, 1);
        }
    }

    @Test
    public void refusedOrFailedGridShowsTheMessage() throws Exception {
        CListFullViewTest.open(list(ActionDispatcher.GALLERY_LIST, "nowhere"));
        // A list name the server doesn't know comes back as its refusal message in an alert.
        AlertDialog refused = waitForDialog(null);
        assertEquals("No such list: nowhere", shadowOf(refused).getMessage().toString());
        ActionItem broken = list(ActionDispatcher.GRID_LIST, "pictures");
        // Pointing the grid's url at an image instead of list data makes the load fail with the
        // load_failed text. The first dialog is passed in so the wait looks past it for a later
        // one.
        broken.url = "/utility/Image.aspx?src=offers.png";
        BaseActivity screen = CListFullViewTest.open(broken);
        AlertDialog failed = waitForDialog(refused);
        assertEquals(screen.getString(R.string.load_failed), shadowOf(failed).getMessage().toString());
    }
}
