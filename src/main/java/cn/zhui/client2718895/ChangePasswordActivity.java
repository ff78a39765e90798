/*
 * Puts the password-change view into the base frame's container at full size; super.onCreate must
 * run first because it creates the container.
 */
package cn.zhui.client2718895;

import android.os.Bundle;
import android.widget.RelativeLayout;

import unnamed.ChangePasswordView;

/** The screen that changes the signed-in account's password. */
public class ChangePasswordActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container.addView(new ChangePasswordView(this, this), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }
}
