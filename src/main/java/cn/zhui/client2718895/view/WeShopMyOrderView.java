/*
 * Shows the signed-in user's orders, loading pages on worker threads. setData, and each scroll to
 * the end of the list, start an OrderLoadTask on a new thread. loadOrderList, run on that thread,
 * posts an OrderListUpdater and then the empty-view hookup to the main-thread handler. The state
 * these helpers share (response, orderItems, page, loading, adapter and the views) is reached
 * through the static accessors, and errors go through showResultDialog.
 */
package cn.zhui.client2718895.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import unnamed.CommentListItemType;
import unnamed.InnerItem;
import unnamed.MainActivityClickListener;
import unnamed.MyOrderDismissListener;
import unnamed.OrderAdapter;
import unnamed.OrderGroup;
import unnamed.OrderData;
import unnamed.OrderListResult;
import unnamed.OrderListUpdater;
import unnamed.OrderLoadTask;

/**
 * My orders: the user's orders, 20 a page, the next page loaded when the list is scrolled to its
 * end. With no orders it offers the way back to the home screen.
 */
public class WeShopMyOrderView extends LinearLayout implements AbsListView.OnScrollListener {
    /**
     * A page with fewer groups than this counts as the last, and onScroll then starts no further
     * load.
     */
    private static final int PAGE_SIZE = 20;
    private BaseActivity activity;
    /**
     * Bound to the main looper, so Runnables posted from loading threads run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProgressBar progressBar;
    private final ListView listView;
    // "no orders" and the way home, shown once page 1 came back empty
    private final LinearLayout emptyView;
    private OrderListResult response;
    private final ArrayList<OrderGroup> orderItems = new ArrayList<OrderGroup>();
    private int page = 1;
    /**
     * Set by onScroll before a load and cleared only through setLoading; while it is true,
     * scrolling starts nothing.
     */
    private boolean loading;
    private OrderAdapter adapter;
    private InnerItem actionContext;
    // an order handed on by OrderViewHelper
    private OrderData orderData;

    public WeShopMyOrderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        listView.setOnScrollListener(this);
        // Height 0 with weight 1 gives the list the height that the spinner and the empty view
        // leave.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout empty = emptyView = new LinearLayout(context);
        empty.setOrientation(VERTICAL);
        // Hidden at first; setEmptyView in loadOrderList makes the list show it while the adapter
        // has no rows.
        empty.setVisibility(View.GONE);
        TextView text = new TextView(context);
        text.setText(R.string.order_none);
        empty.addView(text);
        Button home = new Button(context);
        home.setId(R.id.order_home);
        home.setText(R.string.actionhome);
        home.setOnClickListener(new MainActivityClickListener(this));
        empty.addView(home);
        addView(empty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the orders of the signed-in user, starting with page 1. */
    public void setData(BaseActivity activity, InnerItem inner) {
        this.activity = activity;
        this.actionContext = inner;
        // The first load does not set loading; onScroll still waits, because adapter and response
        // stay null until setAdapter and setResponse are called.
        new Thread(new OrderLoadTask(this)).start();
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // Starts a load only when the last row is visible: with rows 12 to 19 visible out of 20,
        // 12 + 8 = 20, which is not below total. It also waits while a load runs, before the first
        // page has arrived, and when the last response held fewer than PAGE_SIZE groups.
        if (loading || adapter == null || first + visible < total || response == null
                || response.groups.size() < PAGE_SIZE) return;
        loading = true;
        // Raised before the thread starts, so getPage already returns the page about to be loaded.
        page++;
        new Thread(new OrderLoadTask(this)).start();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {}

    /** Runs on the loading thread: the page's groups go to the list on the UI thread. */
    public static void loadOrderList(final WeShopMyOrderView ov) {
        // Both Runnables go to the same handler, so the empty view is attached only after the
        // updater has run.
        ov.handler.post(new OrderListUpdater(ov));
        ov.handler.post(new Runnable() {
            public void run() {
                ov.listView.setEmptyView(ov.emptyView);
            }
        });
    }

    public static void showResultDialog(WeShopMyOrderView ov, BaseActivity activity, String message) {
        // Builds and shows a dialog, so it must be called on the UI thread; the spinner is hidden
        // first.
        ov.progressBar.setVisibility(View.GONE);
        new AlertDialog.Builder(activity).setIcon(R.drawable.ic_error).setTitle(R.string.error)
                .setMessage(message).setNegativeButton(R.string.close, new MyOrderDismissListener(ov)).show();
    }

    public void setOrderData(OrderData orderData) {
        this.orderData = orderData;
    }

    public static BaseActivity getActivity(WeShopMyOrderView ov) {
        return ov.activity;
    }

    public static Handler getHandler(WeShopMyOrderView ov) {
        return ov.handler;
    }

    public static View getProgressBar(WeShopMyOrderView ov) {
        return ov.progressBar;
    }

    public static OrderListResult getResponse(WeShopMyOrderView ov) {
        return ov.response;
    }

    public static void setResponse(WeShopMyOrderView ov, OrderListResult response) {
        ov.response = response;
    }

    public static ArrayList<OrderGroup> getOrderItems(WeShopMyOrderView ov) {
        return ov.orderItems;
    }

    public static int getPage(WeShopMyOrderView ov) {
        return ov.page;
    }

    public static void setLoading(WeShopMyOrderView ov, boolean loading) {
        ov.loading = loading;
    }

    public static OrderAdapter getOrderAdapter(WeShopMyOrderView ov) {
        return ov.adapter;
    }

    public static void setAdapter(WeShopMyOrderView ov, OrderAdapter adapter) {
        ov.adapter = adapter;
    }

    public static CommentListItemType getListItemType(WeShopMyOrderView ov) {
        return CommentListItemType.DEFAULT;
    }

    public static ListView getListView(WeShopMyOrderView ov) {
        return ov.listView;
    }

    public static InnerItem getActionContext(WeShopMyOrderView ov) {
        return ov.actionContext;
    }
}
