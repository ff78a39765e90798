/*
 * Inflates the grid panel layout and keeps its MyGridView in a public field for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.ModulePageLayout;
import cn.zhui.client2718895.component.MyGridView;

public final class GridPanel extends LinearLayout {
    public MyGridView grid;
    
    public GridPanel(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, R.layout.panel_grid, this);
        this.grid = (MyGridView)findViewById(R.id.panel_grid_grid);
    }
}
