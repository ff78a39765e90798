/*
 * Backs the expandable list of a shop's categories in the search panel. Groups are the top
 * categories and children are their sub-categories, and ids come from the categories, so the list
 * reports them as stable. Tapping a sub-category hides the panel, clears the search text, stores
 * the category on the shop view and runs a search in it. A group row's arrow points down while the
 * group is expanded.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopShopHomeView;

/** The shop's categories in the panel; a sub-category's row searches in it. */
final class CategoryListAdapter extends BaseExpandableListAdapter {
    private final ShopSearchPanel panel;
    private final BaseActivity activity;
    private final ArrayList<ShopCategory> groups;

    CategoryListAdapter(ShopSearchPanel panel, BaseActivity activity, ArrayList<ShopCategory> groups) {
        this.panel = panel;
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int group) {
        // Each group's children list must be non-null, or this throws.
        return groups.get(group).children.size();
    }

    @Override
    public Object getGroup(int group) {
        return groups.get(group);
    }

    @Override
    public Object getChild(int group, int child) {
        return groups.get(group).children.get(child);
    }

    @Override
    public long getGroupId(int group) {
        return groups.get(group).id;
    }

    @Override
    public long getChildId(int group, int child) {
        return groups.get(group).children.get(child).id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int group, boolean expanded, View row, ViewGroup parent) {
        // A recycled group row is reused, and only a null row causes a new one to be inflated.
        if (row == null) row = View.inflate(activity, R.layout.shop_category_group, null);
        ((TextView) row.findViewById(R.id.shop_category_group_name)).setText(groups.get(group).name);
        ((ImageView) row.findViewById(R.id.shop_category_group_icon)).setImageResource(
                expanded ? R.drawable.arrows_down : R.drawable.arrows);
        return row;
    }

    @Override
    public View getChildView(int group, int child, boolean last, View row, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView. Padding, text and listener are set
        // again on every call, because the row may have shown another category.
        TextView text = row instanceof TextView ? (TextView) row : new TextView(activity);
        text.setPadding(72, 20, 20, 20);
        final ShopCategory category = groups.get(group).children.get(child);
        text.setText(category.name);
        text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                panel.hide();
                // The keyword box is emptied and the category id stored before the search runs,
                // and search gets empty text for both string arguments.
                WeShopShopHomeView.getSearchEdit(panel.shopView).setText("");
                WeShopShopHomeView.setCategoryId(panel.shopView, category.id);
                panel.shopView.search(category.id, "", "");
            }
        });
        return text;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        return true;
    }
}
