/*
 * Refreshes the owning ContentShowView on click by calling its refresh(); what gets reloaded, and
 * how, is decided entirely by that view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.ContentShowView;

/**
 * 刷新监听器
 */
public final class RefreshClickListener implements View.OnClickListener {
	/**
	 * 所属的 ContentShowView
	 */
	private ContentShowView view;

	/**
	 * 构造 RefreshClickListener
	 * 
	 * @param contentView
	 *            所属于的 ContentShowView
	 */
	public RefreshClickListener(ContentShowView contentView) {
		this.view = contentView;
	}

	@Override
	public void onClick(View v) {
		this.view.refresh();
	}
}
