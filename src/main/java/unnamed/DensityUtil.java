package unnamed;

import android.content.Context;

/** Screen density conversions. */
public final class DensityUtil {
    private DensityUtil() {}

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
