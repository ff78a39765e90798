/*
 * Adapts a list of ModuleEntry rows, each showing an optional image, title and subtitle. The image
 * edge in pixels is fixed once from the style's text size level and is used both for the URL built
 * by ApiClient and for the page layout's image loader. Rows are reused through an ItemViewHolder
 * kept in the view tag. Each bind resets visibility, text and colour, so a recycled row shows
 * nothing left over from its previous item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.ModulePageLayout;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;
    private LayoutInflater inflater;
    private ModulePageLayout layout;
    private ModuleStyle config;
    private int imageSize;
    
    public ItemListAdapter(ModulePageLayout layout, Context context, ArrayList itemList, ModuleStyle config) {
        super();
        this.layout = layout;
        this.context = context;
        this.items = itemList;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.config = config;
        // Levels 1, 2 and 3 give 32, 64 and 96 dp, and any other level falls back to 96 dp,
        // converted to pixels for the screen density.
        switch (config.textSizeLevel) {
            case 1:
                imageSize = DensityUtil.dpToPx(this.context, 32.0f);
                break;
            case 2:
                imageSize = DensityUtil.dpToPx(this.context, 64.0f);
                break;
            case 3:
                imageSize = DensityUtil.dpToPx(this.context, 96.0f);
                break;
            default:
                imageSize = DensityUtil.dpToPx(this.context, 96.0f);
                break;
        }
    }
    
    public final int getCount() {
        return this.items.size();
    }
    
    public final Object getItem(int position) {
        return this.items.get(position);
    }
    
    public final long getItemId(int position) {
        return position;
    }
    
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The list is raw, so every element must be a ModuleEntry or this cast throws
        // ClassCastException.
        ModuleEntry item = (ModuleEntry)this.items.get(position);
        ItemViewHolder holder;
        // A recycled view without a holder tag is not taken as a row and is inflated anew.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ItemViewHolder(this);
            convertView = this.inflater.inflate(R.layout.module_list_row, null);
            holder.title = (TextView)convertView.findViewById(R.id.module_text);
            holder.subtitle = (TextView)convertView.findViewById(R.id.item_subtitle);
            holder.image = (ImageView)convertView.findViewById(R.id.item_image);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder)convertView.getTag();
        }
        // imageUrl is dereferenced without a null check, unlike title and subtitle, so each entry
        // needs a non-null URL; an empty one hides the image.
        if (!item.imageUrl.equals("")) {
            holder.image.setVisibility(View.VISIBLE);
            ModulePageLayout.getImageLoader(this.layout).loadImage(this.context, ApiClient.getImageUrl(this.context, item.imageUrl, this.imageSize), holder.image, ModulePageLayout.getImageLoadHandler(this.layout),
                this.imageSize, 0, null, 0);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        // A null or empty title hides the view, and the same holds for the subtitle. The colours
        // are applied on every bind because rows are reused.
        if (item.title != null && !item.title.equals("")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(item.title);
            holder.title.setTextColor(this.config.titleColor);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        if (item.subtitle != null && !item.subtitle.equals("")) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(item.subtitle);
            holder.subtitle.setTextColor(this.config.subtitleColor);
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }
        return convertView;
    }
}
