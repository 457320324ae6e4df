/*
 * Template flows that start from home. Using the first template downloads its audio and asks for a
 * photo, then starts the template editor, whose export goes through a quality dialog and a warning
 * dialog into ExportActivity. In the editor, a photo is adjusted and then replaced, and the song
 * is replaced from a device file. A premium template needs a rewarded ad and is not fetched
 * without one. The more-templates grid drops its ad cell and opens the preview at the tapped
 * template. The helpers chain: templateEditorScreen calls useHomeTemplate, which calls
 * firstHomeStyle, and that last one builds a fresh main.
 */
package com.melbeto.music.visualizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.fragment.TemplateFragment;
import com.melbeto.music.visualizer.host.StartApp;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.PhotoModel;
import com.melbeto.music.visualizer.model.TemplateSourceModel;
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

@RunWith(RobolectricTestRunner.class)
public class TemplateTest {

    /**
     * Set by firstHomeStyle each time it runs.
     */
    private MainActivity main;

    @Test
    public void usingAHomeTemplateDownloadsItThenOpensTheTemplateEditorWithThePickedPhotos() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Intent editor = templateEditorScreen(picture);
        Uri photo = Uri.fromFile(picture);
        ArrayList<PhotoModel> photos = editor.getParcelableArrayListExtra("extra_selected_image");
        assertEquals(photo, photos.get(0).getDataUri());
        TemplateSourceModel source = (TemplateSourceModel) editor.getSerializableExtra("extra_template_source");
        assertEquals(23, source.getVisualizerShader().getId());
        assertEquals("SIZE_9_16", editor.getStringExtra("extra_ratio"));
        // The template's song must have been downloaded before the editor is started.
        assertTrue(new File(main.getFilesDir(), "Audio/template_audio.mp3").length() > 0);
        assertTrue(new File(editor.getStringExtra("extra_thumb_image_path")).exists());
        EditorTemplateActivity templateEditor = Robolectric.buildActivity(EditorTemplateActivity.class, editor).setup().get();
        RecyclerView templatePhotos = templateEditor.findViewById(R.id.rcv_activity_editor_template__imageList);
        // The adapter fills asynchronously and must end with just the one picked photo.
        StartApp.runUntil(templateEditor, 5000, () -> templatePhotos.getAdapter() != null && templatePhotos.getAdapter().getItemCount() == 1);
        StartApp.tap(templateEditor.findViewById(R.id.btn_activity_editor_template__export));
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_popup_set_quality__export));
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_warning_render__ok));
        Intent export = StartApp.startedScreen(templateEditor, ExportActivity.class);
        // The shader handed to export is joined into source text, which must contain
        // spectrumLevel.
        assertTrue(((ShaderModel) export.getSerializableExtra("extra_shader")).join().contains("spectrumLevel"));
        // Export plays the downloaded template audio, not a default song.
        assertEquals(new File(main.getFilesDir(), "Audio/template_audio.mp3").getPath(), export.getStringExtra("extra_music_path"));
    }

    @Test
    public void templatePhotoIsAdjustedThenReplacedFromTheDevice() throws Exception {
        EditorTemplateActivity templateEditor = Robolectric.buildActivity(EditorTemplateActivity.class,
                templateEditorScreen(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"))).setup().get();
        RecyclerView templatePhotos = templateEditor.findViewById(R.id.rcv_activity_editor_template__imageList);
        // Both the first row and the rendered frame list must exist before the frame is captured.
        StartApp.runUntil(templateEditor, 5000, () -> templatePhotos.findViewHolderForAdapterPosition(0) != null && templateEditor.frameBitmaps != null);
        // The reference is kept so the test can see that the adjusted frame is a new bitmap
        // object.
        Object frame = templateEditor.frameBitmaps.get(0);
        StartApp.tap(templatePhotos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rll_item_photo_template_preview__imageContainer));
        // The edit menu is a PopupWindow, found through the application shadow.
        StartApp.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.txv_menu_edit_photo_template__adjust));
        StartApp.runUntil(templateEditor, 2000, () -> templateEditor.findViewById(R.id.btn_fragment_adjust_photo_template__confirm) != null);
        StartApp.tap(templateEditor.findViewById(R.id.btn_fragment_adjust_photo_template__confirm));
        StartApp.runUntil(templateEditor, 5000, () -> templateEditor.frameBitmaps.get(0) != frame);
        assertTrue(templateEditor.frameBitmaps.get(0) != frame);

        // A short run lets the adjust screen close before the row is tapped again.
        StartApp.runUntil(templateEditor, 1000);
        StartApp.tap(templatePhotos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rll_item_photo_template_preview__imageContainer));
        StartApp.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.txv_menu_edit_photo_template__replace));
        Intent picker = StartApp.startedForResult(templateEditor, Intent.ACTION_GET_CONTENT);
        File replacement = new File(templateEditor.getCacheDir(), "replacement.png");
        try (FileOutputStream out = new FileOutputStream(replacement)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(templateEditor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(replacement)));
        // The replacement photo arrives as a file Uri, and the first selected photo must switch to
        // it.
        StartApp.runUntil(templateEditor, 5000, () -> Uri.fromFile(replacement).equals(((PhotoModel) templateEditor.selectedPhotos.get(0)).getDataUri()));

        assertEquals(Uri.fromFile(replacement), ((PhotoModel) templateEditor.selectedPhotos.get(0)).getDataUri());
    }

    @Test
    public void premiumTemplateIsOfferedForARewardedAdAndIsNotFetchedWhenNoAdComes() throws Exception {
        StartApp.setUpDevice();
        StorageUtils.initFolders(RuntimeEnvironment.getApplication());
        // Index 1 is the second card, which leads to the rewarded-ad popup.
        useHomeTemplate(1);
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_popup_rewarded_ad__watchAd));
        StartApp.runUntil(main, 3000, () -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);

        // With no ad loaded, a toast reports the failure and the template's json is never written.
        assertEquals(main.getString(R.string.failed_to_load_ad_please_try_again_later), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!new File(main.getFilesDir(), "Template/template_2.json").exists());
    }

    @Test
    public void moreTemplatesGridDropsItsUnfilledAdCellAndOpensThePreviewAtTheTappedTemplateAndCachesItsVideo() throws Exception {
        StartApp.setUpDevice();
        StorageUtils.initFolders(RuntimeEnvironment.getApplication());
        StartApp.tap(firstHomeStyle().findViewById(R.id.txv_item_template_style__more));
        StartApp.runUntil(main, 3000, () -> main.findViewById(R.id.rcv_fragment_more_templates__list) != null);
        RecyclerView grid = main.findViewById(R.id.rcv_fragment_more_templates__list);
        // Outside the CTR_SPAM ad flow the ad cell at position 2 is dropped at once.
        StartApp.runUntil(main, 3000, () -> grid.getAdapter() != null && !((app.adapter.TemplateListAdapter) grid.getAdapter()).showAd);
        StartApp.runUntil(main, 3000, () -> grid.findViewHolderForAdapterPosition(2) != null);
        // The item count equals the template count, so no extra cell is left after the ad cell is
        // dropped.
        assertEquals(((app.adapter.TemplateListAdapter) grid.getAdapter()).templates.size(), grid.getAdapter().getItemCount());
        // The third template is tapped, and its preview list must open with position 2 first
        // visible.
        StartApp.tap(grid.findViewHolderForAdapterPosition(2).itemView);

        StartApp.runUntil(main, 3000, () -> main.findViewById(R.id.rcv_fragment_template__list) != null);
        RecyclerView pages = main.findViewById(R.id.rcv_fragment_template__list);
        StartApp.runUntil(main, 3000, () -> pages.findViewHolderForAdapterPosition(2) != null);
        assertEquals(2, ((androidx.recyclerview.widget.LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());
        // The tapped template's preview video is downloaded into the TemplateVideo folder.
        File preview = new File(main.getFilesDir(), "TemplateVideo/template_3.mp4");
        StartApp.runUntil(main, 5000, () -> preview.length() > 0);
        assertTrue(preview.length() > 0);
    }

    @Test
    public void templateSongIsReplacedByOneFromTheDeviceFiles() throws Exception {
        EditorTemplateActivity templateEditor = Robolectric.buildActivity(EditorTemplateActivity.class,
                templateEditorScreen(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"))).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        File song = new File(templateEditor.getCacheDir(), "my_song.mp3");
        // The song is copied from a path relative to the working directory, so the test depends on
        // where it runs.
        java.nio.file.Files.copy(new File("stubs/contentserver/files/cdn.example/music/Chill/chill_1.mp3").toPath(), song.toPath());
        StartApp.runUntil(templateEditor, 3000);
        StartApp.tap(templateEditor.findViewById(R.id.lnl_activity_editor_template__replaceSound));
        StartApp.runUntil(templateEditor, 3000, () -> templateEditor.findViewById(R.id.card_music_offline_layout_pickMusic) != null);
        StartApp.tap(templateEditor.findViewById(R.id.card_music_offline_layout_pickMusic));
        Intent picker = StartApp.startedForResult(templateEditor, Intent.ACTION_GET_CONTENT);
        // Dialogs are reset so the latest dialog after the result is the trim popup that the
        // result opens.
        ShadowDialog.reset();
        shadowOf(templateEditor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        app.popup.AudioEditPopup trim = (app.popup.AudioEditPopup) ShadowDialog.getLatestDialog();
        // The sound file loads asynchronously, and add is tapped only once it exists.
        StartApp.runUntil(templateEditor, 5000, () -> trim.soundFile != null);
        StartApp.tap(trim.findViewById(R.id.btn_popup_edit_music__add));
        // The song's name becomes the picked file's name, and its cropped copy must be non-empty.
        StartApp.runUntil(templateEditor, 10000, () -> "my_song.mp3".equals(templateEditor.musicModel.getNameSong()));

        assertEquals("my_song.mp3", templateEditor.musicModel.getNameSong());
        assertTrue(new File(templateEditor.musicModel.getSongCropPath()).length() > 0);
    }

    /** Home → first template → use it → one picked photo; the template editor screen it starts. */
    private Intent templateEditorScreen(File picture) throws Exception {
        StartApp.setUpDevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        StorageUtils.initFolders(RuntimeEnvironment.getApplication());
        useHomeTemplate(0);
        Intent[] picker = new Intent[1];
        // The lambda stores each lookup in the array, since it cannot assign a local, so the
        // picker intent is kept once it appears.
        StartApp.runUntil(main, 10000, () -> (picker[0] = StartApp.startedForResult(main, Intent.ACTION_GET_CONTENT)) != null);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40x60 PNG is written as the picked photo before the result is delivered.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri photo = Uri.fromFile(picture);
        shadowOf(main).receiveResult(picker[0], Activity.RESULT_OK, new Intent().setData(photo));
        // The picked photo must start EditorTemplateActivity, whose intent is returned for the
        // callers to check or launch.
        return StartApp.startedScreen(main, EditorTemplateActivity.class);
    }

    /** Home opened, the row of its first template style. */
    private View firstHomeStyle() {
        // Each call builds a new MainActivity and replaces main, so every flow starts from a fresh
        // home.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView styles = main.findViewById(R.id.rcv_fragment_home__template);
        StartApp.runUntil(main, 3000, () -> styles.findViewHolderForAdapterPosition(0) != null);
        return styles.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Taps the home's template card at index, then "use" on its page. */
    private void useHomeTemplate(int index) {
        // Index 0 taps the first card and index 1 the second. Any other index throws
        // ArrayIndexOutOfBoundsException.
        StartApp.tap(firstHomeStyle().findViewById(new int[]{R.id.card_item_template_style__item0,
                R.id.card_item_template_style__item1}[index]));

        RecyclerView pages = main.findViewById(R.id.rcv_fragment_template__list);
        // The template pages open in card order, so the page at the same index holds the use
        // button.
        StartApp.runUntil(main, 3000, () -> pages != null && pages.findViewHolderForAdapterPosition(index) != null);
        StartApp.tap(pages.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.btn_item_template_detail__use));
    }
}
