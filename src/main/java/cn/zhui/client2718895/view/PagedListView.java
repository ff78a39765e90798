package cn.zhui.client2718895.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.QueryResult;

/**
 * The base of the list screens that load behind a loading dialog (the grid, the grid with text and
 * the gallery): a page of the current action's list at a time, its labels (or folders) switching
 * the action. A refusal or a failure shows its message.
 */
public abstract class PagedListView extends LinearLayout {
    final Handler handler = new Handler(Looper.getMainLooper());
    BaseActivity activity;
    ActionItem query;
    QueryResult result;
    LoadingDialog loadingDialog;
    int page = 1;
    boolean loading;
    // the actions that switch the content (the first page's menu), and the one shown
    final ArrayList<ActionItem> labels = new ArrayList<ActionItem>();
    int selectedIndex;
    private final Runnable worker = new Runnable() {
        public void run() {
            load();
        }
    };

    PagedListView(Context context) {
        super(context);
    }

    /** Shows the list that the action item asks for in the activity and loads its first page. */
    public void bind(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        query = item;
        loadingDialog = LoadingDialog.create(activity);
        refresh(this);
    }

    /** Shows a loaded page: the first in place of the content, a later one after it. */
    abstract void show(QueryResult page);

    private void load() {
        try {
            final QueryResult loaded = ApiClient.loadList(activity, query, "", page, 0, false);
            handler.post(new Runnable() {
                public void run() {
                    loadingDialog.dismiss();
                    loading = false;
                    if (!loaded.status.success) {
                        ActionDispatcher.showMessage(activity, loaded.status.message, loaded.status);
                        return;
                    }
                    result = loaded;
                    if (labels.isEmpty()) labels.addAll(loaded.actions);
                    show(loaded);
                }
            });
        } catch (final Exception e) {
            handler.post(new Runnable() {
                public void run() {
                    loadingDialog.dismiss();
                    loading = false;
                    ActionDispatcher.showMessage(activity, activity.getString(R.string.load_failed), null);
                }
            });
        }
    }

    /** Loads the current action's list again from its first page, behind the loading dialog. */
    public static void refresh(PagedListView view) {
        view.page = 1;
        view.loading = true;
        view.loadingDialog.show();
        new Thread(view.worker).start();
    }

    /** A label (or folder) was chosen: a copy of its action is the one shown from now on, for a cell to narrow. */
    public static void select(PagedListView view, ActionItem item) {
        view.query = item.copy();
        view.selectedIndex = view.labels.indexOf(item);
    }

    public static BaseActivity getActivity(PagedListView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(PagedListView view) {
        return view.query;
    }

    public static LoadingDialog getLoadingDialog(PagedListView view) {
        return view.loadingDialog;
    }

    public static void setLoadingDialog(PagedListView view, LoadingDialog dialog) {
        view.loadingDialog = dialog;
    }

    public static boolean isLoading(PagedListView view) {
        return view.loading;
    }

    public static void setLoading(PagedListView view, boolean loading) {
        view.loading = loading;
    }

    public static int getSelectedIndex(PagedListView view) {
        return view.selectedIndex;
    }

    public static int getPage(PagedListView view) {
        return view.page;
    }

    public static void setPage(PagedListView view, int page) {
        view.page = page;
    }

    public static int getPageCount(PagedListView view) {
        return view.result == null ? 1 : view.result.pageCount;
    }

    public static Runnable getWorker(PagedListView view) {
        return view.worker;
    }
}
