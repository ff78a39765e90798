package unnamed;

/** Shows that the user-name-change request failed. */
final class ChangeUsernameErrorRunnable extends ToastRunnable {
    ChangeUsernameErrorRunnable(ChangeUsernameRunnable task, Exception error) {
        super(task.parent.owner.owner, String.valueOf(error.getMessage()));
    }
}
