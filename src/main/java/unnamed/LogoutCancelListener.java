package unnamed;

import cn.zhui.client2718895.RegActivity;

/** Signed out: "Register" opens the registration screen. */
final class LogoutCancelListener extends AccountScreenListener {
    LogoutCancelListener(UserInfoClickListener owner) {
        super(owner, RegActivity.class);
    }
}
