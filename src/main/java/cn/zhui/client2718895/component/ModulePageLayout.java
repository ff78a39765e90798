package cn.zhui.client2718895.component;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ModulePage;

/** Builds a module page's panels (here only its title; the panels come with the module page). */
public class ModulePageLayout extends LinearLayout {
    public ModulePageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public boolean addModulePage(ModulePage page, Object unused) {
        TextView title = new TextView(getContext());
        title.setText(page.title);
        title.setPadding(24, 24, 24, 24);
        addView(title);
        return true;
    }
}
