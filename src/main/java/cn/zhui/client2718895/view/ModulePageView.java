package cn.zhui.client2718895.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2718895.BaseActivity;
import unnamed.ActionItem;
import unnamed.ModulePage;

/** A module page screen. */
public class ModulePageView extends LinearLayout {
    private BaseActivity activity;
    private ActionItem item;
    private ModulePage page;

    public ModulePageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Binds the page to this view. */
    public void a(BaseActivity activity, ActionItem item, ModulePage page) {
        this.activity = activity;
        this.item = item;
        this.page = page;
        if (page.title.length() > 0) activity.setTitleText(page.title, null);
        activity.menuBar.setActions(item, page.actions, page.title);
    }
}
