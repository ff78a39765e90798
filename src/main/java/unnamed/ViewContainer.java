/*
 * Inflates the layout found by name through DensityUtil.getLayoutId into this container.
 * View.inflate with a root returns that root, so view is the container itself and takes the size
 * set below, for example 720 by 450 on a 720 pixel page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client2718895.component.ModulePageLayout;

public final class ViewContainer extends LinearLayout {
    public View view;
    
    public ViewContainer(ModulePageLayout layout, Context context, String viewName) {
        super(context);
        this.view = View.inflate(context, DensityUtil.getLayoutId(context, viewName), this);
        // full page width, height 5/8 of the width
        LayoutParams params = new LayoutParams(ModulePageLayout.getPageWidth(layout), ModulePageLayout.getPageWidth(layout) * 5 / 8);
        this.view.setLayoutParams(params);
    }
}
