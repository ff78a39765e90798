/*
 * Slide-down panel that lists shop categories in an expandable list, with a title header and a
 * footer. setGroups installs the category adapter, expands each group that has children and
 * attaches the group tap handler. show and hide start their animations only when the panel is not
 * already in the target state and no animation is running. The listeners set on the animations
 * update the animating and expanded flags.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopSearchPanel extends RelativeLayout {
	
	/**
	 * Set while the show animation runs, and while it is true, show and hide do nothing.
	 */
	boolean animating = false;
	/**
	 * Becomes true once the show animation ends. show acts only while it is false, and hide only
	 * while it is true.
	 */
	boolean expanded = false;

	ExpandableListView listView;
	LinearLayout footer;
	
	final WeShopShopHomeView shopView;
	private Animation hideAnimation;
	private Animation showAnimation;

	CategoryListAdapter adapter;

	public ShopSearchPanel(WeShopShopHomeView view, Context c) {
		super(c);

		this.shopView = view;

		inflate(c, R.layout.shop_search_panel, this);

		listView = (ExpandableListView) findViewById(R.id.shop_search_panel_expandableListView);

		// 增加header
		TextView headerView = new TextView(c);
		headerView.setBackgroundColor(c.getResources().getColor(R.color.background_red));
		headerView.setPadding(20, 15, 5, 5);
		headerView.setTextSize(20f);
		headerView.setTextColor(Resources.getSystem().getColor(
				android.R.color.white));
		headerView.setText(c.getResources().getString(R.string.text_search_category));
		// The header takes the list's first row, ahead of the category groups.
		listView.addHeaderView(headerView);
		
		footer = (LinearLayout) findViewById(R.id.shop_search_panel_footerView);

		hideAnimation = AnimationUtils.loadAnimation(c, R.anim.shop_category_collapse_up);
		showAnimation = AnimationUtils.loadAnimation(c, R.anim.shop_category_show);
		// The duration is 400 ms, matching the delay posted when this animation starts.
		showAnimation.setDuration(400);
		showAnimation.setAnimationListener(new PanelAnimationListener(this));
		hideAnimation.setAnimationListener(new PanelHideAnimationListener(this));

		footer.setOnClickListener(new PanelFooterClickListener(this));
		headerView.setOnClickListener(new PanelHeaderClickListener(this));
	}

	public final void setGroups(BaseActivity context, ArrayList g) {
		int i = 0;

		adapter = new CategoryListAdapter(this, context, g);
		listView.setAdapter(adapter);

		while (i < g.size()) {
			// Only groups with children are expanded; childless groups act as direct search
			// targets in the group tap handler.
			if (((ShopCategory) g.get(i)).children.size() != 0) {
				listView.expandGroup(i);
			}
			++i;
		}
		listView.setOnGroupClickListener(new GroupClickListener(this, g));
	}

	public final void show() {

		if ((!this.expanded) && (!this.animating)) {
			listView.setVisibility(VISIBLE);
			listView.startAnimation(showAnimation);
		}
	}

	public final void hide() {
		
		if ((this.expanded) && (!this.animating)) {
			footer.setVisibility(GONE);
			listView.setVisibility(GONE);
			listView.startAnimation(hideAnimation);
		}
	}
}
