package unnamed;

import android.view.MotionEvent;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.component.ModulePageLayout;

public final class PageTouchHandler implements PageTouchCallback {
	public PageTouchHandler(ModulePageLayout layout, BaseActivity activity) {
		this.layout = layout;
		this.activity = activity;
	}
	
	/**
	 * Refreshes the page on every touch. The container takes swipes only while the layout is not
	 * scrolling.
	 */
	@Override
	public void onTouch(MotionEvent event) {
		activity.onTouchContent();
		
		if (ModulePageLayout.isScrolling(layout))
			activity.container.setTouchable(false);
		else
			activity.container.setTouchable(true);
	}
	
	private ModulePageLayout layout;
	private BaseActivity activity;
}
