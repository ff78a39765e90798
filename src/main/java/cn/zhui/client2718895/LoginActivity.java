package cn.zhui.client2718895;

import android.os.Bundle;
import android.widget.RelativeLayout;

import unnamed.LoginView;

/** The sign-in screen; it closes with RESULT_OK once the server accepts the account. */
public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container.addView(new LoginView(this, this), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }
}
