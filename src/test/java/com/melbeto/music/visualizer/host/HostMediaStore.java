package com.melbeto.music.visualizer.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's media store on the host: rows kept in memory, each with a file of its own under
 * the app's cache, which media written through the store goes into. A row matches a selection of
 * "column=?" when that column holds the argument.
 */
public class HostMediaStore extends ContentProvider {
    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, new File(getContext().getCacheDir(), "media-" + id).getPath());
        rows.put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.MediaColumns.DATA)),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<Long> matches = matching(uri, selection, selectionArgs);
        for (Long id : matches) {
            rows.get(id).putAll(values);
        }
        return matches.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<Long> matches = matching(uri, selection, selectionArgs);
        for (Long id : matches) {
            rows.remove(id);
        }
        return matches.size();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Long id : matching(uri, selection, selectionArgs)) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = rows.get(id).get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private List<Long> matching(Uri uri, String selection, String[] selectionArgs) {
        List<Long> matches = new ArrayList<>();
        String last = uri.getLastPathSegment();
        for (Map.Entry<Long, ContentValues> row : rows.entrySet()) {
            boolean byId = last != null && last.matches("\\d+");
            if (byId && Long.parseLong(last) != row.getKey()) {
                continue;
            }
            if (selection != null && selection.endsWith("=?")) {
                String column = selection.substring(0, selection.length() - 2).trim();
                if (!String.valueOf(row.getValue().get(column)).equals(selectionArgs[0])) {
                    continue;
                }
            }
            matches.add(row.getKey());
        }
        return matches;
    }
}
