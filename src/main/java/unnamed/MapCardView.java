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
        inflate(context, 2130903104, this);
        MapCardActivity.setImageView(mapcardactivity, (ImageView)findViewById(2131296534));
        MapCardActivity.setTitleView(mapcardactivity, (TextView)findViewById(2131296464));
        MapCardActivity.setDescriptionView(mapcardactivity, (TextView)findViewById(2131296539));
        MapCardActivity.setAddressView(mapcardactivity, (TextView)findViewById(2131296537));
        MapCardActivity.setPhoneView(mapcardactivity, (TextView)findViewById(2131296543));
        MapCardActivity.setDialButton(mapcardactivity, (RelativeLayout)findViewById(2131296541));
        MapCardActivity.loadCard(mapcardactivity);
    }
}
