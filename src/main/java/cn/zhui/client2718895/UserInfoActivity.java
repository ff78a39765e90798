package cn.zhui.client2718895;

import android.os.Bundle;
import android.widget.RelativeLayout;

import unnamed.UserInfoView;

/** The stored account (name, password) with the offer to sign in or to register. */
public class UserInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container.addView(new UserInfoView(this, this), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }
}
