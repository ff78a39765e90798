package cn.zhui.client2718895;

import android.os.Bundle;

import unnamed.ChangePasswordView;

/** The screen that changes the signed-in account's password. */
public class ChangePasswordActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container.addView(new ChangePasswordView(this, this), -1, -1);
    }
}
