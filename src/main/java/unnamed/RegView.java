/*
 * Inflates the registration layout into this RelativeLayout and wires the register button to a
 * RegClickListener holding the id, password, phone and email fields. It also sets the activity
 * title. RegRequestTask later reaches the activity through this view's activity field.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.RegActivity;

/**
 * 注册界面布局
 */
public final class RegView extends RelativeLayout
{
   final RegActivity activity;

	public RegView(RegActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// Inflating with this as the root attaches the layout's views here, so the findViewById
		// calls below find them.
		inflate(context, R.layout.activity_reg, this);
		// 用户登陆Id
		EditText idField = (EditText)this.findViewById(R.id.edtRegId);
        // 用户登录密码
		EditText passField = (EditText)this.findViewById(R.id.edtRegPass);
        // 用户联系方式
		EditText phoneField = (EditText)this.findViewById(R.id.edtRegPhone);
        // 用户注册邮箱
		EditText emailField = (EditText)this.findViewById(R.id.edtRegEmail);
        // 用户注册-按钮
		TextView regButton = (TextView)this.findViewById(R.id.tvReg);
		regButton.setOnClickListener(
				new RegClickListener(this, activity, idField, passField, phoneField, emailField));
		activity.setTitleText(this.getResources().getString(R.string.regtitle),
				null);
	}
}
