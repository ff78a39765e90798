/*
 * Data callback that delegates to the static ModulePageView.loadPage for the view it was built
 * with.
 */
package unnamed;

import cn.zhui.client2718895.view.ModulePageView;

/**
 * 模块视图 - 页面载入
 * 
 */
public final class ModulePageLoadAction implements OnDataCallback {
    private ModulePageView pageView;

    public ModulePageLoadAction(ModulePageView view) {
        this.pageView = view;
    }

    @Override
    public final void onData() {
        ModulePageView.loadPage(this.pageView);
    }
}
