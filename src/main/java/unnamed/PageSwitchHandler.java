/*
 * On each what = 1 message, fills the roller's current and next slots with adapter views for the
 * current and following page, sets the animation from the style mode, and advances the layout's
 * page index, wrapping after the last page.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zhui.client2718895.component.ModulePageLayout;

public final class PageSwitchHandler extends Handler {
	public PageSwitchHandler(ModulePageLayout layout, int pageCount, RollerPanel holder, ModuleStyle config,
			ItemListAdapter adapter, View convertView) {
		this.layout = layout;
		this.count = pageCount;
		this.holder = holder;
		this.config = config;
		this.adapter = adapter;
		this.view = null;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if (msg.what == 1) {
			// With one page there is nothing to switch to, so only the current page is added, with
			// no animation.
			if (count > 1) {
				holder.roller.setAnimation(config.mode);
				holder.roller.current.removeAllViews();
				holder.roller.next.removeAllViews();
				
				// wrap around to the first page after the last one
				if (ModulePageLayout.getCurrentPage(layout) + 1 >= count) {
					// With count 3 and index 2, the slots get pages 2 and 0 and the index resets
					// to 0.
					holder.roller.current.addView(adapter.getView(ModulePageLayout.getCurrentPage(layout), view, null));
					holder.roller.next.addView(adapter.getView(0, view, null));
					ModulePageLayout.setCurrentPage(layout, 0);
				} else {
					// With count 3 and index 1, the slots get pages 1 and 2, then moveToNextPage
					// is called.
					holder.roller.current.addView(adapter.getView(ModulePageLayout.getCurrentPage(layout), view, null));
					holder.roller.next.addView(adapter.getView(ModulePageLayout.getCurrentPage(layout) + 1, view, null));
					
					ModulePageLayout.moveToNextPage(layout);
				}
			} else
				holder.roller.current.addView(adapter.getView(ModulePageLayout.getCurrentPage(layout), view, null));
		}
	}
	
	private int count;
	private ModulePageLayout layout;
	private RollerPanel holder;
	private ModuleStyle config;
	private ItemListAdapter adapter;
	private View view;
}
