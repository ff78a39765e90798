package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * An album of the phone's pictures: its name, and in images its key followed by the ids of its
 * pictures in the media store (the first picture is the cover).
 */
public class AlbumItem implements Serializable {
    public String name = "";
    public ArrayList<String> images = new ArrayList<String>();

    AlbumItem(String name, String key) {
        this.name = name;
        images.add(key);
    }

    /** The phone's albums, all pictures first; none when it has no pictures. */
    public static ArrayList<AlbumItem> loadAll(Context context, String allName) {
        LinkedHashMap<String, AlbumItem> albums = new LinkedHashMap<String, AlbumItem>();
        AlbumItem all = new AlbumItem(allName, "");
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null,
                MediaStore.Images.Media._ID + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = String.valueOf(cursor.getLong(0));
                String bucket = cursor.getString(1);
                if (!albums.containsKey(bucket)) albums.put(bucket, new AlbumItem(bucket, bucket));
                albums.get(bucket).images.add(id);
                all.images.add(id);
            }
            cursor.close();
        }
        ArrayList<AlbumItem> list = new ArrayList<AlbumItem>();
        if (all.images.size() > 1) list.add(all);
        list.addAll(albums.values());
        return list;
    }

    /** The file of the local picture with that id, or null. */
    public static String getPath(Context context, long id) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA }, MediaStore.Images.Media._ID + "=?",
                new String[] { String.valueOf(id) }, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
