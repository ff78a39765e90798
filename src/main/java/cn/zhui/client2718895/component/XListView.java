package cn.zhui.client2718895.component;

import android.content.Context;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.ActionCallback;
import unnamed.LoadMoreFooter;
import unnamed.XListRefreshClick;

/**
 * A list with a footer that shows a load running (or the end of the list); a tap on the footer
 * loads the list again through the refresh callback.
 */
public class XListView extends ListView {
    private final LoadMoreFooter footer;
    private ActionCallback refreshCallback;

    public XListView(Context context) {
        super(context);
        footer = new LoadMoreFooter(this, context);
        footer.setState(1);
        footer.setOnClickListener(new XListRefreshClick(this));
        addFooterView(footer);
    }

    public LoadMoreFooter getFooter() {
        return footer;
    }

    public void setRefreshCallback(ActionCallback callback) {
        refreshCallback = callback;
    }

    /** Loads the list again, the footer showing it. */
    public void refresh() {
        footer.setState(1);
        if (refreshCallback != null) refreshCallback.onAction();
    }

    /** The adapter that was set, not the wrapper that holds the footer. */
    @Override
    public ListAdapter getAdapter() {
        ListAdapter adapter = super.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
