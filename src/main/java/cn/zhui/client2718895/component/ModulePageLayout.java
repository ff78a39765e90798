/*
 * Builds a vertical scrolling column of panels from a ModulePage. addModulePage first tears down
 * the previous panels, timer and auto-scroll threads, then turns each panel into a view by its
 * type code. Galleries get daemon threads that run their auto-scroll tasks. Rollers share one
 * Timer firing every 3 seconds and store a PageSwitchHandler in the public handler field. Helper
 * classes reach private state, such as the per-gallery touch flags that decide touch interception,
 * through the static accessors. Detaching from the window cancels the timer and interrupts the
 * threads.
 */
package cn.zhui.client2718895.component;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Timer;

import cn.zhui.client2718895.BaseActivity;
import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.FrameImagePanel;
import unnamed.GalleryAutoScrollTask;
import unnamed.GalleryPanel;
import unnamed.GridPanel;
import unnamed.ImageLoader;
import unnamed.ItemListAdapter;
import unnamed.ListPanel;
import unnamed.ModuleEntry;
import unnamed.ModuleGridAdapter;
import unnamed.ModuleItemClickHandler;
import unnamed.ModuleItemClickListener;
import unnamed.ModuleListClickListener;
import unnamed.ModuleListItemListener;
import unnamed.ModulePage;
import unnamed.ModulePanel;
import unnamed.ModuleStyle;
import unnamed.PageAutoScrollTask;
import unnamed.PageSwitchHandler;
import unnamed.PageTextCell;
import unnamed.PageTouchCallback;
import unnamed.PlaySelectionClick;
import unnamed.PointGalleryAutoScrollTask;
import unnamed.PointGalleryPanel;
import unnamed.PointPageSelectListener;
import unnamed.RollerPanel;
import unnamed.ScrollListPanel;
import unnamed.SearchBoxPanel;
import unnamed.SearchClickListener;
import unnamed.ViewContainer;

/**
 * The module page builder: a scrolling column of the panels that a ModulePage names, each of its
 * kind (below), whose entries open their actions when tapped.
 */
public class ModulePageLayout extends ScrollView {
    /**
     * Panel type codes matched against ModulePanel.type; any other value is logged and the panel
     * is skipped.
     */
    public static final int GALLERY = 1;
    public static final int POINT_GALLERY = 2;
    public static final int GRID = 3;
    public static final int LIST = 4;
    public static final int SCROLL_LIST = 5;
    public static final int ROLLER = 6;
    public static final int SEARCH = 7;
    public static final int FRAME_IMAGE = 8;
    public static final int TEXT_CELLS = 9;
    public static final int CUSTOM_VIEW = 10;

    // switches the roller's pages (PageSwitchHandler)
    public Handler handler;
    // per gallery: touched now, showing its first picture
    private final ArrayList<Boolean> touchingFlags = new ArrayList<Boolean>();
    /**
     * isScrolling reads this list at every index of touchingFlags, so it must be at least as long
     * as that list.
     */
    private final ArrayList<Boolean> firstPageFlags = new ArrayList<Boolean>();
    /**
     * A BaseActivity host shares its own loader; any other activity gets a new one.
     */
    private final ImageLoader imageLoader;
    private final Handler imageLoadHandler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    /**
     * Screen width in pixels, read once; frame images are requested at this width.
     */
    private final int pageWidth;
    /**
     * 2 dp in pixels, e.g. 4 px at density 2; exposed through getPageOffset.
     */
    private final int pageOffset;
    private final LinearLayout body;
    /**
     * Index of the entry a roller is showing; reset to 0 for each page and advanced by
     * moveToNextPage, which does not wrap.
     */
    private int currentPage;
    /**
     * Created lazily by the first roller, as a daemon timer.
     */
    private Timer timer;
    // the galleries' auto-scroll threads, stopped with the timer
    private final ArrayList<Thread> autoScrolls = new ArrayList<Thread>();
    private PageTouchCallback touchCallback;

    public ModulePageLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        imageLoader = activity instanceof BaseActivity ? ((BaseActivity) activity).imageLoader : new ImageLoader();
        pageWidth = activity.getResources().getDisplayMetrics().widthPixels;
        pageOffset = DensityUtil.dpToPx(activity, 2);
        body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the page's panels in place of any shown before; false when there is no page. */
    public boolean addModulePage(ModulePage page, Object unused) {
        // Null leaves the panels already shown in place.
        if (page == null) return false;
        body.removeAllViews();
        touchingFlags.clear();
        firstPageFlags.clear();
        currentPage = 0;
        // The old page's timer and threads are stopped before the new panels start their own, so a
        // rebuilt page never runs two sets.
        if (timer != null) timer.cancel();
        timer = null;
        for (Thread thread : autoScrolls) thread.interrupt();
        autoScrolls.clear();
        for (ModulePanel panel : page.panels) {
            View view = createPanel(panel, panel.style, panel.entries);
            // createPanel returns null for an unknown type, and that panel is left out.
            if (view != null) body.addView(view);
        }
        return true;
    }

    private View createPanel(ModulePanel panel, ModuleStyle style, final ArrayList<ModuleEntry> entries) {
        Context context = getContext();
        switch (panel.type) {
        case GALLERY: {
            GalleryPanel view = new GalleryPanel(this, context);
            view.gallery.setAdapter(new ModuleGridAdapter(this, context, entries, panel.layoutStyle, style));
            view.gallery.setOnItemClickListener(new ModuleListItemListener(this, entries));
            // Each gallery gets its own daemon thread, tracked so it can be interrupted later.
            start(new GalleryAutoScrollTask(this, view, entries, style));
            return view;
        }
        case POINT_GALLERY: {
            PointGalleryPanel view = new PointGalleryPanel(this, context);
            view.gallery.setAdapter(new ModuleGridAdapter(this, context, entries, panel.layoutStyle, style));
            view.gallery.setOnItemClickListener(new ModuleListItemListener(this, entries));
            view.gallery.setOnItemSelectedListener(new PointPageSelectListener(this, view));
            view.pageIndicator.setPageCount(entries.size());
            start(new PointGalleryAutoScrollTask(this, view, entries));
            return view;
        }
        case GRID: {
            GridPanel view = new GridPanel(this, context);
            // A column count below 1 is raised to 1, so a style with 0 columns still gives a
            // single-column grid.
            view.grid.setNumColumns(Math.max(style.columns, 1));
            view.grid.setAdapter(new ModuleGridAdapter(this, context, entries, panel.layoutStyle, style));
            view.grid.setOnItemClickListener(new ModuleListClickListener(this, entries));
            return view;
        }
        case LIST: {
            ListPanel view = new ListPanel(this, context);
            view.list.setAdapter(new ItemListAdapter(this, context, entries, style));
            view.list.setOnItemClickListener(new ModuleListClickListener(this, entries));
            return view;
        }
        case SCROLL_LIST: {
            ScrollListPanel view = new ScrollListPanel(this, context);
            view.list.setAdapter(new ItemListAdapter(this, context, entries, style));
            view.list.setOnItemClickListener(new ModuleListItemListener(this, entries));
            return view;
        }
        case ROLLER: {
            RollerPanel view = new RollerPanel(this, context);
            // Each roller replaces the handler field, so with two rollers only the last one is
            // reachable through it, and both share currentPage.
            handler = new PageSwitchHandler(this, entries.size(), view, style,
                    new ItemListAdapter(this, context, entries, style), null);
            // a tap opens the page on show
            view.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // The check matters because moveToNextPage never wraps; the item listener gets
                    // the tapped view and a null parent.
                    if (currentPage < entries.size())
                        new ModuleListItemListener(ModulePageLayout.this, entries).onItemClick(null, v, currentPage, 0);
                }
            });
            // Rollers share one timer; each schedules its own task to run at once and then every
            // 3000 ms.
            if (timer == null) timer = new Timer(true);
            timer.schedule(new PageAutoScrollTask(this), 0, 3000);
            return view;
        }
        case SEARCH: {
            SearchBoxPanel view = new SearchBoxPanel(this, context);
            // the button around the label
            ((View) view.label.getParent()).setOnClickListener(new SearchClickListener(this, view, style));
            return view;
        }
        case FRAME_IMAGE: {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            for (ModuleEntry entry : entries) {
                FrameImagePanel view = new FrameImagePanel(this, context);
                // Each entry loads into its own frame panel at the full page width, with delivery
                // through imageLoadHandler on the main looper.
                imageLoader.loadImage(context, ApiClient.getImageUrl(context, entry.imageUrl, pageWidth, 0),
                        view.frameImage, imageLoadHandler, pageWidth, 0, null, 0);
                view.setOnClickListener(new ModuleItemClickListener(this, entry));
                column.addView(view);
            }
            return column;
        }
        case TEXT_CELLS: {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < entries.size(); i++) {
                // The flag is true only for the cell at index 0.
                PageTextCell cell = new PageTextCell(this, context, style, i == 0);
                cell.textView.setText(entries.get(i).title);
                cell.setOnClickListener(new ModuleItemClickHandler(this, entries.get(i)));
                row.addView(cell);
            }
            // Wrapped in a horizontal scroller so a row wider than the screen can scroll sideways.
            HorizontalScrollView view = new HorizontalScrollView(context);
            view.addView(row);
            return view;
        }
        case CUSTOM_VIEW: {
            ViewContainer view = new ViewContainer(this, context, panel.viewName);
            // Only the first entry is used; with no entries the view gets no click listener.
            if (!entries.isEmpty()) view.setOnClickListener(new PlaySelectionClick(this, entries.get(0)));
            return view;
        }
        default:
            ApiClient.log("ModulePageLayout", "no panel of kind " + panel.type);
            return null;
        }
    }

    private void start(Runnable autoScroll) {
        // A daemon thread, so it does not keep the VM alive; interrupt is the only stop signal
        // sent, so the tasks must respond to it.
        Thread thread = new Thread(autoScroll);
        thread.setDaemon(true);
        thread.start();
        autoScrolls.add(thread);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The same teardown as in addModulePage, so leaving the window stops all auto-scrolling;
        // dropping the timer makes a later roller create a new one.
        if (timer != null) timer.cancel();
        timer = null;
        for (Thread thread : autoScrolls) thread.interrupt();
        autoScrolls.clear();
    }

    /** Who hears of every touch on the page. */
    public void setPageTouchCallback(PageTouchCallback callback) {
        touchCallback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        // after the panels, so that a gallery's touch counts
        if (touchCallback != null) touchCallback.onTouch(event);
        return handled;
    }

    /** A touched gallery keeps its sideways drag: the page does not scroll meanwhile. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While any gallery is flagged as touched the page never takes over the gesture; otherwise
        // ScrollView's normal vertical interception applies.
        return !touchingFlags.contains(Boolean.TRUE) && super.onInterceptTouchEvent(event);
    }

    /**
     * These static accessors give the panel helper classes the private fields; the lists are
     * returned live, not copied.
     */
    public static ArrayList<Boolean> getTouchingFlags(ModulePageLayout layout) {
        return layout.touchingFlags;
    }

    public static ArrayList<Boolean> getFirstPageFlags(ModulePageLayout layout) {
        return layout.firstPageFlags;
    }

    public static ImageLoader getImageLoader(ModulePageLayout layout) {
        return layout.imageLoader;
    }

    public static Handler getImageLoadHandler(ModulePageLayout layout) {
        return layout.imageLoadHandler;
    }

    public static int getPageWidth(ModulePageLayout layout) {
        return layout.pageWidth;
    }

    public static Context getActionContext(ModulePageLayout layout) {
        return layout.activity;
    }

    public static int getCurrentPage(ModulePageLayout layout) {
        return layout.currentPage;
    }

    public static void setCurrentPage(ModulePageLayout layout, int page) {
        layout.currentPage = page;
    }

    public static void moveToNextPage(ModulePageLayout layout) {
        layout.currentPage++;
    }

    /** True while a gallery is dragged away from its first picture. */
    public static boolean isScrolling(ModulePageLayout layout) {
        // Returns at the first gallery that is both touched and away from its first picture; with
        // no galleries the result is false.
        for (int i = 0; i < layout.touchingFlags.size(); i++)
            if (layout.touchingFlags.get(i) && !layout.firstPageFlags.get(i)) return true;
        return false;
    }

    public static int getPageOffset(ModulePageLayout layout) {
        return layout.pageOffset;
    }
}
