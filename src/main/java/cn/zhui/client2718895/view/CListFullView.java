package cn.zhui.client2718895.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.XListView;
import unnamed.ActionItem;
import unnamed.CommentListItemType;
import unnamed.GridItem;
import unnamed.ItemData;
import unnamed.ItemDialogClickListener;
import unnamed.ListCallbackFirst;
import unnamed.ListCallbackSecond;
import unnamed.ListLoader;
import unnamed.ListRefreshCallback;
import unnamed.ListScrollListener;
import unnamed.ListRefresher;
import unnamed.LoadMoreGroup;
import unnamed.LoadMoreStatus;
import unnamed.QueryResult;
import unnamed.ResponseResult;

/**
 * The post/feed list of an action item: post rows (ItemData) or feed rows (GridItem), a page at a
 * time as the server pages it; the next page loads when the last row shows or its "load more" row
 * is tapped, and a feed row opens its group in place.
 */
public class CListFullView extends LinearLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseActivity activity;
    private ActionItem query;
    private final XListView listView;
    private final Runnable loader = new ListLoader(this);
    private QueryResult result;
    private final ArrayList<ItemData> items = new ArrayList<ItemData>();
    private final ArrayList<GridItem> groups = new ArrayList<GridItem>();
    private int page = 1;
    private int lastFirstVisible;
    private boolean loading;
    // the next page replaces the rows instead of extending them
    private boolean refreshing = true;
    // a group is loading in place: the "load more" rows do nothing meanwhile
    private boolean ended;

    public CListFullView(Context context) {
        super(context);
        listView = new XListView(context);
        final ListScrollListener scrollListener = new ListScrollListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                scrollListener.onScroll(first, visible, total);
            }
        });
        listView.setRefreshCallback(new ListCallbackSecond(this));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the list that the action item asks for in the activity and loads its first page. */
    public void bind(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        query = item;
        activity.setCallback(new ListCallbackFirst(this));
        activity.loadCallback = new ListRefreshCallback(this);
        reloadList(this);
    }

    /** A server refusal: its message, with its actions, a retry unless refused, and close. */
    public void showResult(ResponseResult response) {
        listView.getFooter().setVisibility(GONE);
        if (response.actions.isEmpty()) {
            new AlertDialog.Builder(activity).setIcon(R.drawable.ic_error).setTitle(R.string.error)
                    .setMessage(response.message).setPositiveButton(R.string.ok, null).show();
            return;
        }
        ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
        for (ActionItem action : response.actions) labels.add(action.title);
        if (!response.retryDisabled) labels.add(activity.getString(R.string.retry));
        labels.add(activity.getString(R.string.close));
        CharSequence[] entries = labels.toArray(new CharSequence[0]);
        new AlertDialog.Builder(activity).setTitle(response.message)
                .setItems(entries, new ItemDialogClickListener(this, response, entries)).show();
    }

    /** Loads the list again from its first page, in place of its rows. */
    public static void reloadList(CListFullView view) {
        view.page = 1;
        view.refreshing = true;
        showLoadingFooter(view);
        new Thread(view.loader).start();
    }

    /** Shows the rows again as they are. */
    public static void refreshList(CListFullView view) {
        if (view.listView.getAdapter() instanceof BaseAdapter)
            ((BaseAdapter) view.listView.getAdapter()).notifyDataSetChanged();
    }

    public static void setRefreshing(CListFullView view, boolean refreshing) {
        view.refreshing = refreshing;
    }

    public static boolean isRefreshing(CListFullView view) {
        return view.refreshing;
    }

    public static void setQueryResult(CListFullView view, QueryResult result) {
        view.result = result;
    }

    public static int getPage(CListFullView view) {
        return view.page;
    }

    public static void setPage(CListFullView view, int page) {
        view.page = page;
    }

    public static boolean isLoading(CListFullView view) {
        return view.loading;
    }

    public static void setLoading(CListFullView view, boolean loading) {
        view.loading = loading;
    }

    public static int getPageCount(CListFullView view) {
        return view.result == null ? 1 : view.result.pageCount;
    }

    public static void setEnded(CListFullView view, boolean ended) {
        view.ended = ended;
    }

    public static boolean isEnded(CListFullView view) {
        return view.ended;
    }

    public static void nextPage(CListFullView view) {
        view.page++;
    }

    public static View getFooterView(CListFullView view) {
        return view.listView.getFooter();
    }

    public static Runnable getLoadRunnable(CListFullView view) {
        return view.loader;
    }

    /**
     * After a page is merged: the "load more" row moves to the end while pages remain, and the
     * list's title and menu become the screen's.
     */
    public static void showMergedPage(CListFullView view) {
        for (Iterator<ItemData> i = view.items.iterator(); i.hasNext(); ) if (i.next() instanceof LoadMoreStatus) i.remove();
        for (Iterator<GridItem> i = view.groups.iterator(); i.hasNext(); ) if (i.next() instanceof LoadMoreGroup) i.remove();
        if (view.page < getPageCount(view)) {
            if (!view.items.isEmpty()) {
                ItemData more = new LoadMoreStatus();
                more.title = view.activity.getString(R.string.actionloadmore);
                view.items.add(more);
            } else if (!view.groups.isEmpty()) {
                GridItem more = new LoadMoreGroup();
                more.title = view.activity.getString(R.string.actionloadmore);
                view.groups.add(more);
            }
        }
        refreshList(view);
        view.activity.onResult(view.result);
    }

    public static ArrayList<ItemData> getItems(CListFullView view) {
        return view.items;
    }

    public static ArrayList<GridItem> getGroups(CListFullView view) {
        return view.groups;
    }

    public static XListView getListView(CListFullView view) {
        return view.listView;
    }

    public static QueryResult getQueryResult(CListFullView view) {
        return view.result;
    }

    public static BaseActivity getActivity(CListFullView view) {
        return view.activity;
    }

    public static CommentListItemType getItemType(CListFullView view) {
        return CommentListItemType.DEFAULT;
    }

    public static ActionItem getQuery(CListFullView view) {
        return view.query;
    }

    /** Whether a cached reply may answer: the list is always fetched anew. */
    public static boolean useCache(CListFullView view) {
        return false;
    }

    public static Handler getHandler(CListFullView view) {
        return view.handler;
    }

    /** A page arrived (from the loading thread): it is merged on the UI thread. */
    public static void onPageLoaded(CListFullView view) {
        view.handler.post(new ListRefresher(view));
    }

    /** A load in place of the rows starts: the footer shows it, and "load more" rows wait. */
    public static void showLoadingFooter(CListFullView view) {
        view.ended = true;
        view.listView.getFooter().setVisibility(VISIBLE);
    }

    public static int getLastFirstVisible(CListFullView view) {
        return view.lastFirstVisible;
    }

    public static void setLastFirstVisible(CListFullView view, int first) {
        view.lastFirstVisible = first;
    }
}
