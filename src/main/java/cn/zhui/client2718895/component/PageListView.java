package cn.zhui.client2718895.component;

import android.content.Context;
import android.widget.ListView;

/** A list loaded page by page; isLastPage once its last page is in. */
public class PageListView extends ListView {
    public boolean isLastPage;

    public PageListView(Context context) {
        super(context);
    }
}
