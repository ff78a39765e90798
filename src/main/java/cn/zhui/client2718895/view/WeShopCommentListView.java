/*
 * Lists comments, or reviews when the action type is REVIEW_LIST, in a PageListView above an input
 * bar that reviews hide. bind builds a menu with a refresh action (type 105) first, then the
 * response's actions, and registers this view as the activity's action callback and result
 * listener. It also sets paging from the first response and appends it through CommentAppendTask.
 * Scrolling to the last row starts CommentLoadTask for the next page on a new thread, while
 * onAction starts it for page 1 with refreshing set. Loaders hand results back on the UI thread
 * through postUpdate. The loading flag stops a scroll load and a refresh from overlapping, and
 * setLoading(false) clears refreshing as well.
 */
package cn.zhui.client2718895.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.PageListView;
import unnamed.ActionCallback;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.CommentAppendTask;
import unnamed.CommentDialogDismissListener;
import unnamed.CommentItem;
import unnamed.CommentListAdapter;
import unnamed.CommentSendTask;
import unnamed.CommentListItemType;
import unnamed.CommentListResponse;
import unnamed.CommentLoadTask;
import unnamed.CommentReloadTask;

/**
 * The comments (or, for kind 222, the reviews) of what the action names, 20 a page, the next page
 * loaded at the list's end; the menu's refresh loads page 1 again in place of the list. Comments
 * typed into the input below are posted and shown first.
 */
public class WeShopCommentListView extends LinearLayout
        implements AbsListView.OnScrollListener, View.OnClickListener, ActionCallback, ActivityResultListener {
    private BaseActivity activity;
    private ActionItem actionItem;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Its isLastPage field is set from paging in bind and checked by onScroll before loading more.
     */
    private final PageListView listView;
    private final EditText commentInput;
    private final View inputBar;
    /**
     * The adapter is built on this same list, which other classes reach through getComments.
     */
    private final ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
    private CommentListResponse response;
    private CommentListAdapter adapter;
    /**
     * Page numbers start at 1; pageCount comes from the server's paging.
     */
    private int page = 1;
    private int pageCount = 1;
    private boolean loading;
    /**
     * This is true only while a load started by onAction is running, and setLoading(false) clears
     * it.
     */
    private boolean refreshing;

    public WeShopCommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        listView = new PageListView(context);
        listView.setOnScrollListener(this);
        // A zero height with weight 1 gives the list all the height the input bar leaves.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        commentInput = new EditText(context);
        commentInput.setId(R.id.comment_input);
        commentInput.setHint(R.string.comment_hint);
        commentInput.setBackgroundResource(R.drawable.comment_input);
        // The input takes whatever width the send button leaves in the bar.
        bar.addView(commentInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setId(R.id.comment_send);
        send.setText(R.string.comment_send);
        send.setOnClickListener(this);
        bar.addView(send);
        // The bar is kept in a field so bind can hide it for reviews.
        addView(inputBar = bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows page 1, as loaded; reviews take no input here but are written from the menu. */
    public void bind(BaseActivity activity, ActionItem item, CommentListResponse response) {
        this.activity = activity;
        this.actionItem = item;
        // Reviews hide the input bar, and GONE also removes its space.
        inputBar.setVisibility(item.actionType == ActionDispatcher.REVIEW_LIST ? GONE : VISIBLE);
        ArrayList<ActionItem> menu = new ArrayList<ActionItem>();
        ActionItem refresh = new ActionItem();
        // This refresh item always comes first, ahead of the actions the response supplies.
        refresh.actionType = 105;
        refresh.title = activity.getString(R.string.actionrefresh);
        menu.add(refresh);
        menu.addAll(response.actions);
        activity.menuBar.setActions(item, menu, item.title);
        activity.setCallback(this);
        activity.addActivityResultListener(this);
        // The adapter starts on the empty comments list, before the first page is appended below.
        adapter = new CommentListAdapter(this, activity, getItemType(this), comments);
        listView.setAdapter(adapter);
        this.response = response;
        page = response.paging.page;
        pageCount = response.paging.pageCount;
        // For example, page 1 of 1 marks the last page, so scrolling loads nothing more; page 1 of
        // 3 leaves it false.
        listView.isLastPage = page >= pageCount;
        // The task runs synchronously on the calling thread here; later pages go through
        // postUpdate instead.
        new CommentAppendTask(this).run();
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // This skips while a load runs, before the first response, on the last page, for an empty
        // list, or until the last row shows. For example, with first 10, visible 10 and total 20,
        // 20 is not below 20, so a load starts; with total 21 it returns.
        if (loading || response == null || listView.isLastPage || total == 0 || first + visible < total) return;
        loading = true;
        // The page is incremented before the thread starts, so getPage already returns the page to
        // fetch.
        page++;
        new Thread(new CommentLoadTask(this)).start();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {}

    /** The menu's refresh: page 1 again, in place of the list. */
    public void onAction() {
        // A refresh asked for during a running load is dropped, not queued.
        if (loading) return;
        loading = refreshing = true;
        page = 1;
        new Thread(new CommentLoadTask(this)).start();
    }

    /** Sends the typed comment. */
    public void onClick(View v) {
        String text = commentInput.getText().toString().trim();
        // Text that is empty after trimming is not sent, and the input is not cleared here.
        if (text.length() > 0) new Thread(new CommentSendTask(this, text)).start();
    }

    /** A review written from the menu came back posted: the reviews load again. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 60234 with result code 222 reloads; every other result is ignored.
        if (requestCode == 60234 && resultCode == 222) new Thread(new CommentReloadTask(this)).start();
    }

    public static BaseActivity getActivity(WeShopCommentListView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(WeShopCommentListView v) {
        return v.actionItem;
    }

    public static boolean isRefreshing(WeShopCommentListView v) {
        return v.refreshing;
    }

    public static ArrayList<CommentItem> getComments(WeShopCommentListView v) {
        return v.comments;
    }

    public static CommentListResponse getResponse(WeShopCommentListView v) {
        return v.response;
    }

    public static void setResponse(WeShopCommentListView v, CommentListResponse response) {
        v.response = response;
    }

    public static int getPage(WeShopCommentListView v) {
        return v.page;
    }

    public static void setPage(WeShopCommentListView v, int page) {
        v.page = page;
    }

    public static int getPageCount(WeShopCommentListView v) {
        return v.pageCount;
    }

    public static void setPageCount(WeShopCommentListView v, int pageCount) {
        v.pageCount = pageCount;
    }

    /** Loading ends with the refresh it served. */
    public static void setLoading(WeShopCommentListView v, boolean loading) {
        v.loading = loading;
        // Ending a load always clears refreshing, whatever the outcome.
        if (!loading) v.refreshing = false;
    }

    public static CommentListAdapter getAdapter(WeShopCommentListView v) {
        return v.adapter;
    }

    public static void setAdapter(WeShopCommentListView v, CommentListAdapter adapter) {
        v.adapter = adapter;
    }

    public static CommentListItemType getItemType(WeShopCommentListView v) {
        // This returns DEFAULT whatever view is passed.
        return CommentListItemType.DEFAULT;
    }

    public static PageListView getListView(WeShopCommentListView v) {
        return v.listView;
    }

    public static Handler getHandler(WeShopCommentListView v) {
        return v.handler;
    }

    /** Runs on the loading thread: the loaded page goes to the list on the UI thread. */
    public static void postUpdate(WeShopCommentListView v) {
        // Posted to the main looper, so the list changes on the UI thread even when the caller is
        // a loader thread.
        v.handler.post(new CommentAppendTask(v));
    }

    public static void showError(WeShopCommentListView v, BaseActivity activity, String message) {
        // The close button's listener receives this view so it can act on it when the dialog is
        // dismissed.
        new AlertDialog.Builder(activity).setIcon(R.drawable.ic_error).setTitle(R.string.error)
                .setMessage(message).setNegativeButton(R.string.close, new CommentDialogDismissListener(v)).show();
    }

    public static InputMethodManager getInputMethodManager(WeShopCommentListView v) {
        // This needs bind to have run first, since activity is set there.
        return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EditText getCommentInput(WeShopCommentListView v) {
        return v.commentInput;
    }
}
