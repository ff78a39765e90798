package unnamed;

/** The reply of a submitted order: whether it needs paying, and the new order ids ("1,2"). */
public class SubmitResult {
    public ResponseResult status;
    public boolean needPay;
    public String tids = "";

    public SubmitResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
