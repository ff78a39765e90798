package unnamed;

import cn.zhui.client2718895.RegActivity;

/** Signed in: "OK" registers an account of the user's own. */
final class LoginOkListener extends AccountScreenListener {
    LoginOkListener(UserInfoClickListener owner) {
        super(owner, RegActivity.class);
    }
}
