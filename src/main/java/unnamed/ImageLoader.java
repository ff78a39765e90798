/*
 * Loads pictures on a two-thread pool and caches up to 64 decoded bitmaps by url. Each ImageView
 * is tagged with the url it last requested. A finished load is posted to the main thread and
 * applied only if the tag still matches, so a recycled view ignores older results. A cache hit is
 * set at once and skips the placeholder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches pictures into ImageViews off the UI thread, showing the placeholder until then. A
 * recycled ImageView shows the picture of its last request only.
 */
public class ImageLoader {
    private final ExecutorService workers = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Since sizeOf is not overridden, the cache counts entries rather than bytes: it holds 64
     * bitmaps of any size.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);

    /**
     * mode 0: url is a remote URL; mode 5: url is the id of a local picture. placeholder is shown
     * when it is a Bitmap, Drawable or resource id; w and h bound the decoded size (0 = none).
     */
    public void loadImage(final Context context, final String url, final ImageView target, Object placeholder,
            final int w, final int h, Object unused, final int mode) {
        if (target == null) return;
        // The tag is set before the cache check, so any older load still pending for this view no
        // longer matches it.
        target.setTag(url);
        Bitmap cached = url == null ? null : cache.get(url);
        if (cached != null) {
            target.setImageBitmap(cached);
            return;
        }
        if (placeholder instanceof Bitmap) target.setImageBitmap((Bitmap) placeholder);
        else if (placeholder instanceof Drawable) target.setImageDrawable((Drawable) placeholder);
        else if (placeholder instanceof Integer) target.setImageResource((Integer) placeholder);
        // With no url, only the placeholder is shown and nothing is queued.
        if (url == null || url.length() == 0) return;
        workers.execute(new Runnable() {
            public void run() {
                final Bitmap bitmap = decode(context, url, w, h, mode);
                // A failed decode is neither cached nor shown, so the placeholder stays.
                if (bitmap == null) return;
                cache.put(url, bitmap);
                handler.post(new Runnable() {
                    public void run() {
                        if (url.equals(target.getTag())) target.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    public void loadImage(Context context, String url, ImageView target, int w, int h, Object unused, int mode) {
        loadImage(context, url, target, null, w, h, unused, mode);
    }

    static Bitmap decode(Context context, String url, int w, int h, int mode) {
        try {
            // In mode 5 the url is parsed as a MediaStore image id and its mini thumbnail is
            // returned, ignoring w and h. A url that is not a number throws here and yields null.
            if (mode == 5)
                return MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), Long.parseLong(url),
                        MediaStore.Images.Thumbnails.MINI_KIND, null);
            byte[] data = HttpClient.get(url);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = 1;
            // Doubles inSampleSize while the halved size still reaches a bound. Example with a
            // width of 1600 and w of 400: 800 ≥ 400 gives 2, 400 ≥ 400 gives 4, and 200 stops the
            // loop, so the picture decodes 400 wide.
            while ((w > 0 && options.outWidth / (options.inSampleSize * 2) >= w)
                    || (h > 0 && options.outHeight / (options.inSampleSize * 2) >= h))
                options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            ApiClient.log("ImageLoader", url + ": " + e);
            return null;
        }
    }
}
