/*
 * Handles taps on category groups in the search panel's list. A group with no children starts a
 * search on its category at once, and every tap also updates the row's arrow icon.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopShopHomeView;

import java.util.ArrayList;

final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	
	private ShopSearchPanel panel;
	private ArrayList groups;

	GroupClickListener(ShopSearchPanel panel, ArrayList groups) {
		this.panel = panel;
		this.groups = groups;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		ShopCategory group = (ShopCategory) groups.get(groupPosition);
		// A childless group is a leaf category. The handler clears the search text, hides the
		// panel, makes the group's id the current category with empty keywords, and then searches
		// it.
		if (group.children.size() == 0) {
			WeShopShopHomeView.getSearchEdit(panel.shopView).setText("");
			panel.hide();
			WeShopShopHomeView.setCategoryId(panel.shopView, group.id);
			WeShopShopHomeView.setKeywords(panel.shopView, "");
			panel.shopView.search(
					WeShopShopHomeView.getCategoryId(panel.shopView), "", "");
		}
		// 分类标记
		if (panel.listView.isGroupExpanded(groupPosition)) {
			((ImageView) v.findViewById(R.id.shop_category_group_icon)).setImageResource(R.drawable.arrows_down);
		} else {
			((ImageView) v.findViewById(R.id.shop_category_group_icon)).setImageResource(R.drawable.arrows);
		}
		// Returning false lets the list expand or collapse the group after this method returns, so
		// the icon check above sees the state from before the toggle.
		return false;
	}
}
