/*
 * Queries the device's shared audio store for MP3 tracks of at least fifteen seconds that are not
 * alarms, notifications, ringtones or podcasts, sorted by title. Each row becomes a music model
 * whose fields are copied from the cursor, plus an album-art content URI built from the album id.
 */
package com.melbeto.music.visualizer.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.melbeto.music.visualizer.model.MusicModel;

import java.util.ArrayList;

public abstract class LocalMusicScanner {

    public static ArrayList getSongs(Context context) {
        ArrayList<MusicModel> listSongs = new ArrayList<>();
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
        };

        // Only query .mp3 files
        String selection = MediaStore.Audio.Media.MIME_TYPE + "=?";
        // The single placeholder in the selection is bound to the MIME type the platform maps to
        // the mp3 extension.
        String[] selectionArgsMp3 = {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3"),
        };
        String sortOrder = MediaStore.Audio.Media.TITLE + " ASC";
        // The extra conditions are appended after the MIME check, so the one argument still fills
        // the only "?". The 15000 is in milliseconds, which drops clips shorter than fifteen
        // seconds.
        String filterAccurate = selection + " AND " + MediaStore.Audio.Media.IS_ALARM + " == 0 AND " + MediaStore.Audio.Media.IS_NOTIFICATION + " == 0 AND "
                + MediaStore.Audio.Media.IS_RINGTONE + " == 0 AND " + MediaStore.Audio.Media.IS_PODCAST + " == 0 AND " +
                MediaStore.Audio.Media.DURATION + ">= 15000";
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                filterAccurate,
                selectionArgsMp3,
                sortOrder
        );

        // moveToFirst is false for an empty result, so nothing is added and an empty list is
        // returned; a null cursor gives the same result.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MusicModel song = new MusicModel();
                // Column indexes are looked up by name on every row, and getColumnIndexOrThrow
                // throws if a column is absent from the projection.
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                long idAlbum = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));

                Uri uriAlbumArt = getAlbumArtUri(idAlbum);
                song.setAlbumArt(uriAlbumArt == null ? null : uriAlbumArt.toString());
                song.setDurationSong(duration);
                song.setDisplay(displayName);
                song.setNameArtist(artist);
                song.setSongPath(path);
                song.setNameSong(title);
                song.setIdSong(id);
                song.setAlbum(album);
                song.setIdAbum(idAlbum);

                listSongs.add(song);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return listSongs;
    }

    /**
     * Appends the album id to the album-art base path, so id 42 adds "/42". Any exception, such as
     * unboxing a null id for withAppendedId, returns null instead.
     */
    public static Uri getAlbumArtUri(Long idAlbum) {
        try {
            Uri uri = Uri.parse("content://media/external/audio/albumart");
            return ContentUris.withAppendedId(uri, idAlbum);
        } catch (Exception ignored) {
        }
        return null;
    }

}
