package unnamed;

/** The reply to adding an address: its status and the new address's id. */
public class AddressResult {
    public ResponseResult status;
    public int id;

    public AddressResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
