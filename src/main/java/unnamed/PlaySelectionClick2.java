/*
 * Click handler for a module entry's actions: it picks the first item marked selected, or the
 * first item if none is, and dispatches it through the layout's action context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.component.ModulePageLayout;

public final class PlaySelectionClick2 implements View.OnClickListener {
	public PlaySelectionClick2(ModulePageLayout layout, ModuleEntry model) {
		this.layout = layout;
		this.model = model;
	}
	
	@Override public void onClick(View v) {
		if (model.items == null || model.items.size() <= 0)
			return;
		
		ActionItem item = model.items.get(0);
		
		for (int i = 0; i < model.items.size(); i++) {
			if (model.items.get(i).selected) {
				item = model.items.get(i);
				break;
			}
		}
		
		// With several items an InnerItem wrapping the whole entry is passed along; a single item
		// goes alone, and a null or empty list does nothing.
		if (model.items.size() > 1) {
			InnerItem innerItem = new InnerItem(true, null, model);
			
			ActionDispatcher.dispatch(ModulePageLayout.getActionContext(layout), item, innerItem);
		} else if (model.items.size() == 1 && item != null) {
			ActionDispatcher.dispatch(ModulePageLayout.getActionContext(layout), item, null);
		}
	}
	
	private ModulePageLayout layout;
	private ModuleEntry model;
}
