/*
 * Adapts ModuleEntry items for a grid whose cells all share one pixel size, computed once from the
 * page width, the column count and the style's ratio. getView sets up a cell's image and caption
 * only when it inflates the cell. On every bind it then picks an image URL, either the entry's own
 * or, for a link action, its target's, and loads it at the cell size. layoutStyle and hideText
 * decide whether the caption shows.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleGridAdapter extends BaseAdapter {
    private ModuleStyle config;
    private Context context;
    private int itemHeight;
    private int itemWidth;
    private ArrayList items;
    private LayoutInflater inflater;
    private ModulePageLayout layout;
    private int layoutStyle = 0;
    
    public ModuleGridAdapter(ModulePageLayout layout, Context context, ArrayList itemList, int layoutStyle, ModuleStyle config) {
        super();
        this.layout = layout;
        this.items = itemList;
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.config = config;
        // A column count of 0 or less falls back to one full-width cell; a 720 pixel page with 3
        // columns gives cells 240 wide.
        if (config.columns > 0)
            this.itemWidth = ModulePageLayout.getPageWidth(layout) / config.columns;
        else
            this.itemWidth = ModulePageLayout.getPageWidth(layout);
        // item height follows the configured aspect ratio
        switch (config.ratioStyle) {
            // Styles 0 and 5 use the golden ratio. Multiplying before dividing keeps integer
            // precision, so a 240 wide cell gets 240000 / 1618 = 148.
            case 0:
            case 5:
                this.itemHeight = this.itemWidth * 1000 / 1618;
                break;
            case 1:
                this.itemHeight = this.itemWidth;
                break;
            // This is 4:3, so a width of 240 gives 180; the default case uses the same ratio.
            case 2:
                this.itemHeight = this.itemWidth * 3 / 4;
                break;
            case 3:
                this.itemHeight = this.itemWidth / 2;
                break;
            // This is 16:9, so a width of 240 gives 135.
            case 4:
                this.itemHeight = this.itemWidth * 9 / 16;
                break;
            // Styles 6 and 7 give flat strips a sixth and a third of the width, which is 40 and 80
            // for 240.
            case 6:
                this.itemHeight = this.itemWidth / 6;
                break;
            case 7:
                this.itemHeight = this.itemWidth / 3;
                break;
            default:
                this.itemHeight = this.itemWidth * 3 / 4;
                break;
        }
        this.layoutStyle = layoutStyle;
    }
    
    public final int getCount() {
        return this.items.size();
    }
    
    public final Object getItem(int position) {
        return this.items.get(position);
    }
    
    public final long getItemId(int position) {
        return (long)position;
    }
    
    public final int getItemWidth() {
        return this.itemWidth;
    }
    
    public final View getView(int position, View convertView, ViewGroup parent) {
        String logoUrl = "";
        GridViewHolder holder;
        ModuleEntry item = (ModuleEntry)this.items.get(position);
        // Sizes and caption visibility are set only on inflation. A recycled cell keeps them,
        // which holds because every cell of one adapter has the same size and style.
        if (convertView == null) {
            holder = new GridViewHolder(this, (byte)0);
            convertView = inflater.inflate(R.layout.module_grid_cell, null);
            holder.image = (ImageView)convertView.findViewById(R.id.module_image);
            holder.image.getLayoutParams().width = itemWidth;
            holder.image.getLayoutParams().height = itemHeight;
            holder.text = (TextView)convertView.findViewById(R.id.module_text);
            // Style 2 always hides the caption, and styles 0, 1 and 3 hide it only when hideText
            // is set. Any other style keeps the visibility given by the cell layout.
            switch (this.layoutStyle) {
                case 0:
                case 1:
                case 3:
                    if (!this.config.hideText) {
                        holder.text.setVisibility(View.VISIBLE);
                        holder.text.getLayoutParams().width = itemWidth;
                        break;
                    }
                    holder.text.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.text.setVisibility(View.GONE);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder)convertView.getTag();
        }
        // without an own image, a link item shows the image of its link target
        if (item.action.type == 2 && item.action.link != null && item.imageUrl.equals("")) {
            if (item.action.link.innerLink != null) {
                if (!item.action.link.innerLink.thumbUrl.equals(""))
                    logoUrl = item.action.link.innerLink.thumbUrl;
            } else if (!item.action.link.url.equals(""))
                logoUrl = item.action.link.url;
        } else {
            logoUrl = item.imageUrl;
        }
        // Only a non-empty URL starts a load, requested at the cell size in pixels. Without one, a
        // recycled cell drops its picture and the load it still waits for.
        if (!logoUrl.equals("")) {
            ModulePageLayout.getImageLoader(this.layout).loadImage(this.context, ApiClient.getImageUrl(this.context, logoUrl, this.itemWidth, this.itemHeight), holder.image, ModulePageLayout.getImageLoadHandler(this.layout),
                this.itemWidth, this.itemHeight, null, 0);
        } else {
            holder.image.setTag(null);
            holder.image.setImageDrawable(null);
        }
        // Caption text is bound only for styles at most 1 and is parsed as HTML. item.title must
        // be non-null, because it is compared without a check.
        if (this.layoutStyle <= 1 && !this.config.hideText) {
            if (!item.title.equals("")) {
                holder.text.setVisibility(View.VISIBLE);
                holder.text.setText(Html.fromHtml(item.title));
            } else {
                holder.text.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
