package cn.zhui.client2718895;

import android.os.Bundle;
import android.widget.RelativeLayout;

import unnamed.RegView;

/** The registration screen; it closes with RESULT_OK, signed in to the new account. */
public class RegActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container.addView(new RegView(this, this), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }
}
