package unnamed;

/** The server's answer to a password change; a toast, as the screen closes on success. */
final class ChangePasswordMessageRunnable extends ToastRunnable {
    ChangePasswordMessageRunnable(ChangePasswordRunnable task, String message) {
        super(task.parent.owner.owner, message);
    }
}
