package cn.zhui.client2718895;

import android.os.Bundle;

import unnamed.ChangeUsernameView;

/** The screen that changes the signed-in account's user name. */
public class ChangeUsernameActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container.addView(new ChangeUsernameView(this, this), -1, -1);
    }
}
