/*
 * Drives the editor screen under Robolectric and checks what each panel leaves on the activity:
 * effect, transition, ratio and watermark choices, background edits, export intents, music taken
 * online or from the device, and added photos. Every test starts from openEditorWithTwoPhotos,
 * which writes two solid-colour 64x48 PNGs with a green top band and opens the editor on them.
 * Panels are reached only through taps: open and openIn wait for a fragment tagged with its
 * class's simple name, and tapItem or tapFirst press list rows once they are bound. Results are
 * read from the activity's public fields after StartApp.runUntil has waited on a condition the
 * background work produces.
 */
package com.melbeto.music.visualizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melbeto.music.visualizer.fragment.ChooseMusicOnlineFragment;
import com.melbeto.music.visualizer.host.StartApp;

import app.adapter.ViewListPagerAdapter;
import app.popup.AudioEditPopup;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.MusicModel;
import com.melbeto.music.visualizer.model.PhotoModel;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;
import com.downloader.PRDownloader;
import com.downloader.Status;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ratio.AspectRatios;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Rebuilt before every test; every helper taps views of this activity and waits on its state.
     */
    private EditorActivity editor;

    @Before
    public void openEditorWithTwoPhotos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both audio permissions are granted before the activity starts, so its permission checks
        // pass without a request.
        StartApp.setUpDevice();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        StorageUtils.initFolders(app);
        ArrayList<PhotoModel> photos = new ArrayList<>();
        // The two photos are told apart later by their colour at (10,10), a point the green band
        // does not reach.
        for (int colour : new int[]{0xFF336699, 0xFF993366}) {
            File file = new File(app.getFilesDir(), "photo" + colour + ".png");
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour);
            // pixel runs from 0 to 255, so x = pixel % 64 covers a whole row and y = pixel / 64
            // covers rows 0 to 3; the crop test uses this band to see which way the photo turned.
            for (int pixel = 0; pixel < 64 * 4; pixel++) {
                bitmap.setPixel(pixel % 64, pixel / 64, Color.GREEN); // a green band along the top
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The file name holds the colour as a signed decimal int; the add-photo and watermark
            // tests rebuild the same name to pick these files again.
            photos.add(new PhotoModel(file.getName(), file.length(), Uri.fromFile(file)));
        }
        Intent intent = new Intent(app, EditorActivity.class).putParcelableArrayListExtra("extra_selected_image", photos);
        // setup() takes the activity through create, start, resume and visible before the test
        // sees it.
        editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // Preview bitmaps load asynchronously, so tests begin only once both photos are decoded.
        StartApp.runUntil(editor, 5000, () -> editor.previewBitmaps.size() == 2);
    }

    /**
     * Opens a panel from a button on the editor itself; the waiting and lookup happen in openIn.
     */
    private <T extends Fragment> T open(int tab, Class<T> type) {
        return openIn(editor.findViewById(tab), type);
    }

    /** Taps the first effect of the list's current tab. */
    private void tapFirst(Fragment list) {
        // Effect lists page their categories in a ViewPager whose adapter is set after loading, so
        // the helper waits for it before taking the current page's RecyclerView and tapping row 0.
        ViewPager pager = list.getView().findViewById(R.id.vpg_fragment_effect_pack_list__pager);
        StartApp.runUntil(editor, 3000, () -> pager.getAdapter() != null);
        tapItem((RecyclerView) ((ViewListPagerAdapter) pager.getAdapter()).getView(pager.getCurrentItem()), 0);
    }

    /**
     * Picking a row alone leaves the editor unchanged; the apply button commits the choice to the
     * activity's fields.
     */
    private void pickFirstAndApply(Fragment list) {
        tapFirst(list);
        StartApp.tap(list.getView().findViewById(R.id.imb_apply_effect__apply));
    }

    @Test
    public void effectListsApplyTheirEffectsAndDownloadOnesNotOnTheDeviceYet() {
        // The first visualizer applies without a download; its id is 23 and its shader code ends
        // up in the joined shader source.
        pickFirstAndApply(open(R.id.lnl_activity_editor__soundWave, com.melbeto.music.visualizer.fragment.VisualizertListFragment.class));
        assertEquals(23, editor.visualizerShaderModel.getId());
        assertTrue(editor.shaderModel.join().contains("spectrumLevel"));

        Fragment particles = open(R.id.lnl_activity_editor__particle, com.melbeto.music.visualizer.fragment.ParticleListFragment.class);
        // The first particle is not on the device yet, so tapping it raises the download dialog
        // whose accept button is fetched next.
        tapFirst(particles);
        View download = ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_download_effect__acceptAction);
        StartApp.tap(download);
        // The effect file is written under the app files directory; the extra second lets the
        // dialog catch up with the finished download before its button is tapped again.
        StartApp.runUntil(editor, 5000, () -> new File(editor.getFilesDir(), "Particle/bubbles2.pt").exists());
        StartApp.runUntil(editor, 1000);
        StartApp.tap(download);
        StartApp.tap(particles.getView().findViewById(R.id.imb_apply_effect__apply));
        assertEquals("Bubbles", editor.particleShaderModel.getStyle());

        Fragment transitions = open(R.id.lnl_activity_editor__transition, com.melbeto.music.visualizer.fragment.TransitionListFragment.class);
        tapFirst(transitions);
        StartApp.tap(transitions.getView().findViewById(R.id.imb_apply_effect__apply));
        assertEquals(1, editor.transitionShaderModel.getId());
        // Applying transition 1 merges a shader line that blends texture channels 1 and 3 by
        // progress.
        assertTrue(editor.shaderModel.join().contains("mix(get2DTexture(iChannel1, uv), get2DTexture(iChannel3, uv), progress)"));
    }

    @Test
    public void backgroundEffectRatioAndWatermarkPanelsApplyTheChoice() {
        Fragment effects = open(R.id.lnl_activity_editor__backgroundFx, com.melbeto.music.visualizer.fragment.BackgroundEffectFragment.class);
        // Row 1 of the list matches entry 1 of the stored background effects, which the assertion
        // reads for the expected id.
        tapItem(effects.getView().findViewById(R.id.rcv_fragment_effect_list), 1);
        StartApp.tap(effects.getView().findViewById(R.id.imb_apply_effect__apply));
        assertEquals(SharedPreferencesUtils.getBackgroundEffects(editor).get(1).getId(), editor.backgroundEffectModel.getId());

        Fragment ratio = open(R.id.lnl_activity_editor__ratio, com.melbeto.music.visualizer.fragment.RatioFragment.class);
        StartApp.tap(ratio.getView().findViewById(R.id.imv_fragment_ratio__16_9));
        StartApp.tap(ratio.getView().findViewById(R.id.imb_apply_effect__apply));
        assertEquals(AspectRatios.AspectRatio.SIZE_16_9, editor.ratio);

        Fragment watermark = open(R.id.lnl_activity_editor__watermark, com.melbeto.music.visualizer.fragment.WatermarkFragment.class);
        tapItem(watermark.getView().findViewById(R.id.rcv_fragment_watermark__list), 1);
        StartApp.tap(watermark.getView().findViewById(R.id.imb_apply_effect__apply));
        // The watermark PNG is written off the main thread, so the test waits until the file has
        // bytes before checking its name.
        StartApp.runUntil(editor, 2000, () -> new File(editor.watermarkImagePath).length() > 0);
        assertTrue(editor.watermarkImagePath.endsWith("_Watermark.png"));
    }

    @Test
    public void backgroundEditorFiltersTheCurrentPhotoAndSavesIt() {
        Fragment background = openBackgroundEditor();
        RecyclerView photos = background.getView().findViewById(R.id.rcv_fragment_edit_background__photoList);
        Fragment filters = openIn(background.getView().findViewById(R.id.txv_fragment_edit_background__filter),
                com.melbeto.music.visualizer.fragment.FilterFragment.class);
        // Filter row 4 applies only to the photo selected in the strip, which is position 0; the
        // assertions expect equal red and blue at the sample point there and the second photo
        // unchanged.
        tapItem(filters.getView().findViewById(R.id.rcv_fragment_filter__list), 4);
        StartApp.tap(filters.getView().findViewById(R.id.imb_apply_effect__apply));
        // Gives the filtered bitmap time to be produced before saving.
        StartApp.runUntil(editor, 2000);
        saveBackgrounds(background);

        // backgroundBitmaps is read only after saveBackgrounds has seen the edit panel close.
        int mono = editor.backgroundBitmaps.get(0).getPixel(10, 10);
        assertEquals(Color.red(mono), Color.blue(mono));
        assertNotEquals(0xFF336699, mono);
        assertEquals(0xFF993366, editor.backgroundBitmaps.get(1).getPixel(10, 10));
    }

    @Test
    public void backgroundEditorPhotoDraggedBehindTheNextChangesTheirOrder() {
        Fragment background = openBackgroundEditor();
        Fragment order = openIn(background.getView().findViewById(R.id.txv_fragment_edit_background__photoOrder),
                com.melbeto.music.visualizer.fragment.PhotoOrderFragment.class);
        RecyclerView list = order.getView().findViewById(R.id.rcv_fragment_photo_order__list);
        // Both rows must be laid out before their sizes can be read and the drag simulated.
        StartApp.runUntil(editor, 2000, () -> list.findViewHolderForAdapterPosition(1) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // All events stay at mid-height of the row, so only x changes during the drag.
        float y = first.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        // The press starts at the first row's centre; the one-second pause and move times past the
        // press let it count as a long press so the drag can begin.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, first.getWidth() / 2f, y, 0));
        StartApp.runUntil(editor, 1000);
        // The finger moves first to the first row's right edge, then to 4 px inside the second
        // row's right edge, past the middle of the next row so the two swap.
        for (float x : new float[]{first.getWidth(), second.getRight() - 4}) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1100, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1200, android.view.MotionEvent.ACTION_UP, second.getRight() - 4, y, 0));
        StartApp.tap(order.getView().findViewById(R.id.imb_apply_effect__apply));
        saveBackgrounds(background);

        // After the swap and save, the second setup colour comes first.
        assertEquals(0xFF993366, editor.backgroundBitmaps.get(0).getPixel(10, 10));
        assertEquals(0xFF336699, editor.backgroundBitmaps.get(1).getPixel(10, 10));
    }

    @Test
    public void backgroundEditorCropsToTheLabelledRatioAndRotatesLeft() {
        Fragment background = openBackgroundEditor();
        Fragment crop = openIn(background.getView().findViewById(R.id.txv_fragment_edit_background__crop),
                com.melbeto.music.visualizer.fragment.CropPhotoFragment.class);
        // Rotating left turns the 64x48 photo into 48x64 and moves the green top band to the left
        // edge before the 4:3 crop.
        StartApp.tap(crop.getView().findViewById(R.id.imb_fragment_crop_photo__rotateLeft));
        StartApp.tap(crop.getView().findViewById(R.id.txv_fragment_crop_photo__4_3));
        StartApp.tap(crop.getView().findViewById(R.id.imb_apply_effect__apply));
        // Selecting strip row 1 makes the next crop panel act on the second photo.
        tapItem(background.getView().findViewById(R.id.rcv_fragment_edit_background__photoList), 1);
        crop = openIn(background.getView().findViewById(R.id.txv_fragment_edit_background__crop),
                com.melbeto.music.visualizer.fragment.CropPhotoFragment.class);
        StartApp.tap(crop.getView().findViewById(R.id.txv_fragment_crop_photo__3_4));
        StartApp.tap(crop.getView().findViewById(R.id.imb_apply_effect__apply));
        saveBackgrounds(background);

        // The 4:3 crop of the 48x64 rotated photo keeps all 48 columns and 36 rows, so at row 18
        // x=1 lies in the green band and x=46 does not. The second photo stays 64x48 and its 3:4
        // crop keeps 48 rows and 36 columns.
        Bitmap turned = editor.backgroundBitmaps.get(0);
        assertEquals(48, turned.getWidth());
        assertEquals(36, turned.getHeight());
        assertEquals(Color.GREEN, turned.getPixel(1, 18));
        assertNotEquals(Color.GREEN, turned.getPixel(46, 18));
        assertEquals(36, editor.backgroundBitmaps.get(1).getWidth());
        assertEquals(48, editor.backgroundBitmaps.get(1).getHeight());
    }

    /** Opens the background editor once its photo strip is filled. */
    private Fragment openBackgroundEditor() {
        Fragment background = open(R.id.lnl_activity_editor__background, com.melbeto.music.visualizer.fragment.EditBackgroundFragment.class);
        // The strip adapter exists only after the photos are loaded, and both tapItem and the
        // sub-panels rely on it.
        StartApp.runUntil(editor, 3000, () -> ((RecyclerView) background.getView().findViewById(R.id.rcv_fragment_edit_background__photoList)).getAdapter() != null);
        return background;
    }

    private void saveBackgrounds(Fragment background) {
        StartApp.tap(background.getView().findViewById(R.id.btn_fragment_edit_background__save));
        // Saving is finished when the background editor fragment has removed itself, which is when
        // the activity's bitmaps hold the edits.
        StartApp.runUntil(editor, 3000, () -> editor.getSupportFragmentManager().findFragmentByTag("EditBackgroundFragment") == null);
    }

    private void tapItem(RecyclerView list, int position) {
        // Waiting for more than position items keeps position a valid index before scrolling.
        StartApp.runUntil(editor, 2000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        // Scrolling only requests a layout, so the holder at position appears after that pass
        // runs.
        StartApp.runUntil(editor, 2000, () -> list.findViewHolderForAdapterPosition(position) != null);
        StartApp.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private <T extends Fragment> T openIn(View button, Class<T> type) {
        StartApp.tap(button);
        // isInstance is false for null as well as for a different fragment, so the wait covers
        // both a panel not added yet and the wrong one under that tag.
        StartApp.runUntil(editor, 3000, () -> type.isInstance(editor.getSupportFragmentManager().findFragmentByTag(type.getSimpleName())));
        return type.cast(editor.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    @Test
    public void exportAtLowQualityPreparesTheFramesAndOpensTheExportScreen() {
        // With the quality slider left untouched the export comes out LOW, and the popup goes
        // straight to the render warning whose OK starts preparing frames.
        StartApp.tap(editor.findViewById(R.id.btn_activity_editor__export));
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_popup_set_quality__export));
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_warning_render__ok));
        // The export activity is started only once the frames are ready, hence the wait on the
        // next started activity.
        StartApp.runUntil(editor, 5000, () -> shadowOf(editor).peekNextStartedActivity() != null);

        Intent export = shadowOf(editor).getNextStartedActivity();
        assertEquals(ExportActivity.class.getName(), export.getComponent().getClassName());
        assertEquals("LOW", export.getStringExtra("extra_quality"));
        // One background path is passed per photo, so two for the setup photos.
        assertEquals(2, export.getStringArrayListExtra("extra_background_list").size());
    }

    @Test
    public void highQualityExportAsksForPremiumUntilContentIsUnlocked() {
        StartApp.tap(editor.findViewById(R.id.btn_activity_editor__export));
        ((app.popup.QualityPopup) ShadowDialog.getLatestDialog()).seekBar.setProgress(3);
        // Progress 3 asks for HIGH quality; with content locked the popup shows the premium dialog
        // instead of the render warning.
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_popup_set_quality__export));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_become_vip__ok) != null);
        StartApp.runUntil(editor, 1000);
        // Nothing is started while the premium dialog is the only way forward.
        assertNull(shadowOf(editor).peekNextStartedActivity());

        // Unlocking is stored in preferences, so the same steps now reach the render warning and
        // export at HIGH.
        SharedPreferencesUtils.setUnlockContent(editor, true);
        StartApp.tap(editor.findViewById(R.id.btn_activity_editor__export));
        ((app.popup.QualityPopup) ShadowDialog.getLatestDialog()).seekBar.setProgress(3);
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_popup_set_quality__export));
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_warning_render__ok));
        StartApp.runUntil(editor, 5000, () -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals("HIGH", shadowOf(editor).getNextStartedActivity().getStringExtra("extra_quality"));
    }

    @Test
    public void onlineSongIsDownloadedTrimmedAndBecomesTheVideoMusic() {
        RecyclerView songs = openOnlineSongs().getView().findViewById(R.id.rcv_fragment_choose_music_online__list);
        View row = songs.findViewHolderForAdapterPosition(0).itemView;
        // The first online song is 20 seconds long and its row shows that as minutes and seconds.
        assertEquals("00:20", ((android.widget.TextView) row.findViewById(R.id.txv_item_music_online__duration)).getText().toString());
        StartApp.tap(row.findViewById(R.id.imb_item_music_online__download));
        // Downloaded songs are stored under Audio in the app files directory with their catalogue
        // file name.
        File song = new File(editor.getFilesDir(), "Audio/chill_1.mp3");
        StartApp.runUntil(editor, 5000, () -> song.exists());
        StartApp.runUntil(editor, 1000);
        // Its preview plays, and the row's bar follows it.
        StartApp.tap(songs.findViewHolderForAdapterPosition(0).itemView);
        // Idling 2.5 s of main-looper time lets the preview player post progress to the row's bar.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
        assertTrue(((android.widget.ProgressBar) songs.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.prb_item_music_online__previewProgress)).getProgress() > 0);
        StartApp.tap(songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imb_item_music_online__add));
        // Taking the first AudioEditPopup among all shown dialogs, not the latest, keeps other
        // dialogs opened after it from being picked.
        Dialog trim = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AudioEditPopup).findFirst().get();
        // soundFile is set once the popup has decoded the song; tapping Add before that would
        // leave nothing to trim.
        StartApp.runUntil(editor, 5000, () -> ((AudioEditPopup) trim).soundFile != null);
        StartApp.tap(trim.findViewById(R.id.btn_popup_edit_music__add));
        // The crop path stays empty until trimming has finished writing the file.
        StartApp.runUntil(editor, 10000, () -> !editor.musicModel.getSongCropPath().isEmpty());

        assertEquals("chill_1.mp3", editor.musicModel.getNameSong());
        assertTrue(new File(editor.musicModel.getSongCropPath()).length() > 0);
    }

    @Test
    public void onlineSongDownloadGoesOnWhenTheStopQuestionIsCancelledAndEndsWhenStopIsChosen() throws Exception {
        ChooseMusicOnlineFragment online = openOnlineSongs();
        CountDownLatch hold = new CountDownLatch(1);
        // Port 0 lets the system choose a free loopback port, read back below to build the song
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> { // sends half the song, then waits
            // The header promises 32768 bytes but only 16384 are sent before the latch opens, so
            // the download stays in progress throughout the back-button exchange.
            exchange.sendResponseHeaders(200, 32768);
            exchange.getResponseBody().write(new byte[16384]);
            exchange.getResponseBody().flush();
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.getResponseBody().write(new byte[16384]);
            exchange.close();
        });
        server.start();
        ((MusicModel) online.musicList.get(0)).setSongPath("http://127.0.0.1:" + server.getAddress().getPort() + "/song.mp3");
        StartApp.tap(((RecyclerView) online.getView().findViewById(R.id.rcv_fragment_choose_music_online__list))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imb_item_music_online__download));
        // The task id is taken right after the tap so the stop dialog's effect can be read through
        // PRDownloader.
        int task = online.downloadTaskId;
        View back = online.getView().findViewById(R.id.imb_fragment_choose_music_online__back);

        StartApp.tap(back);
        // Cancel on the stop question leaves the download running.
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pause_download_music__cancel));
        assertEquals(Status.RUNNING, PRDownloader.getStatus(task));
        StartApp.tap(back);
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pause_download_music__ok));
        // Choosing stop ends the task, after which PRDownloader reports its status as UNKNOWN.
        assertEquals(Status.UNKNOWN, PRDownloader.getStatus(task));
        // Releasing the latch lets the handler finish and close the exchange, so server.stop(0)
        // has no blocked thread left; no song file may remain afterwards.
        hold.countDown();
        StartApp.runUntil(editor, 1000);
        server.stop(0);
        assertFalse(new File(editor.getFilesDir(), "Audio/chill_1.mp3").exists());
    }

    private ChooseMusicOnlineFragment openOnlineSongs() {
        StartApp.tap(editor.findViewById(R.id.lnl_activity_editor__music));
        Fragment music = open(R.id.lnl_activity_editor__replaceSound, com.melbeto.music.visualizer.fragment.ChooseMusicFragment.class);
        RecyclerView types = music.getView().findViewById(R.id.rcv_music_online__typeList);
        // The type list has two entries once loaded; row 1 opens the online catalogue.
        StartApp.runUntil(editor, 5000, () -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2);
        tapItem(types, 1);
        StartApp.runUntil(editor, 3000, () -> editor.getSupportFragmentManager().findFragmentByTag("ChooseMusicOnlineFragment") != null);
        ChooseMusicOnlineFragment online = (ChooseMusicOnlineFragment) editor.getSupportFragmentManager().findFragmentByTag("ChooseMusicOnlineFragment");
        RecyclerView songs = online.getView().findViewById(R.id.rcv_fragment_choose_music_online__list);
        // Callers read row 0 straight away, so its holder must already be bound.
        StartApp.runUntil(editor, 3000, () -> songs.findViewHolderForAdapterPosition(0) != null);
        return online;
    }

    @Test
    public void photosAddedFromTheDeviceAndFromAnOnlinePackJoinTheVideo() throws Exception {
        StartApp.tap(editor.findViewById(R.id.imb_activity_editor__addImage));
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txv_dialog_choose_photo_source__online));
        StartApp.runUntil(editor, 3000, () -> editor.getSupportFragmentManager().findFragmentByTag("ChooseImageOnlineFragment") != null);
        View online = editor.getSupportFragmentManager().findFragmentByTag("ChooseImageOnlineFragment").getView();
        tapItem(online.findViewById(R.id.rcv_fragment_choose_image_online__imageList), 0);
        StartApp.tap(online.findViewById(R.id.btn_fragment_choose_image_online__next));
        // The online pack adds one photo to the two from setup.
        StartApp.runUntil(editor, 5000, () -> editor.previewBitmaps.size() == 3);

        StartApp.tap(editor.findViewById(R.id.imb_activity_editor__addImage));
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txv_dialog_choose_photo_source__local));
        // startedForResult yields the GET_CONTENT intent the editor launched, which receiveResult
        // then answers with the first setup photo's file URI.
        Intent picker = StartApp.startedForResult(editor, Intent.ACTION_GET_CONTENT);
        File photo = new File(editor.getFilesDir(), "photo" + 0xFF336699 + ".png");
        shadowOf(editor).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        StartApp.runUntil(editor, 5000, () -> editor.previewBitmaps.size() == 4);
        // Each added photo also gets a background bitmap, so both lists reach four.
        assertEquals(4, editor.backgroundBitmaps.size());
    }

    @Test
    public void thumbPictureIsDownloadedFromTheServerAndShownOverTheSpectrum() {
        Fragment thumbs = open(R.id.lnl_activity_editor__thumb, com.melbeto.music.visualizer.fragment.ThumbListFragment.class);
        // Effect tab 1 lists its images; image row 3 is not on the device yet, so tapping it
        // raises the download dialog.
        tapItem(thumbs.getView().findViewById(R.id.rcv_fragment_thumb__effectList), 1);
        tapItem(thumbs.getView().findViewById(R.id.rcv_fragment_thumb__imageList), 3);
        View download = ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_download_effect__acceptAction);
        StartApp.tap(download);
        StartApp.runUntil(editor, 5000, () -> new File(editor.getFilesDir(), "ThumbImage/thumb_2.png").exists());
        // The extra second lets the dialog see the finished download before its button is tapped
        // again.
        StartApp.runUntil(editor, 1000);
        StartApp.tap(download);
        StartApp.tap(thumbs.getView().findViewById(R.id.imb_apply_effect__apply));

        assertTrue(editor.thumbImagePath.endsWith("ThumbImage/thumb_2.png"));
        // Applying a thumb path sets the shader model's flag to load the thumb texture.
        assertTrue(editor.shaderModel.isLoadThumb());
    }

    @Test
    public void backgroundEditorPutsADownloadedStickerOnThePhotoAndRemovesAnotherButNotTheLast() {
        Fragment background = openBackgroundEditor();
        RecyclerView photos = background.getView().findViewById(R.id.rcv_fragment_edit_background__photoList);
        Fragment stickers = openIn(background.getView().findViewById(R.id.txv_fragment_edit_background__sticker),
                com.melbeto.music.visualizer.fragment.StickerFragment.class);
        // The first tap on sticker row 0 starts its download; once the file exists a second tap
        // selects it.
        tapFirst(stickers);
        StartApp.runUntil(editor, 5000, () -> new File(editor.getFilesDir(), "Sticker/basic/1.png").exists());
        StartApp.runUntil(editor, 1000);
        tapFirst(stickers);
        StartApp.tap(stickers.getView().findViewById(R.id.imb_apply_effect__apply));
        StartApp.runUntil(editor, 1000);
        // Removing strip row 1 leaves one photo; the removal attempt on that last one is refused
        // with a warning dialog instead.
        tapItem(photos, 1);
        StartApp.tap(photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imb_item_edit_photo__remove));
        StartApp.runUntil(editor, 500);
        StartApp.tap(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imb_item_edit_photo__remove));
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.ui.dialog.WarningRemovePhotoDialog);
        ShadowDialog.getLatestDialog().dismiss();
        saveBackgrounds(background);

        assertEquals(1, editor.backgroundBitmaps.size());
        Bitmap withSticker = editor.backgroundBitmaps.get(0);
        // The sticker sits over the photo's centre, so that pixel no longer has the photo's plain
        // colour.
        assertNotEquals(0xFF336699, withSticker.getPixel(withSticker.getWidth() / 2, withSticker.getHeight() / 2));
    }

    @Test
    public void songPickedFromTheDeviceFilesIsTrimmedAndBecomesTheVideoMusicWhenItIsAnMp3Of15Seconds() throws Exception {
        File song = new File(editor.getCacheDir(), "my_song.mp3");
        // A 12-second sine tone; the same bytes copied under a .wav name are refused with the
        // mp3-only toast and no trim popup opens.
        StartApp.ffmpeg("sine=duration=12", song.getPath());
        File wav = new File(editor.getCacheDir(), "my_song.wav");
        java.nio.file.Files.copy(song.toPath(), wav.toPath());
        pickSongFromFiles(wav);
        assertEquals(editor.getString(R.string.vizik_current_only_support_mp3_audio_file), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof AudioEditPopup));

        pickSongFromFilesAndAdd(song);
        // 12 s is below the 15-second minimum, so adding is refused with the duration toast.
        assertEquals(editor.getString(R.string.audio_duration_at_least_second, 15), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The 20-second catalogue mp3 replaces the content under the same name, which is then long
        // enough to be trimmed and kept as my_song.mp3.
        java.nio.file.Files.copy(new File("stubs/contentserver/files/cdn.example/music/Chill/chill_1.mp3").toPath(), song.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        pickSongFromFilesAndAdd(song);
        StartApp.runUntil(editor, 10000, () -> "my_song.mp3".equals(editor.musicModel.getNameSong()));
        assertTrue(new File(editor.musicModel.getSongCropPath()).length() > 0);
    }

    @Test
    public void defaultSongIsTrimmedFromItsName() {
        // Clearing recorded dialogs makes the next latest dialog the trim popup opened by the tap.
        ShadowDialog.reset();
        StartApp.tap(editor.findViewById(R.id.txv_activity_editor__musicName));
        Dialog trim = ShadowDialog.getLatestDialog();
        StartApp.runUntil(editor, 5000, () -> ((AudioEditPopup) trim).soundFile != null);
        StartApp.tap(trim.findViewById(R.id.btn_popup_edit_music__add));
        StartApp.runUntil(editor, 10000, () -> new File(editor.musicModel.getSongCropPath()).length() > 0);

        assertTrue(new File(editor.musicModel.getSongCropPath()).length() > 0);
        // With no song chosen, the trim works on the bundled default audio file.
        assertTrue(editor.musicModel.getSongPath().endsWith("default_audio.mp3"));
    }

    @Test
    public void deviceSongListShowsOnlyMp3SongsOf15SecondsOrMoreAndAddsOne() throws Exception {
        File song = new File(editor.getCacheDir(), "long_song.mp3");
        java.nio.file.Files.copy(new File("stubs/contentserver/files/cdn.example/music/Chill/chill_1.mp3").toPath(), song.toPath());
        // Each row gives title, duration in ms and ringtone flag, all pointing at the same file;
        // Short song is under 15 s and the ringtone is flagged, so the list keeps only Long song.
        Object[][] songs = {{"Long song", 20062, 0}, {"Short song", 12068, 0}, {"A ringtone", 20062, 1}};
        for (Object[] device : songs) {
            android.content.ContentValues row = new android.content.ContentValues();
            row.put(android.provider.MediaStore.Audio.Media.TITLE, (String) device[0]);
            row.put(android.provider.MediaStore.Audio.Media.DISPLAY_NAME, device[0] + ".mp3");
            row.put(android.provider.MediaStore.Audio.Media.DATA, song.getPath());
            row.put(android.provider.MediaStore.Audio.Media.DURATION, (Integer) device[1]);
            row.put(android.provider.MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
            row.put(android.provider.MediaStore.Audio.Media.IS_RINGTONE, (Integer) device[2]);
            editor.getContentResolver().insert(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        }
        StartApp.tap(editor.findViewById(R.id.lnl_activity_editor__music));
        Fragment music = open(R.id.lnl_activity_editor__replaceSound, com.melbeto.music.visualizer.fragment.ChooseMusicFragment.class);
        RecyclerView list = music.getView().findViewById(R.id.rcv_music_offline__list);
        StartApp.runUntil(editor, 5000, () -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());

        // Cleared so the trim popup is the latest dialog after the add tap.
        ShadowDialog.reset();
        StartApp.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imb_item_music_local__add));
        Dialog trim = ShadowDialog.getLatestDialog();
        StartApp.runUntil(editor, 5000, () -> ((AudioEditPopup) trim).soundFile != null);
        StartApp.tap(trim.findViewById(R.id.btn_popup_edit_music__add));
        StartApp.runUntil(editor, 10000, () -> "Long song".equals(editor.musicModel.getNameSong()));
        assertEquals("Long song", editor.musicModel.getNameSong());
    }

    private void pickSongFromFilesAndAdd(File song) {
        pickSongFromFiles(song);
        // The popup is found among shown dialogs because picking a file may open others too.
        Dialog trim = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AudioEditPopup).findFirst().get();
        StartApp.runUntil(editor, 5000, () -> ((AudioEditPopup) trim).soundFile != null);
        StartApp.tap(trim.findViewById(R.id.btn_popup_edit_music__add));
        // Short pause so any toast or follow-up of Add is posted before the caller checks it.
        StartApp.runUntil(editor, 500);
    }

    private void pickSongFromFiles(File song) {
        ShadowDialog.reset();
        // The chooser is opened only when it is not already shown, so repeated picks in one test
        // reuse it.
        if (editor.getSupportFragmentManager().findFragmentByTag("ChooseMusicFragment") == null) {
            StartApp.tap(editor.findViewById(R.id.lnl_activity_editor__music));
            open(R.id.lnl_activity_editor__replaceSound, com.melbeto.music.visualizer.fragment.ChooseMusicFragment.class);
        }
        Fragment music = editor.getSupportFragmentManager().findFragmentByTag("ChooseMusicFragment");
        StartApp.tap(music.getView().findViewById(R.id.card_music_offline_layout_pickMusic));
        Intent picker = StartApp.startedForResult(editor, Intent.ACTION_GET_CONTENT);
        // The file URI answers the GET_CONTENT request the pick button started.
        shadowOf(editor).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
    }

    @Test
    public void customWatermarkFromAPhotoIsSavedOnlyOnceContentIsUnlocked() throws Exception {
        // Bytes of the current watermark, kept to prove a refused save leaves it untouched.
        byte[] builtIn = readWatermark();
        View save = cropPickedPhotoForWatermark();
        StartApp.tap(save);
        // Saving a custom watermark while locked raises the premium dialog; its OK opens the
        // premium screen instead of saving.
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_become_vip__ok));
        StartApp.runUntil(editor, 2000, () -> editor.getSupportFragmentManager().findFragmentByTag("PremiumFragment") != null);
        assertTrue(java.util.Arrays.equals(builtIn, readWatermark()));

        // Saving a custom photo needs both what the full pack gives: unlocked content and no ads.
        SharedPreferencesUtils.setUnlockContent(editor, true);
        SharedPreferencesUtils.setRemoveAd(editor, true);
        StartApp.tap(cropPickedPhotoForWatermark());
        // A completed save closes the custom photo panel, after which the watermark file must hold
        // new bytes.
        StartApp.runUntil(editor, 3000, () -> editor.getSupportFragmentManager().findFragmentByTag("CustomPhotoFragment") == null);
        assertNotEquals(0, readWatermark().length);
        assertTrue(!java.util.Arrays.equals(builtIn, readWatermark()));
    }

    private byte[] readWatermark() throws java.io.IOException {
        File file = new File(editor.watermarkImagePath);
        // A missing file reads as an empty array, so the byte comparisons work even before any
        // watermark exists.
        return file.exists() ? java.nio.file.Files.readAllBytes(file.toPath()) : new byte[0];
    }

    private View cropPickedPhotoForWatermark() {
        Fragment watermark = open(R.id.lnl_activity_editor__watermark, com.melbeto.music.visualizer.fragment.WatermarkFragment.class);
        StartApp.tap(watermark.getView().findViewById(R.id.rll_fragment_watermark__customFromGallery));
        Intent picker = StartApp.startedForResult(editor, Intent.ACTION_GET_CONTENT);
        File photo = new File(editor.getFilesDir(), "photo" + 0xFF993366 + ".png");
        shadowOf(editor).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picked photo opens the custom photo panel; the extra second lets it load the image
        // before save is tapped.
        StartApp.runUntil(editor, 3000, () -> editor.getSupportFragmentManager().findFragmentByTag("CustomPhotoFragment") != null);
        StartApp.runUntil(editor, 1000);
        return editor.getSupportFragmentManager().findFragmentByTag("CustomPhotoFragment").getView()
                .findViewById(R.id.btn_fragment_custom_watermark__save);
    }
}
