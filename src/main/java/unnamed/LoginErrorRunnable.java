package unnamed;

/** Shows on the sign-in screen that the request failed. */
final class LoginErrorRunnable extends ToastRunnable {
    LoginErrorRunnable(LoginRunnable task, Exception error) {
        super(task.parent.owner.owner, String.valueOf(error.getMessage()));
    }
}
