package unnamed;

/** Signed out: "Back" closes the dialog. */
final class LogoutNeutralListener extends AccountScreenListener {
    LogoutNeutralListener(UserInfoClickListener owner) {
        super(owner, null);
    }
}
