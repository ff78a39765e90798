/*
 * Shows a paged list of server rows for an action item in a vertical layout: a list view that
 * takes the free height, a centred progress bar, and a home button. bind stores the query,
 * registers the activity's result listener and refresh callback, and then setActivity resets to
 * page 1 and runs loadTask on a new thread. The loading thread hands results back through
 * updateViews, which posts a ListUpdateTask to the main-looper handler, and ScrollLoadListener
 * receives every scroll position. Page, flags, rows, tips, adapter and result are shared with
 * those helper classes through the static accessors below.
 */
package cn.zhui.client2718895.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.LayoutRelative;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActivityResultHandler2;
import unnamed.AdapterRefreshCallback;
import unnamed.DismissOnClickListener;
import unnamed.GridItem;
import unnamed.HomeClickListener2;
import unnamed.InnerItem;
import unnamed.ItemClickListener;
import unnamed.ItemData;
import unnamed.ItemListAdapter2;
import unnamed.ListUpdateTask;
import unnamed.LoadTask;
import unnamed.QueryResult;
import unnamed.ResponseResult;
import unnamed.ScrollLoadListener;

/**
 * A paged list of server rows (50 a page) for an action item, the query: the next page loads when
 * the last row shows; a home button below returns to the home screen.
 */
public class CListView extends LinearLayout {
    /**
     * Bound to the main looper, so work posted here from the loading thread runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    private BaseActivity activity;
    private ActionItem query;
    private final LayoutInflater inflater;
    private final ListView listView;
    private final View progressBar;
    /**
     * A single Runnable, made once, serves every page: each load starts it on a fresh Thread, so
     * it reads the page and flags current at that moment.
     */
    private final Runnable loadTask = new LoadTask(this);
    private ItemListAdapter2 itemAdapter;
    private QueryResult queryResult;
    /**
     * Final lists: every caller of getItems or getTips gets the same list object for the life of
     * the view.
     */
    private final ArrayList<ItemData> items = new ArrayList<ItemData>();
    private final ArrayList<GridItem> tips = new ArrayList<GridItem>();
    /**
     * Starts at 1, setActivity puts it back to 1, and prepareLoad is its only other writer in this
     * class.
     */
    private int page = 1;
    private int lastPosition;
    // a load is running
    private boolean loading;
    // the next page replaces the rows instead of extending them
    private boolean refreshing;
    /**
     * Only written here, through setEnded; nothing in this class reads it.
     */
    private boolean ended;
    // whether the list may be answered from a cache: it is always fetched anew
    private boolean useCache;

    public CListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);
        listView = new ListView(context);
        // The scroll listener receives only onScroll; scroll state changes are ignored.
        final ScrollLoadListener scrollListener = new ScrollLoadListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                scrollListener.onScroll(first, visible, total);
            }
        });
        // Height 0 with weight 1 gives the list whatever height the progress bar and button leave,
        // so the button stays on screen however many rows there are.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        progressBar = new ProgressBar(context);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.gravity = Gravity.CENTER_HORIZONTAL;
        // The bar is visible from construction until showResponse or the helpers hide it.
        addView(progressBar, center);
        Button home = new Button(context);
        // A fixed id lets other code find the home button with findViewById.
        home.setId(R.id.clist_home);
        home.setText(R.string.actionhome);
        home.setOnClickListener(new HomeClickListener2(this));
        addView(home, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Opens the list of an action item: embedded into the container (mode -1), or on a new screen,
     * for result 60234 in mode 1.
     */
    public static void open(Context context, ActionItem item, int mode, InnerItem inner, LayoutRelative container,
            RelativeLayout.LayoutParams params) {
        // Embedding needs the context to be a BaseActivity: the cast below throws
        // ClassCastException for any other context.
        if (mode < 0) {
            CListView view = new CListView(context);
            view.setLayoutParams(params);
            view.bind((BaseActivity) context, item);
            container.addView(view);
            return;
        }
        // The "CList" flag goes into the intent with both items, and mode is passed on to
        // ActionDispatcher.start as is.
        ActionDispatcher.start(context, new Intent(context, BaseActivity.class).putExtra("CList", true)
                .putExtra("ActionItem", item).putExtra("InnerItem", inner), mode);
    }

    /** Shows the list that the action item asks for in the activity and loads its first page. */
    public void bind(BaseActivity activity, ActionItem item) {
        query = item;
        // Both listeners are registered before setActivity starts the first load, so they are in
        // place by the time any result comes back.
        activity.addActivityResultListener(new ActivityResultHandler2(this, item));
        activity.setCallback(new AdapterRefreshCallback(this));
        setActivity(this, activity);
    }

    /** A server failure: its message, with its actions, a retry unless refused, and close. */
    public void showResponse(BaseActivity activity, ResponseResult response) {
        // The bar is hidden first, so it is gone whichever dialog follows.
        progressBar.setVisibility(GONE);
        // With no actions there is nothing to choose from: only a plain error dialog with an OK
        // button.
        if (response.actions.isEmpty()) {
            new AlertDialog.Builder(activity).setIcon(R.drawable.ic_error).setTitle(R.string.error)
                    .setMessage(response.message).setPositiveButton(R.string.ok, new DismissOnClickListener(this)).show();
            return;
        }
        ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
        for (ActionItem action : response.actions) labels.add(action.title);
        // Labels go in a fixed order: server actions, then retry, then close. For example, 2
        // actions with retry allowed give 4 entries, with retry at index 2 and close at 3; with
        // retry refused, close moves to index 2. The listener gets the same entries array to match
        // the tapped index.
        if (!response.retryDisabled) labels.add(activity.getString(R.string.try_again));
        labels.add(activity.getString(R.string.close));
        CharSequence[] entries = labels.toArray(new CharSequence[0]);
        new AlertDialog.Builder(activity).setTitle(response.message)
                .setItems(entries, new ItemClickListener(this, response, activity, entries)).show();
    }

    /** Moves the list to a row once the rows are shown. */
    public void updatePosition(final int position) {
        // post queues the selection behind anything already posted to the main looper, such as a
        // ListUpdateTask from updateViews, so it runs on the UI thread after those updates.
        handler.post(new Runnable() {
            public void run() {
                listView.setSelection(position);
            }
        });
    }

    public static BaseActivity getActivity(CListView view) {
        return view.activity;
    }

    /** Binds the list to the activity and loads it again from the first page. */
    public static void setActivity(CListView view, BaseActivity activity) {
        view.activity = activity;
        view.page = 1;
        // A reload from page 1 sets refreshing, so the rows that arrive replace the old ones.
        view.refreshing = true;
        view.progressBar.setVisibility(VISIBLE);
        new Thread(view.loadTask).start();
    }

    /** Shows the loaded result: called from the loading thread too. */
    public static void updateViews(CListView view) {
        // Posted because this can be called from the loading thread, and the views may only be
        // changed on the main thread.
        view.handler.post(new ListUpdateTask(view));
    }

    /** The next page is the one to load. */
    public static void prepareLoad(CListView view) {
        // There is no bound check here: page can pass getMaxPage unless the caller compares the
        // two first.
        view.page++;
    }

    public static ItemListAdapter2 getItemAdapter(CListView view) {
        return view.itemAdapter;
    }

    public static void setItemAdapter(CListView view, ItemListAdapter2 adapter) {
        view.itemAdapter = adapter;
    }

    public static QueryResult getQueryResult(CListView view) {
        return view.queryResult;
    }

    public static void setQueryResult(CListView view, QueryResult result) {
        view.queryResult = result;
    }

    public static Handler getHandler(CListView view) {
        return view.handler;
    }

    public static LayoutInflater getInflater(CListView view) {
        return view.inflater;
    }

    public static ArrayList<ItemData> getItems(CListView view) {
        return view.items;
    }

    public static ArrayList<GridItem> getTips(CListView view) {
        return view.tips;
    }

    public static int getLastPosition(CListView view) {
        return view.lastPosition;
    }

    public static void setLastPosition(CListView view, int position) {
        view.lastPosition = position;
    }

    public static ListView getListView(CListView view) {
        return view.listView;
    }

    public static Runnable getLoadTask(CListView view) {
        return view.loadTask;
    }

    public static int getMaxPage(CListView view) {
        // Before any result has arrived the maximum is 1: with queryResult null and page 1, there
        // is no further page to load.
        return view.queryResult == null ? 1 : view.queryResult.pageCount;
    }

    public static int getPage(CListView view) {
        return view.page;
    }

    public static View getProgressBar(CListView view) {
        return view.progressBar;
    }

    public static ActionItem getQuery(CListView view) {
        return view.query;
    }

    /**
     * Nothing in this class sets useCache, so this returns false unless other code changes the
     * field.
     */
    public static boolean useCache(CListView view) {
        return view.useCache;
    }

    public static boolean isLoading(CListView view) {
        return view.loading;
    }

    public static void setLoading(CListView view, boolean loading) {
        view.loading = loading;
    }

    public static boolean isRefreshing(CListView view) {
        return view.refreshing;
    }

    public static void setRefreshing(CListView view, boolean refreshing) {
        view.refreshing = refreshing;
    }

    public static void setEnded(CListView view, boolean ended) {
        view.ended = ended;
    }
}
