/*
 * Puts the user-name change view into the base frame's container at full size; super.onCreate must
 * run first because it creates the container.
 */
package cn.zhui.client2718895;

import android.os.Bundle;
import android.widget.RelativeLayout;

import unnamed.ChangeUsernameView;

/** The screen that changes the signed-in account's user name. */
public class ChangeUsernameActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container.addView(new ChangeUsernameView(this, this), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }
}
