/*
 * Supplies the rows of the weibo detail list from a list of ListEntry items. A regular entry is
 * drawn as avatar, name and rich-text content, and a LoadingFooterItem is drawn as a load-more
 * footer. The tab runnables build one adapter per tab and may append the footer to items. Clicking
 * the footer hands off to the page's load-more task. items is the caller's own list, not a copy,
 * so getCount and getView read whatever it holds when they are called.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeiboDetailPageView;

import java.util.ArrayList;

public final class DetailListAdapter extends BaseAdapter {
    /**
     * Supplies the resources, the rich-text binding and the load-more task.
     */
    final WeiboDetailPageView weiboView;
    BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Raw list of ListEntry; getView casts each element, so any other type here throws
     * ClassCastException.
     */
    ArrayList items;

    public DetailListAdapter(WeiboDetailPageView weiboView, BaseActivity activity, ArrayList items) {
        super();
        this.weiboView = weiboView;
        this.activity = activity;
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ListEntry entry = (ListEntry) this.items.get(position);
        if (entry != null) {
            boolean reused;
            // An empty label marks a regular entry; otherwise it is the load-more footer
            if (entry.label.equals("")) {
                ItemViewHolder holder = null;
                reused = true;
                // A convertView is reused only when its tag is an ItemViewHolder. Footer views
                // carry no tag, so a recycled footer is replaced by a fresh inflate here.
                if (view == null || view.getTag() == null || !(view.getTag() instanceof ItemViewHolder)) {
                    reused = false;
                } else {
                    holder = (ItemViewHolder) view.getTag();
                }
                if (!reused) {
                    holder = new ItemViewHolder(this);
                    view = this.inflater.inflate(R.layout.detail_list_item, null);
                    holder.avatar = (ImageView) view.findViewById(R.id.avatar);
                    holder.name = (TextView) view.findViewById(R.id.name);
                    holder.content = (TextView) view.findViewById(R.id.content);
                    // The shared layout also holds the footer text, which is hidden on regular
                    // rows.
                    view.findViewById(R.id.load_more_text).setVisibility(View.GONE);
                    view.setTag(holder);
                }
                // Regular entries need a non-null user with non-null avatarUrl and name; an empty
                // string hides that field instead.
                if (!entry.user.avatarUrl.equals("")) {
                    holder.avatar.setVisibility(View.VISIBLE);
                    // The avatar is requested at 32dp square, converted to pixels for this screen,
                    // for both width and height.
                    int iconDimension = DensityUtil.dpToPx(this.activity, 32.0F);
                    this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, entry.user.avatarUrl, iconDimension, iconDimension), holder.avatar, this.activity.defaultImage, iconDimension, iconDimension, null, 0);
                    // Listeners are made anew on each bind so that a recycled row acts on its
                    // current entry, not on the one it showed last.
                    holder.avatar.setOnClickListener(new AvatarClickListener(this, entry));
                } else {
                    holder.avatar.setVisibility(View.GONE);
                }
                if (!entry.user.name.equals("")) {
                    holder.name.setVisibility(View.VISIBLE);
                    holder.name.setText(entry.user.name);
                    holder.name.setOnClickListener(new NameClickListener(this, entry));
                } else {
                    holder.name.setVisibility(View.GONE);
                }
                if (entry.segments == null || entry.segments.size() == 0) {
                    holder.content.setVisibility(View.GONE);
                } else {
                    holder.content.setVisibility(View.VISIBLE);
                    WeiboDetailPageView.bindRichText(this.weiboView, entry.segments, holder.content);
                }
            } else if (entry instanceof LoadingFooterItem) {
                // Footers are inflated fresh on every call and never reuse convertView.
                view = this.inflater.inflate(R.layout.detail_list_item, null);
                TextView footerText = (TextView) view.findViewById(R.id.load_more_text);
                footerText.setTextColor(this.weiboView.getResources().getColor(R.color.tab_inactive_text));
                footerText.setVisibility(View.VISIBLE);
                view.findViewById(R.id.avatar).setVisibility(View.GONE);
                view.findViewById(R.id.name).setVisibility(View.GONE);
                view.findViewById(R.id.content).setVisibility(View.GONE);
                footerText.setText(entry.label);
                // A click anywhere on the footer row starts loading the next page.
                view.setOnClickListener(new LoadMoreClickListener(this));
            }
        }
        return view;
    }

}
