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
        inflate(context, 2130903137, this);
        manageaccountactivity.accountList = (ListView)findViewById(2131296590);
        manageaccountactivity.accountList.setDividerHeight(1);
        ArrayAdapter arrayadapter = new ArrayAdapter(manageaccountactivity, android.R.layout.simple_list_item_1, (new String[] {
            manageaccountactivity.getString(2131165346), manageaccountactivity.getString(2131165249), manageaccountactivity.getString(2131165348), manageaccountactivity.getString(2131165349)
        }));
        manageaccountactivity.accountList.setAdapter(arrayadapter);
        manageaccountactivity.accountList.setOnItemClickListener(new ManageAccountItemListener(this, manageaccountactivity));
        manageaccountactivity.setTitleText(getResources().getString(2131165280), null);
    }

    final ManageAccountActivity owner;
}
