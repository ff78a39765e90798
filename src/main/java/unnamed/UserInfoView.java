/*
 * Builds the user info screen from the "login" preferences. It shows the saved user name and
 * password after their labels, using the password_not_stored text when the saved password is
 * empty. The register line shows the mustlogin text when no login string is stored. That line then
 * gets a UserInfoClickListener carrying the login string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.UserInfoActivity;

public final class UserInfoView extends RelativeLayout
{
   final UserInfoActivity activity;

	public UserInfoView(UserInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.activity_user_info, this);
		activity.setTitleText(this.getResources().getString(R.string.settings_user_title),
						null);
        // 读取用户数据
		SharedPreferences prefs = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
        // 用户名
		String username = prefs.getString("username", "");
        // 用户密码
		String password = prefs.getString("password", "");
        // 用户名显示画面
		TextView userNameView = (TextView)this.findViewById(R.id.txtUserName);
        StringBuilder userNameBuilder = new StringBuilder();
		String userNameLabel = activity.getString(R.string.settings_user_name);
		// Lines read as label, full-width colon, value: a label "Name" and user "abc" give
		// "Name：abc".
		StringBuilder userNameLine = userNameBuilder.append(userNameLabel).append("：").append(username);
        String userNameText = userNameLine.toString();
		userNameView.setText(userNameText);
        // 特别处理一下密码画面
		TextView passwordView = (TextView)this.findViewById(R.id.txtPassWord);
		String shownPassword;
		// RegRequestTask saves an empty password, so accounts registered there show the not-stored
		// text.
		if("".equals(password)) {
            shownPassword = activity.getString(R.string.password_not_stored);
		} else {
			shownPassword = password;
		}

		StringBuilder passwordBuilder = new StringBuilder();
		String passwordLabel = activity.getString(R.string.settings_user_password);
		StringBuilder passwordLine = passwordBuilder.append(passwordLabel).append("：").append(shownPassword);
		String passwordText = passwordLine.toString();
		passwordView.setText(passwordText);
        // 注册信息显示画面
		TextView registerView = (TextView)this.findViewById(R.id.txtRegisterInfo);
        // 登陆认证
		String loginStr = activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
		// With a stored login string the register line keeps the layout's own text.
		if(loginStr.equals("")) {
			String mustLogin = this.getResources().getString(R.string.mustlogin);
			registerView.setText(mustLogin);
		}

		UserInfoClickListener clickListener = new UserInfoClickListener(this, activity, loginStr);
		registerView.setOnClickListener(clickListener);
	}
}
