package unnamed;

import android.content.Context;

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
}
