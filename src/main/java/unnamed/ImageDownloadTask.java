/*
 * AsyncTask that fetches the picture bytes and writes them to a new file in the activity's
 * external pictures folder. The file name comes from the current time, with an extension taken
 * from the bytes. It returns the File, or logs and returns any exception, and onPostExecute turns
 * either result into a long toast.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLConnection;

import cn.zhui.client2718895.ImageViewerActivity;
import cn.zhui.client2718895.R;

/** Saves the viewer's picture into the app's picture folder, then tells where, or why it failed. */
final class ImageDownloadTask extends AsyncTask<Object, Object, Object> {
    private final ImageViewerActivity activity;
    private final String imageUrl;

    ImageDownloadTask(ImageViewerActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            byte[] data = HttpClient.get(imageUrl);
            // The type is guessed from the leading bytes: for example, image/png gives the
            // extension png, and an unknown or non-image type gives img.
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(data));
            // getExternalFilesDir can return null when external storage is unavailable; the
            // exception this causes lands in the catch below and ends up in the toast.
            File folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            folder.mkdirs();
            File file = new File(folder, "picture_" + System.currentTimeMillis() + "."
                    + (type != null && type.startsWith("image/") ? type.substring(6) : "img"));
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return file;
        } catch (Exception e) {
            ApiClient.log("ImageDownloadTask", String.valueOf(e));
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result's type picks the text: a File shows its path, and anything else is cast to
        // Exception and shows its message.
        String text = result instanceof File ? activity.getString(R.string.image_saved, ((File) result).getPath())
                : activity.getString(R.string.image_save_failed, ((Exception) result).getMessage());
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
