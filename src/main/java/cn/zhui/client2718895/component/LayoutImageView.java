/*
 * Lays out thumbnails in rows of three inside a vertical column, loading each picture at 70 dp
 * square through the activity's image loader. Each thumbnail gets its own listener class, chosen
 * by position. Every listener is built with one shared image-viewer intent, the full item list and
 * the activity.
 */
package cn.zhui.client2718895.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.ImageViewerActivity;
import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.ImageSourceClick0;
import unnamed.ImageSourceClick1;
import unnamed.ImageSourceClick2;
import unnamed.ImageSourceClick3;
import unnamed.ImageSourceClick4;
import unnamed.ImageSourceClick5;
import unnamed.ImageSourceClick6;
import unnamed.ImageSourceClick7;
import unnamed.ImageSourceClick8;
import unnamed.SourceItem;

/** Up to nine thumbnails, three a row; a tap opens the picture in the image preview. */
public class LayoutImageView extends LinearLayout {
    public LayoutImageView(Context context) {
        this(context, null);
    }

    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setImageResource(BaseActivity activity, List items) {
        removeAllViews();
        // Hidden for a null or empty list; for null the method returns before building anything,
        // while an empty list just skips the loop.
        setVisibility(items == null || items.isEmpty() ? GONE : VISIBLE);
        if (items == null) return;
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        int size = DensityUtil.dpToPx(activity, 70);
        LinearLayout row = null;
        // At most nine items are shown, but each listener still receives the whole list, e.g. all
        // ten items of a ten-item list.
        for (int k = 0; k < items.size() && k < 9; k++) {
            // A new row starts at k 0, 3 and 6, so k 4 becomes the second cell of the second row.
            if (k % 3 == 0) {
                row = new LinearLayout(activity);
                addView(row);
            }
            ImageView thumb = new ImageView(activity);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setPadding(2, 2, 2, 2);
            // Each element must be a SourceItem; the raw list is cast one element at a time.
            String source = ((SourceItem) items.get(k)).sourceId;
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, source, size, size), thumb,
                    activity.defaultImage, size, size, null, 0);
            thumb.setOnClickListener(click(k, intent, items, activity));
            row.addView(thumb, new LayoutParams(size, size));
        }
    }

    private View.OnClickListener click(int k, Intent intent, List items, BaseActivity activity) {
        // Positions 0 to 7 map to their own classes; default covers 8, the highest position the
        // loop can reach.
        switch (k) {
        case 0: return new ImageSourceClick0(this, intent, items, activity);
        case 1: return new ImageSourceClick1(this, intent, items, activity);
        case 2: return new ImageSourceClick2(this, intent, items, activity);
        case 3: return new ImageSourceClick3(this, intent, items, activity);
        case 4: return new ImageSourceClick4(this, intent, items, activity);
        case 5: return new ImageSourceClick5(this, intent, items, activity);
        case 6: return new ImageSourceClick6(this, intent, items, activity);
        case 7: return new ImageSourceClick7(this, intent, items, activity);
        default: return new ImageSourceClick8(this, intent, items, activity);
        }
    }
}
