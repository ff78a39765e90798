package unnamed;

import org.json.JSONObject;

/** A reply that carries nothing but its status. */
public class ResponseWrapper {
    public ResponseResult result;

    public ResponseWrapper(String body) throws Exception {
        result = new ResponseResult(new JSONObject(body).optJSONObject("StatusInfo"));
    }
}
