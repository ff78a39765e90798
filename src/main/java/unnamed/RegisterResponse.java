package unnamed;

/** The reply of the automatic registration: the new account and its login token. */
public class RegisterResponse {
    public ResponseResult status;
    public String loginString = "";
    public String userName = "";
    public String password = "";

    public RegisterResponse(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
