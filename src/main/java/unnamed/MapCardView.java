/*
 * Inflates the map card layout and hands each view it finds to MapCardActivity through its static
 * setters. Those stored views are later filled by MapCardRunnable.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2718895.MapCardActivity;

public final class MapCardView extends LinearLayout {

    public MapCardView(MapCardActivity activity, Context context)
    {
        super(context);
        inflate(context, R.layout.map_card, this);
        MapCardActivity.setImageView(activity, (ImageView)findViewById(R.id.map_card_image));
        MapCardActivity.setTitleView(activity, (TextView)findViewById(R.id.item_title));
        MapCardActivity.setDescriptionView(activity, (TextView)findViewById(R.id.map_card_description));
        MapCardActivity.setAddressView(activity, (TextView)findViewById(R.id.map_card_address));
        MapCardActivity.setPhoneView(activity, (TextView)findViewById(R.id.map_card_phone));
        MapCardActivity.setDialButton(activity, (RelativeLayout)findViewById(R.id.map_card_dial));
        // Loading is started last, so every view is already stored in the activity when the card
        // data is applied.
        MapCardActivity.loadCard(activity);
    }
}
