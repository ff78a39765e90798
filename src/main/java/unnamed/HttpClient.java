/*
 * Static HTTP helpers built on HttpURLConnection. request and fetchBitmap wrap get, which returns
 * the body of a GET as bytes; upload and post send a body and share reply to read the answer. A
 * status of 400 or more throws an IOException naming the code and the URL, and text bodies are
 * decoded as UTF-8.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Plain HTTP GET (or a form's POST) of a server URL; the body comes back as text. */
public final class HttpClient {
    private HttpClient() {}

    public static String request(Context context, String url, int cacheTime, boolean useCache, boolean noCache)
            throws Exception {
        return new String(get(url), "UTF-8");
    }

    /**
     * POSTs the files as multipart/form-data to url with the query; while sending, item's progress
     * (below 100 until the reply is in) shows on the adapter through the handler.
     */
    public static String upload(Context context, String url, String query, UploadFile[] files, Handler handler,
            final PicGridAdapter adapter, EvalPicItem item) throws Exception {
        String boundary = "----upload" + System.currentTimeMillis();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Each part is a boundary line, headers naming the field and the file, a blank line, the
        // raw bytes, then CRLF. A closing boundary ending in two dashes ends the body.
        for (UploadFile file : files) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.fieldName + "\"; filename=\""
                    + file.fileName + "\"\r\nContent-Type: " + file.contentType + "\r\n\r\n").getBytes("UTF-8"));
            body.write(file.data);
            body.write("\r\n".getBytes("UTF-8"));
        }
        body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        // The whole body is built in memory first so its exact length is known for fixed-length
        // streaming.
        byte[] data = body.toByteArray();
        // The query goes into the URL unchanged and the files go into the body, so the query must
        // already be URL-encoded.
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + query).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setFixedLengthStreamingMode(data.length);
        Runnable refresh = new Runnable() {
            public void run() {
                adapter.notifyDataSetChanged();
            }
        };
        try {
            OutputStream out = connection.getOutputStream();
            // Writes 4096-byte chunks, and the long arithmetic keeps the progress product from
            // overflowing int. Example with 10000 bytes: progress goes 40, then 81, then min(99,
            // 122) = 99. Capping at 99 leaves 100 for after the reply.
            for (int sent = 0; sent < data.length; sent += 4096) {
                out.write(data, sent, Math.min(4096, data.length - sent));
                item.progress = (int) Math.min(99L, (sent + 4096L) * 100 / data.length);
                // Each chunk posts notifyDataSetChanged to the handler's thread so the cell
                // redraws its progress, while writing continues on the caller's thread.
                handler.post(refresh);
            }
            out.close();
            return reply(connection, url);
        } finally {
            // Runs whether the reply is read or an exception was thrown.
            connection.disconnect();
        }
    }

    /** POSTs the form (application/x-www-form-urlencoded) to url, keeping its values out of the URL; the body comes back as text. */
    public static String post(Context context, String url, String form) throws Exception {
        byte[] data = form.getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Allows 15 s to connect and 30 s between reads.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setFixedLengthStreamingMode(data.length);
        try {
            OutputStream out = connection.getOutputStream();
            out.write(data);
            out.close();
            return reply(connection, url);
        } finally {
            connection.disconnect();
        }
    }

    /** The reply's body as text, after the request was sent; an HTTP error throws. */
    private static String reply(HttpURLConnection connection, String url) throws Exception {
        // Checking the status before getInputStream, which would itself throw for error codes,
        // lets the exception message carry both the code and the url.
        if (connection.getResponseCode() >= 400) throw new java.io.IOException("HTTP " + connection.getResponseCode() + " " + url);
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream; with a non-empty buffer it never returns 0, so
        // the loop stops only at the end.
        for (int n; (n = in.read(buffer)) > 0; ) reply.write(buffer, 0, n);
        in.close();
        return new String(reply.toByteArray(), "UTF-8");
    }

    /** GETs a picture. */
    public static android.graphics.Bitmap fetchBitmap(Context context, String url) throws Exception {
        byte[] data = get(url);
        // decodeByteArray returns null when the bytes are not a picture it can decode.
        return android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * A GET with 15 s connect and 30 s read timeouts. Only spaces in the url are escaped, as %20;
     * a status of 400 or more throws, and otherwise the full body is returned.
     */
    static byte[] get(String url) throws Exception {
        // some callers put plain text (DevName) into the query unencoded
        HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        // For a failing status the error stream is opened instead, so try-with-resources closes it
        // before the throw. getErrorStream may return null, which try-with-resources accepts.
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
