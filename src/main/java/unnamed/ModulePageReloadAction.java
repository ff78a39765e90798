/*
 * Action callback that delegates to the static ModulePageView.reloadPage for the view it was built
 * with.
 */
package unnamed;

import cn.zhui.client2718895.view.ModulePageView;

/**
 * 模块视图 - 重新载入
 * 
 */
public final class ModulePageReloadAction implements ActionCallback {
    private ModulePageView pageView;

    public ModulePageReloadAction(ModulePageView view) {
        this.pageView = view;
    }

    @Override
    public final void onAction() {
        ModulePageView.reloadPage(this.pageView);
    }
}
