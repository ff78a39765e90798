package unnamed;

/** The reply of a sign-in, registration or user-name change: its status and the login token. */
public class LoginResponse extends RegisterResponse {
    public LoginResponse(String body) throws Exception {
        super(body);
    }
}
