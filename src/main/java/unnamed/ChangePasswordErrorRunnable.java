package unnamed;

/** Shows that the password-change request failed. */
final class ChangePasswordErrorRunnable extends ToastRunnable {
    ChangePasswordErrorRunnable(ChangePasswordRunnable task, Exception error) {
        super(task.parent.owner.owner, String.valueOf(error.getMessage()));
    }
}
