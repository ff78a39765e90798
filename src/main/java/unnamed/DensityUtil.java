package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Screen density conversions. */
public final class DensityUtil {
    private DensityUtil() {}

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The id of the app's layout of that name (0 if there is none). */
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /** The id of the app's drawable of that name (0 if there is none). */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The picture as JPEG (PNG when lossless), for an upload. */
    public static byte[] toBytes(Bitmap bitmap, boolean lossless) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(lossless ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    /** Whether the app holds a sign-in (the "login" preferences); if not, offers sign-in or registration. */
    public static boolean checkLogin(Context context) {
        if (context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "").length() > 0) return true;
        new LoginPrompt((android.app.Activity) context).show();
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        android.net.NetworkInfo info = ((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A hex digest of the value, for a file name of its own (the picture cache). */
    public static String hash(String value) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8")))
            hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
