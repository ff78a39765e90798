package unnamed;

/** Signed in: "Cancel" keeps the account. */
final class LoginCancelListener extends AccountScreenListener {
    LoginCancelListener(UserInfoClickListener owner) {
        super(owner, null);
    }
}
