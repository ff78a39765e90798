/*
 * Reloads a module page view's data on the calling thread, which must not be the UI thread, and
 * then reports back on the UI thread. The request uses the view's current action URL and
 * parameter. The outcome is one of three runnables: a success that sets and lays out the page, a
 * refusal handed to ModulePageRefreshTask, or an exception handed to ModulePageErrorTask with a
 * retry. Whichever it is runs only after the view's progress dialog is dismissed.
 */
package unnamed;

import android.app.Activity;

import cn.zhui.client2718895.view.ModulePageView;

/**
 * Loads the module page of a view again, off the UI thread: shows it, or the refused load's
 * actions (ModulePageRefreshTask), or the error with a retry (ModulePageErrorTask).
 */
public final class ModulePageController implements Runnable {
    final ModulePageView view;

    public ModulePageController(ModulePageView view) {
        this.view = view;
    }

    public final void run() {
        final Activity activity = ModulePageView.getActivity(view);
        ActionItem item = ModulePageView.getActionItem(view);
        Runnable answer;
        try {
            // This is the blocking network request, so run must be started on a background thread.
            final ModulePage page = ApiClient.requestPage(activity, item.url, item.actionParam);
            if (page.status.success) {
                answer = new Runnable() {
                    public void run() {
                        ModulePageView.setPage(view, page);
                        ModulePageView.loadPage(view);
                    }
                };
            } else answer = new ModulePageRefreshTask(this, page.status);
        } catch (Exception e) {
            ApiClient.log("ModulePageController", e.toString());
            answer = new ModulePageErrorTask(this, e);
        }
        // A final copy is needed because the UI-thread runnable can only capture effectively final
        // locals.
        final Runnable shown = answer;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The spinner is dismissed in every outcome before the answer runs, so a retry or
                // error dialog never appears under it.
                ModulePageView.getProgressDialog(view).dismiss();
                shown.run();
            }
        });
    }
}
