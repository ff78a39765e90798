/*
 * Opens the screen chosen by a tap on the manage-account list and starts it from the owning
 * activity with the "isExtends" extra set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2718895.ChangePasswordActivity;
import cn.zhui.client2718895.ChangeUsernameActivity;
import cn.zhui.client2718895.LoginActivity;
import cn.zhui.client2718895.ManageAccountActivity;
import cn.zhui.client2718895.UserInfoActivity;

final class ManageAccountItemListener implements AdapterView.OnItemClickListener
{

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent();
        // Cases follow the adapter order in ManageAccountView: 0 change name, 1 password, 2 login,
        // 3 user info.
        switch(position)
        {
        case 0:
            intent.setClass(owner.owner, ChangeUsernameActivity.class);
            break;

        case 1:
            intent.setClass(owner.owner, ChangePasswordActivity.class);
            break;

        case 2:
            intent.setClass(owner.owner, LoginActivity.class);
            break;

        case 3:
            intent.setClass(owner.owner, UserInfoActivity.class);
            break;
        }
        // A position outside 0 to 3 leaves no target class on the intent before startActivity is
        // called.
        intent.putExtra("isExtends", true);
        owner.owner.startActivity(intent);
    }

    private ManageAccountView owner;

    ManageAccountItemListener(ManageAccountView view, ManageAccountActivity activity)
    {
        owner = view;
    }
}
