/*
 * Builds the account-management screen: it inflates the layout and stores the list in the
 * activity's accountList field. It fills the list with four localized titles and routes taps to
 * ManageAccountItemListener.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.ManageAccountActivity;

public final class ManageAccountView extends RelativeLayout {

    public ManageAccountView(ManageAccountActivity activity, Context context)
    {
        super(context);
        owner = activity;
        inflate(context, R.layout.account_manage, this);
        activity.accountList = (ListView)findViewById(R.id.manage_account_list);
        activity.accountList.setDividerHeight(1);
        // The order of these four strings must match the position cases in
        // ManageAccountItemListener; reordering them changes which screen each row opens.
        ArrayAdapter arrayadapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, (new String[] {
            activity.getString(R.string.change_name_title), activity.getString(R.string.manage_account_password), activity.getString(R.string.manage_account_login), activity.getString(R.string.manage_account_user_info)
        }));
        activity.accountList.setAdapter(arrayadapter);
        activity.accountList.setOnItemClickListener(new ManageAccountItemListener(this, activity));
        // The title is set last, after the list is fully wired.
        activity.setTitleText(getResources().getString(R.string.manage_account_title), null);
    }

    final ManageAccountActivity owner;
}
