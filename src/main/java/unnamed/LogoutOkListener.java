package unnamed;

import cn.zhui.client2718895.LoginActivity;

/** Signed out: "Sign in" opens the sign-in screen. */
final class LogoutOkListener extends AccountScreenListener {
    LogoutOkListener(UserInfoClickListener owner) {
        super(owner, LoginActivity.class);
    }
}
