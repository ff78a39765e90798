/*
 * Fetches a picture off the UI thread and sets it as a view's background. doInBackground turns the
 * image name into a URL through ApiClient and decodes it with ImageLoader. onPostExecute then runs
 * on the UI thread, where the view may be changed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Fetches a picture and sets it as the background of a view. */
public final class BackgroundImageTask extends AsyncTask<Object, Object, Bitmap> {
    private final Context context;
    private final View view;
    private final String image;

    public BackgroundImageTask(Context context, View view, String image) {
        this.context = context;
        this.view = view;
        this.image = image;
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        return ImageLoader.decode(context, ApiClient.getImageUrl(context, image, 0, 0), 0, 0, 0);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null bitmap, as from a failed fetch, leaves the view's background unchanged.
        if (bitmap != null) view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
    }
}
