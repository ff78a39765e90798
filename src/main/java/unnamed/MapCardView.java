package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2718895.MapCardActivity;

public final class MapCardView extends LinearLayout {

    public MapCardView(MapCardActivity mapcardactivity, Context context)
    {
        super(context);
        inflate(context, R.layout.map_card, this);
        MapCardActivity.setImageView(mapcardactivity, (ImageView)findViewById(R.id.map_card_image));
        MapCardActivity.setTitleView(mapcardactivity, (TextView)findViewById(R.id.item_title));
        MapCardActivity.setDescriptionView(mapcardactivity, (TextView)findViewById(R.id.map_card_description));
        MapCardActivity.setAddressView(mapcardactivity, (TextView)findViewById(R.id.map_card_address));
        MapCardActivity.setPhoneView(mapcardactivity, (TextView)findViewById(R.id.map_card_phone));
        MapCardActivity.setDialButton(mapcardactivity, (RelativeLayout)findViewById(R.id.map_card_dial));
        MapCardActivity.loadCard(mapcardactivity);
    }
}
