/*
 * Drives ExportActivity from rendering through the finished-video screen. The activity starts with
 * extras naming a shader, the default song, one background frame, a ratio and a quality, and the
 * test waits for renderStopped. A clip made by StartApp.ffmpeg is then handed to onFinished in the
 * encoder's place, and the test waits for videoCreated. Only after that are the exported file, the
 * save dialog, the share and play intents and the home button checked, in that order.
 */
package com.melbeto.music.visualizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.melbeto.music.visualizer.host.StartApp;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.shader.ShaderModel;
import com.melbeto.music.visualizer.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.ui.dialog.SaveGalleryDialog;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    @Test
    public void renderedVideoIsMergedWithTheSongSavedToTheGallerySharedPlayedThenHomeOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.setUpDevice();
        // The song path is built under StorageUtils' files folder, so the folders are set up
        // before the path is used.
        StorageUtils.initFolders(app);
        File frame = new File(app.getCacheDir(), "frame.png");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            // A single blank 32x32 PNG is the only background frame the export receives.
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> frames = new ArrayList<>();
        frames.add(frame.getPath());
        String song = StorageUtils.getFilesDirPath(app) + "/Audio/default_audio.mp3";
        Intent intent = new Intent(app, ExportActivity.class)
                .putExtra("extra_shader", new ShaderModel()).putExtra("extra_music_path", song)
                .putStringArrayListExtra("extra_background_list", frames).putExtra("extra_ratio", "SIZE_1_1")
                .putExtra("extra_quality", "LOW").putExtra("extra_thumb_image_path", "").putExtra("extra_watermark_image_path", "");
        ExportActivity export = Robolectric.buildActivity(ExportActivity.class, intent).setup().get();
        // Rendering must have stopped before a finished video can be handed in, so the test fails
        // here instead of later.
        StartApp.runUntil(export, 20000, () -> export.renderStopped);
        assertTrue(export.renderStopped);

        // The device's encoder hands over the rendered frames; here ffmpeg makes them.
        File rendered = new File(app.getCacheDir(), "rendered.mp4");
        StartApp.ffmpeg("color=c=blue:s=64x64:d=2", "-c:v", "mpeg4", rendered.getPath());
        // The clip has no sound track, and onFinished starts the merge with the song from the
        // extras.
        export.onFinished(rendered.getPath());
        StartApp.runUntil(export, 30000, () -> export.videoCreated);

        File exported = new File(export.videoPath);
        assertTrue(exported.getParentFile().getPath().endsWith("Exported"));
        // A larger file than the silent clip shows the song's audio was added. The export lands in
        // a folder named Exported.
        assertTrue(exported.length() > rendered.length());
        StartApp.tap(export.findViewById(R.id.btn_activity_export__saveToStorage));
        // The gallery dialog may appear after posted work runs, so the test waits for it before
        // asserting.
        StartApp.runUntil(export, 5000, () -> ShadowDialog.getLatestDialog() instanceof SaveGalleryDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SaveGalleryDialog);

        StartApp.tap(export.findViewById(R.id.lnl_activity_export__shareMore));
        // The started activity carries the real send intent in EXTRA_INTENT, as a chooser intent
        // does.
        Intent share = shadowOf(export).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream's size must equal the exported file's length, which ties the shared Uri to
        // that file.
        assertEquals(exported.length(), app.getContentResolver().openFileDescriptor(share.getParcelableExtra(Intent.EXTRA_STREAM), "r").getStatSize());
        StartApp.tap(export.findViewById(R.id.imv_activity_export__videoThumb));
        // Tapping the thumbnail must start a player that can read the whole exported file.
        HomeJobsTest.assertPlayerCanRead(exported, shadowOf(export).getNextStartedActivity());
        StartApp.tap(export.findViewById(R.id.imb_activity_export__home));
        assertEquals(MainActivity.ACTION_EXPORT_TO_HOME, shadowOf(export).getNextStartedActivity().getAction());
    }
}
