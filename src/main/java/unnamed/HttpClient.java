package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Plain HTTP GET of a server URL; the body comes back as text. */
public final class HttpClient {
    private HttpClient() {}

    public static String request(Context context, String url, int cacheTime, boolean useCache, boolean noCache)
            throws Exception {
        return new String(get(url), "UTF-8");
    }

    static byte[] get(String url) throws Exception {
        // some callers put plain text (DevName) into the query unencoded
        HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
                : connection.getErrorStream()) {
            if (connection.getResponseCode() >= 400)
                throw new java.io.IOException("HTTP " + connection.getResponseCode() + " " + url);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
