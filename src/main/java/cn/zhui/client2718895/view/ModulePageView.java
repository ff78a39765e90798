/*
 * Shows one module page inside a vertical layout and can fetch it again in the background. bind
 * stores the activity, item and page, and creates a loading dialog, the load task and a
 * ModulePageLayout that fills the view. It then registers a load action and a reload action on the
 * activity and fires the load callback at once. load writes the page onto the activity and the
 * layout; reload shows the dialog and starts the load task on a new thread. The static accessors
 * let the helper objects built in bind reach these private fields, and setPage swaps the page that
 * the next loadPage draws.
 */
package cn.zhui.client2718895.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.component.ModulePageLayout;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.ModuleItemClickListener2;
import unnamed.ModulePage;
import unnamed.ModulePageController;
import unnamed.ModulePageLoadAction;
import unnamed.ModulePageReloadAction;
import unnamed.PageTouchHandler;
import unnamed.ResponseResult;

/** A module page screen: the page's panels, which it reloads from the server on request. */
public class ModulePageView extends LinearLayout {
    private BaseActivity activity;
    private ActionItem item;
    private ModulePage page;
    private ModulePageLayout layout;
    private Dialog progressDialog;
    private Runnable loadTask;

    public ModulePageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Binds the page to this view. */
    public void bind(BaseActivity activity, ActionItem item, ModulePage page) {
        this.activity = activity;
        this.item = item;
        this.page = page;
        // The dialog and the task are created before the callbacks are registered, because reload
        // uses both.
        progressDialog = LoadingDialog.create(activity);
        loadTask = new ModulePageController(this);
        layout = new ModulePageLayout(activity);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.setPageTouchCallback(new PageTouchHandler(layout, activity));
        // This callback is stored on the activity and then invoked at the end of bind, after the
        // layout exists, so its work happens while bind is still running.
        activity.loadCallback = new ModulePageLoadAction(this);
        activity.setCallback(new ModulePageReloadAction(this));
        activity.loadCallback.onData();
    }

    private void load() {
        // An empty title leaves the activity's current title in place, and title must not be null.
        if (page.title.length() > 0) activity.setTitleText(page.title, null);
        activity.menuBar.setActions(item, page.actions, page.title);
        // A colour of zero counts as unset, so the view keeps its background and a fully
        // transparent colour can't be applied.
        if (page.backgroundColor != 0) setBackgroundColor(page.backgroundColor);
        layout.addModulePage(page, null);
    }

    private void reload() {
        // The dialog is shown on the calling thread before the worker starts, and every reload
        // starts a new thread with the same Runnable.
        progressDialog.show();
        new Thread(loadTask).start();
    }

    /** A refused load: the server's actions, and a retry unless the server forbids it. */
    public void showResultDialog(Activity activity, ResponseResult result) {
        // The same label array goes to the listener, so it can match a tapped index to its label.
        CharSequence[] items = result.choices(activity);
        new AlertDialog.Builder(activity).setTitle(result.message)
                .setItems(items, new ModuleItemClickListener2(this, result, activity, items)).show();
    }

    /**
     * load and reload are private, so these static entry points are how the helper objects trigger
     * them.
     */
    public static void loadPage(ModulePageView view) {
        view.load();
    }

    public static void reloadPage(ModulePageView view) {
        view.reload();
    }

    /** The load's answer, shown by the next loadPage. */
    public static void setPage(ModulePageView view, ModulePage page) {
        // Only the field changes; nothing is redrawn until loadPage runs.
        view.page = page;
    }

    public static BaseActivity getActivity(ModulePageView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(ModulePageView view) {
        return view.item;
    }

    public static Dialog getProgressDialog(ModulePageView view) {
        return view.progressDialog;
    }

    public static Runnable getLoadTask(ModulePageView view) {
        return view.loadTask;
    }
}
