/*
 * Queries MediaStore's external images for their DATA column, the file path, sorted by DATE_ADDED
 * ascending, and returns the paths as a list.
 */
package gallery;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/** Reads the file paths of the device's images from MediaStore. */
public class GalleryReader {
    public Activity activity;

    public GalleryReader(Activity activity) {
        this.activity = activity;
    }

    /** Oldest first, so the newest image is last; empty when there are none. */
    public ArrayList<String> getImagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " ASC");
        // query gives null when MediaStore can't be reached
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the only column in the projection; a row with no path adds
                // null.
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }
}
