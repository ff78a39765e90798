package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;

public final class TitleBarView extends LinearLayout {

    public TextView infoText;
    public View spacerView;

    public TitleBarView(BaseActivity baseactivity, Context context)
    {
        super(context);
        inflate(context, 2130903201, this);
        spacerView = findViewById(2131296944);
        infoText = (TextView)findViewById(2131296943);
    }
}
