package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.ModulePageLayout;
import cn.zhui.client2718895.component.MyListView;

/**
 * Panel that inflates the list layout into itself and exposes the list found in it.
 */
public final class ListPanel extends LinearLayout {
    public MyListView list;
    
    public ListPanel(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, R.layout.panel_list, this);
        this.list = (MyListView)findViewById(R.id.panel_list_list);
    }
}
