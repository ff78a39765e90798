package cn.zhui.client2718895;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * The options menu: settings, the update check, the account and signing out, one row each. The
 * account row is left out when "HideAccount" is set; a sign-out opened from the user's card
 * ("isFromUserInfo") tells the card so in its result.
 */
public class OptionListActivity extends Activity {
    public ListView listView;
    public Handler handler = new Handler(Looper.getMainLooper());
    // icon numbering that skips icon_menu1 (no menu of this app uses it)
    public boolean shiftMenuIcons;
    public boolean fromUserInfo;
    private boolean hideAccount;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.option_title);
        fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
        hideAccount = getIntent().getBooleanExtra("HideAccount", false);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.option_wait));
        setContentView(new OptionListLayout(this, this));
    }

    public static ProgressDialog getProgressDialog(OptionListActivity a) {
        return a.progressDialog;
    }

    /** The rows, by type: 2 settings, 3 update check, 5 account, 7 sign out. */
    public static void initOptionList(OptionListActivity a) {
        ArrayList<OptionItem> items = new ArrayList<OptionItem>();
        items.add(new OptionItem(a, a.getString(R.string.option_settings), 2));
        items.add(new OptionItem(a, a.getString(R.string.option_update), 3));
        if (!a.hideAccount) items.add(new OptionItem(a, a.getString(R.string.option_account), 5));
        items.add(new OptionItem(a, a.getString(R.string.option_logout), 7));
        a.listView.setAdapter(new OptionListAdapter(a, a, items));
    }
}
