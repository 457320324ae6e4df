package util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File helpers for a file the user picks with the system picker.
 */
public abstract class FileUtils {

    /**
     * The extension with its dot, e.g. ".mp3" for "/music/song.mp3"; "" when the name has none.
     */
    public static String getFileExtension(String path) {
        int dot = path.lastIndexOf('.');
        // Comparing with the last slash ignores dots in folder names: "/a.b/file" gives "".
        int slash = path.lastIndexOf('/');
        // E.g. "/music/.hidden" gives ".hidden" and "song." gives ".".
        return dot > slash ? path.substring(dot) : "";
    }

    /**
     * The file path behind a picked Uri: the path of a file Uri, or the media store's data column
     * of a content Uri; null when the provider does not expose one.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file Uri carries its path and needs no query.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Try-with-resources closes the cursor and skips a null one.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return column >= 0 ? cursor.getString(column) : null;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
