package unnamed;

/** The server's answer to a user-name change; a toast, as the screen closes on success. */
final class ChangeUsernameMessageRunnable extends ToastRunnable {
    ChangeUsernameMessageRunnable(ChangeUsernameRunnable task, String message) {
        super(task.parent.owner.owner, message);
    }
}
