/*
 * Sends one visit report in the background. The page URL is encoded into a VisitStat request
 * together with its type and the common query, and the reply is parsed only for its status.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/** Reports a visited page to the server's statistics. */
public final class VisitStatTask extends AsyncTask<Object, Object, Object> {
    private final Context context;
    private final String url;
    private final int type;

    public VisitStatTask(Context context, String url, int type) {
        this.context = context;
        this.url = url;
        this.type = type;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // An empty host makes getBaseUrl fall back to the server_url setting.
            return new ResponseWrapper(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "") + "/utility/VisitStat."
                    + UrlBuilder.pageExtension + "?Url=" + ApiClient.encode(url) + "&Type=" + type
                    + UrlBuilder.getCommonParams(context), 0, false, true));
        } catch (Exception e) {
            // Any failure, in the request or the parse, is only logged and yields null; the user
            // sees nothing.
            ApiClient.log("VisitStatTask", e.toString());
            return null;
        }
    }
}
