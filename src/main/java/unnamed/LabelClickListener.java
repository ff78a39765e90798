/*
 * Selects the tapped label's action item on the grid view, then refreshes the grid so the new
 * selection shows.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.CListGridView;

final class LabelClickListener implements View.OnClickListener {

	private ActionItem item;

	private LabelAdapter adapter;

	LabelClickListener(LabelAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {

		CListGridView.select(adapter.gridView, item);

		CListGridView.refresh(adapter.gridView);
	}
}
