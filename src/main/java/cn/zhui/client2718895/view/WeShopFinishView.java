package cn.zhui.client2718895.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import unnamed.ActionItem;
import unnamed.FinishOnDoneListener;
import unnamed.FollowClickListener;
import unnamed.HomeClickListener3;

/**
 * The order-finished screen: says whether the order went through, and offers the talk with the
 * seller (the action's "toUID=") and the way back to the home screen.
 */
public class WeShopFinishView extends LinearLayout {
    private BaseActivity activity;

    public WeShopFinishView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(24, 48, 24, 24);
    }

    /** Shows the outcome; a bought order is reported to the opener as done (result 1). */
    public void setData(BaseActivity activity, ActionItem item, boolean buyok) {
        this.activity = activity;
        TextView text = new TextView(activity);
        text.setId(R.id.finish_text);
        text.setText(buyok ? R.string.finish_bought : R.string.finish_not_bought);
        text.setTextSize(18);
        addView(text);
        long uid = 0;
        for (String part : item.actionParam.split("&"))
            if (part.startsWith("toUID=")) uid = Long.parseLong(part.substring(6));
        Button follow = new Button(activity);
        follow.setId(R.id.finish_follow);
        follow.setText(R.string.finish_follow);
        follow.setOnClickListener(new FollowClickListener(this, uid));
        follow.setVisibility(uid > 0 ? VISIBLE : GONE);
        addView(follow);
        Button home = new Button(activity);
        home.setId(R.id.finish_home);
        home.setText(R.string.finish_home);
        home.setOnClickListener(new HomeClickListener3(this));
        addView(home);
        if (buyok) new FinishOnDoneListener(this).onDone();
    }

    public static BaseActivity getActivity(WeShopFinishView view) {
        return view.activity;
    }
}
