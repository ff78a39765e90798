/*
 * Inflates the roller panel layout and keeps its MyRoller in a public field for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.ModulePageLayout;
import cn.zhui.client2718895.component.MyRoller;

public final class RollerPanel extends LinearLayout {
    public MyRoller roller;
    
    public RollerPanel(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, R.layout.panel_roller, this);
        this.roller = (MyRoller)findViewById(R.id.panel_roller_roller);
    }
}
