/*
 * An in-memory content provider registered under the "media" authority, serving pictures that a
 * test installs as {id, file path, album} rows. query returns one cursor row per stored picture,
 * filling each requested column from the row, and filters by id when a selection argument is
 * given. Inserts, updates and deletes change nothing, and every type is reported as a JPEG image.
 */
package cn.zhui.client2718895;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** The phone's media store for the tests: the pictures (id, file, album) that a test puts in. */
public class PhonePictures extends ContentProvider {
    /**
     * Static, so it is shared by the registered instance and the tests; install replaces its
     * contents.
     */
    static final List<Object[]> rows = new ArrayList<Object[]>();

    /** Registers the store with the given pictures, each {id, file path, album}. */
    static void install(Object[]... pictures) {
        rows.clear();
        for (Object[] picture : pictures) rows.add(picture);
        // Clearing first keeps pictures from an earlier install out of later queries.
        Robolectric.setupContentProvider(PhonePictures.class, "media");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // A projection is required, since the cursor's columns and each row's length come from it.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) {
            // The selection text is ignored; only the first argument is compared with the id's
            // string form, and null arguments return every picture.
            if (args != null && !args[0].equals(String.valueOf(row[0]))) continue;
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++)
                values[i] = projection[i].equals("_id") ? row[0] : projection[i].equals("_data") ? row[1] : row[2];
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
