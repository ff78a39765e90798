/*
 * Applies the loaded module's background to the content layout and builds its page, then reveals
 * the content area and clears the loading state. It reads the content from the activity on each
 * access, so that content must be non-null when this runs.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.main;

/**
 * @描述: 自定义控件加入模块页面。
 */
public final class ModulePageRunnable implements Runnable {
	
	private main activity;
	public ModulePageRunnable(main activity){
		this.activity  = activity ;
	}

	@Override
	public final void run() {
		// A color value of 0 is treated as unset and leaves the layout background unchanged.
		if (main.getContent(this.activity).module.backgroundColor != 0) {
			main.getContentLayout(this.activity).setBackgroundColor(main.getContent(this.activity).module.backgroundColor);
		}

		// The background image is fetched asynchronously, and only when its path is non-null and
		// non-empty.
		if (main.getContent(this.activity).module.backgroundImage != null
				&& !main.getContent(this.activity).module.backgroundImage.equals("")) {
			new BackgroundImageTask(
					this.activity,
					main.getContentLayout(this.activity),
					main.getContent(this.activity).module.backgroundImage).execute();
		}

		ApiClient.log("addModulePage          1");
		// Progress views are hidden and the loading flag is cleared only when addModulePage
		// returns true; otherwise the loading flag stays set.
		if (main.getPageBuilder(this.activity).addModulePage(main.getContent(this.activity).module, null)) {
			main.getContentLayout(this.activity).setVisibility(View.VISIBLE);
			 activity.findViewById(R.id.mainprogress).setVisibility(View.GONE);
			 activity.findViewById(R.id.listProgress).setVisibility(View.GONE);
			 activity.findViewById(R.id.refreshbottombar).setVisibility(View.VISIBLE);
			 activity.findViewById(R.id.main_menu_content).setVisibility(View.VISIBLE);
			main.setContentLoaded(true);

			main.setLoading(activity, false);
		}

	}
}
