package unnamed;

import android.view.MenuItem;

import cn.zhui.client2718895.view.ContentShowView;

/**
 * 关闭 Listener
 */
public final class MenuCloseListener implements MenuItem.OnMenuItemClickListener {
	/**
	 * 所属于的 ContentShowView
	 */
	private ContentShowView view;

	/**
	 * 构造 MenuCloseListener
	 * 
	 * @param contentView
	 *            所属于的 ContentShowView
	 */
	public MenuCloseListener(ContentShowView contentView) {
		this.view = contentView;
	}

	/**
	 * 菜单点击事件
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Closes the activity's options menu. Returning false leaves the click unconsumed, so
		// normal menu item handling still runs.
		this.view.context.closeOptionsMenu();
		return false;
	}

}
