package cn.zhui.client2718895;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import unnamed.ManageAccountView;

/** Manage account: the list of the account screens. */
public class ManageAccountActivity extends BaseActivity {
    // the entries, set by ManageAccountView
    public ListView accountList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container.addView(new ManageAccountView(this, this), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }
}
