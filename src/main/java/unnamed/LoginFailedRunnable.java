package unnamed;

/** Shows on the sign-in screen why the server refused the account. */
final class LoginFailedRunnable extends ToastRunnable {
    LoginFailedRunnable(LoginRunnable task, LoginResponse response) {
        super(task.parent.owner.owner, response.status.message);
    }
}
