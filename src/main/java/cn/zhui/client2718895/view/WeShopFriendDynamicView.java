/*
 * Shows a feed as a ListView with a pull hint above it and a "more" footer; setData builds these,
 * sets the footer text and starts a first refresh on a new thread. Refreshing and loading more run
 * as runnables on their own threads and reach the page, items, page numbers, last-page flag,
 * adapter and main-looper handler through the static accessors. A touch listener on the list turns
 * a long downward drag that starts at the top into a refresh. open either embeds a new feed view
 * in a container or starts an activity for the action.
 */
package cn.zhui.client2718895.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.LayoutRelative;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.DensityUtil;
import unnamed.DynamicLoadMoreTask;
import unnamed.DynamicRefreshTask;
import unnamed.InnerItem;
import unnamed.ShopMessageInfo;

/** The friend feed: a pull down at its top shows page 1 again, "more" appends the next page. */
public class WeShopFriendDynamicView extends LinearLayout {
    /** Whether the feed is at its last page. */
    public static class LoadMoreState {
        /**
         * False at the start, so the footer first reads "more" and a tap on it starts a load.
         */
        public boolean isLastPage;
    }

    /** The feed's rows: what each news entry says. */
    public static class DynamicAdapter extends BaseAdapter {
        /**
         * The adapter's own list: addItems appends to the view's items field, which is a separate
         * list from this one.
         */
        public ArrayList<ShopMessageInfo> items = new ArrayList<ShopMessageInfo>();
        private final Context context;

        DynamicAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only when it is a TextView; the footer is not passed here.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            row.setPadding(24, 20, 24, 20);
            Object content = items.get(position).payload.content;
            // A null content shows as an empty row; anything else shows through String.valueOf.
            row.setText(content == null ? "" : String.valueOf(content));
            return row;
        }
    }

    private BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<ShopMessageInfo> items = new ArrayList<ShopMessageInfo>();
    private final LoadMoreState loadMoreState = new LoadMoreState();
    private DynamicAdapter adapter;
    private TextView more;
    /**
     * Both start at 0 and change only through setPage and setPageCount.
     */
    private int page, pageCount;

    public WeShopFriendDynamicView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Opens the feed: embedded in a container (mode below 0), or started. */
    public static void open(Context context, ActionItem item, int mode, InnerItem inner, LayoutRelative container,
            RelativeLayout.LayoutParams params) {
        // A negative mode embeds the feed: the context must be a BaseActivity or the cast throws,
        // and container and params must be given. Any other mode is passed on with the intent, and
        // container is not used.
        if (mode < 0) {
            WeShopFriendDynamicView view = new WeShopFriendDynamicView(context);
            view.setLayoutParams(params);
            view.setData((BaseActivity) context);
            container.addView(view);
            return;
        }
        ActionDispatcher.start(context, new Intent(context, BaseActivity.class).putExtra("ActionItem", item)
                .putExtra("InnerItem", inner), mode);
    }

    public void setData(BaseActivity activity) {
        this.activity = activity;
        TextView hint = new TextView(activity);
        hint.setText(R.string.dynamic_pull);
        hint.setPadding(24, 12, 24, 12);
        addView(hint);
        final ListView list = new ListView(activity);
        list.setId(R.id.dynamic_list);
        more = new TextView(activity);
        more.setId(R.id.dynamic_more);
        more.setPadding(24, 24, 24, 24);
        more.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Taps are ignored at the last page; otherwise each tap starts a new load-more
                // thread.
                if (!loadMoreState.isLastPage) new Thread(new DynamicLoadMoreTask(WeShopFriendDynamicView.this)).start();
            }
        });
        // The footer is added before setAdapter, which older Android versions require for footer
        // views.
        list.addFooterView(more);
        adapter = new DynamicAdapter(activity);
        list.setAdapter(adapter);
        // The pull threshold is 80 dp in pixels.
        final int pull = DensityUtil.dpToPx(activity, 80);
        list.setOnTouchListener(new OnTouchListener() {
            private float startY = -1;

            public boolean onTouch(View v, MotionEvent event) {
                // A drag counts only if the first row was visible at touch-down. With a threshold
                // of 240 px, a down at y 100 and an up at y 350 differ by 250 and refresh;
                // starting away from the top stores -1 and never refreshes. Returning false lets
                // the list scroll as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    startY = list.getFirstVisiblePosition() == 0 ? event.getY() : -1;
                else if (event.getAction() == MotionEvent.ACTION_UP && startY >= 0 && event.getY() - startY > pull)
                    refresh();
                return false;
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The footer text is set before the first load starts.
        refreshFooter(this);
        refresh();
    }

    private void refresh() {
        // Every refresh, including the first in setData, runs on its own new thread.
        new Thread(new DynamicRefreshTask(this)).start();
    }

    /** "More", or that the feed is at its end. */
    public static void refreshFooter(WeShopFriendDynamicView view) {
        // Only reads the flag, so it must be called again after isLastPage changes.
        view.more.setText(view.loadMoreState.isLastPage ? R.string.dynamic_end : R.string.dynamic_more);
    }

    public static void addItems(WeShopFriendDynamicView view, ArrayList<ShopMessageInfo> items) {
        // Appends to the view's items field, not to the adapter's list, and tells the adapter
        // nothing.
        view.items.addAll(items);
    }

    public static BaseActivity getActivity(WeShopFriendDynamicView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopFriendDynamicView view) {
        return view.handler;
    }

    public static ArrayList<ShopMessageInfo> getItems(WeShopFriendDynamicView view) {
        return view.items;
    }

    public static DynamicAdapter getAdapter(WeShopFriendDynamicView view) {
        return view.adapter;
    }

    public static LoadMoreState getLoadMoreState(WeShopFriendDynamicView view) {
        return view.loadMoreState;
    }

    public static int getPage(WeShopFriendDynamicView view) {
        return view.page;
    }

    public static void setPage(WeShopFriendDynamicView view, int page) {
        view.page = page;
    }

    /** The feed's page count, which the server's replies carry as their cursor. */
    public static int getPageCount(WeShopFriendDynamicView view) {
        return view.pageCount;
    }

    public static void setPageCount(WeShopFriendDynamicView view, int pageCount) {
        view.pageCount = pageCount;
    }
}
