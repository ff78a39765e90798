/*
 * Inflates the title bar layout into itself and exposes its info text and spacer views as public
 * fields that callers can change; the activity argument is not used.
 */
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
        inflate(context, R.layout.title_bar, this);
        spacerView = findViewById(R.id.title_spacer);
        infoText = (TextView)findViewById(R.id.title_info);
    }
}
