package unnamed;

import org.json.JSONObject;

/** A reply that carries nothing but its status. */
public class ResponseWrapper {
    public ResponseResult status;

    public ResponseWrapper(String body) throws Exception {
        status = new ResponseResult(new JSONObject(body).optJSONObject("StatusInfo"));
    }
}
