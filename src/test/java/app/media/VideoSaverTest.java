/*
 * Checks that VideoSaver.saveVideoFile copies a rendered file into shared storage and reports the
 * resulting content Uri through a callback, or null when it refuses the target. The save helper
 * turns that asynchronous callback into a return value. One new file in a folder under DCIM is
 * accepted. An existing file, a non-mp4 name and a path under the app's private files are each
 * refused.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.melbeto.music.visualizer.host.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class VideoSaverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aNewVideoInsideDcimIsStoredInItsFolderAndAnyOtherTargetIsRefused() throws Exception {
        StartApp.setUpDevice();
        File video = new File(app.getCacheDir(), "rendered.mp4");
        Files.write(video.toPath(), "frames".getBytes());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Vizik");
        // mkdirs must return true, so the folder cannot exist before the test creates it.
        assertTrue(folder.mkdirs());

        Uri saved = save(video, new File(folder, "new.mp4"));
        // The stored row is expected to hold the folder relative to public storage, and reading
        // the Uri must give back the six bytes written.
        try (Cursor row = app.getContentResolver().query(saved, new String[]{MediaStore.Video.Media.RELATIVE_PATH}, null, null, null);
             InputStream copy = app.getContentResolver().openInputStream(saved)) {
            assertTrue(row.moveToFirst());
            assertEquals("DCIM/Vizik", row.getString(0));
            assertEquals("frames", new String(copy.readAllBytes()));
        }

        File existing = new File(folder, "existing.mp4");
        Files.write(existing.toPath(), new byte[1]);
        // The target already exists, even with one byte, so no Uri comes back.
        assertNull(save(video, existing));
        assertNull(save(video, new File(folder, "new.webm")));
        assertNull(save(video, new File(app.getFilesDir(), "outside.mp4")));
    }

    private Uri save(File input, File output) {
        // The slot starts as the Application, a value the callback never delivers, so the wait can
        // tell a call with null apart from no call yet. If no call comes within the limit, the
        // cast below throws.
        Object[] result = {app};
        VideoSaver.INSTANCE.saveVideoFile(app, input, output, uri -> {
            result[0] = uri;
            return Unit.INSTANCE;
        });
        StartApp.runUntil(5000, () -> result[0] != app);
        return (Uri) result[0];
    }
}
