/*
 * Home button listener that starts the main activity from the list view's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.main;
import cn.zhui.client2718895.view.CListView;

//"返回首页"按钮触发器
public final class HomeClickListener2 implements View.OnClickListener {
    private CListView listView;

    public HomeClickListener2(CListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(CListView.getActivity(listView), main.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing main activity in the task and finishes the
        // activities above it, instead of creating another instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        CListView.getActivity(listView).startActivity(intent);
    }
}
