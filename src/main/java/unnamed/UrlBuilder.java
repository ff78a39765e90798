package unnamed;

import android.content.Context;

import java.net.URLEncoder;

import cn.zhui.client2718895.R;

/** Builds the server's URLs: base address (a string setting), page extension, common query. */
public final class UrlBuilder {
    public static String pageExtension = "aspx";
    // the login token, set after registration or login
    public static String loginString = "";
    // "lat,lng" of the last location fix
    public static String location = "";

    private UrlBuilder() {}

    /** The server's base URL without a trailing slash; host overrides the setting when given. */
    public static String getBaseUrl(Context context, String host) {
        String base = host == null || host.length() == 0 ? context.getString(R.string.server_url) : host;
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /** The query tail every request carries, starting with "&": login, location, the app's version. */
    public static String getCommonParams(Context context) {
        String token = context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", loginString);
        try {
            return "&LoginStr=" + URLEncoder.encode(token == null ? "" : token, "UTF-8")
                    + "&Location=" + URLEncoder.encode(location, "UTF-8") + "&Version=" + URLEncoder.encode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName, "UTF-8");
        } catch (android.content.pm.PackageManager.NameNotFoundException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
