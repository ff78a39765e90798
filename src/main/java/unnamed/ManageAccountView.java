package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.ManageAccountActivity;

public final class ManageAccountView extends RelativeLayout {

    public ManageAccountView(ManageAccountActivity manageaccountactivity, Context context)
    {
        super(context);
        owner = manageaccountactivity;
        inflate(context, R.layout.account_manage, this);
        manageaccountactivity.accountList = (ListView)findViewById(R.id.manage_account_list);
        manageaccountactivity.accountList.setDividerHeight(1);
        ArrayAdapter arrayadapter = new ArrayAdapter(manageaccountactivity, android.R.layout.simple_list_item_1, (new String[] {
            manageaccountactivity.getString(R.string.change_name_title), manageaccountactivity.getString(R.string.manage_account_password), manageaccountactivity.getString(R.string.manage_account_login), manageaccountactivity.getString(R.string.manage_account_user_info)
        }));
        manageaccountactivity.accountList.setAdapter(arrayadapter);
        manageaccountactivity.accountList.setOnItemClickListener(new ManageAccountItemListener(this, manageaccountactivity));
        manageaccountactivity.setTitleText(getResources().getString(R.string.manage_account_title), null);
    }

    final ManageAccountActivity owner;
}
