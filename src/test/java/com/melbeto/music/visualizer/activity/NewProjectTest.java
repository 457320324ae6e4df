/*
 * Follows New project from home. One photo comes back from a GET_CONTENT picker, and a rationale
 * dialog leads to the RECORD_AUDIO request. answerRecordingRequest builds main and performs these
 * steps, and the permission is granted or left ungranted before Allow is tapped. Granted, the
 * editor opens with the photo. Refused, a toast explains why and app settings open once, and a
 * second refusal only toasts. Each main-looper idle lets the work posted by the previous step run.
 */
package com.melbeto.music.visualizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;

import com.melbeto.music.visualizer.fragment.ChooseImageLocalFragment;
import com.melbeto.music.visualizer.fragment.HomeFragment;
import com.melbeto.music.visualizer.host.StartApp;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.PhotoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewProjectTest {

    /**
     * Used only as the picked photo's Uri, compared against what the editor receives.
     */
    private static final Uri PHOTO = Uri.parse("content://media/external/images/media/7");
    private MainActivity main;

    /** Home → New project → one photo → the rationale dialog → Allow; the system's request is answered as granted or not. */
    private void answerRecordingRequest(boolean granted) throws Exception {
        StartApp.setUpDevice();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.tap(main.findViewById(R.id.txv_fragment_home__new_project));
        // Idle the looper so the tap's posted work has started the picker before the test looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();

        Intent picker = StartApp.startedForResult(main, Intent.ACTION_GET_CONTENT);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(PHOTO));
        shadowOf(Looper.getMainLooper()).idle();

        // Without this grant, Robolectric reports RECORD_AUDIO as not granted, which is the
        // refusal case.
        if (granted) {
            shadowOf(main).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_audio_record_permission__allow));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newProjectPicksPhotosAsksForRecordingThenOpensTheEditorWithThem() throws Exception {
        answerRecordingRequest(true);

        Intent editor = StartApp.startedScreen(main, EditorActivity.class);
        ArrayList<PhotoModel> photos = editor.getParcelableArrayListExtra("extra_selected_image");
        assertEquals(1, photos.size());
        // Uri.equals compares the full string, so the editor must carry exactly the picked
        // address.
        assertTrue(PHOTO.equals(photos.get(0).getDataUri()));
    }

    @Test
    public void recordingRefusedSaysWhyAndOpensSettingsOnceThenTheBackArrowReturnsHome() throws Exception {
        answerRecordingRequest(false);
        String needed = main.getString(R.string.you_need_to_grant_record_audio_permission_to_continue);
        assertEquals(needed, ShadowToast.getTextOfLatestToast());
        Intent settings = StartApp.startedForResult(main, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        assertNotNull(settings);

        // Toasts are cleared so the assertion below sees a new toast, not the one from the first
        // refusal.
        ShadowToast.reset();
        // Settings return cancelled with the permission still missing, which gives the toast again
        // but no second settings screen.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(needed, ShadowToast.getTextOfLatestToast());
        assertNull(StartApp.startedForResult(main, Settings.ACTION_APPLICATION_DETAILS_SETTINGS));

        // The back arrow must remove the photo chooser and leave HomeFragment in the main
        // container.
        StartApp.tap(main.findViewById(R.id.imb_fragment_choose_image__back));
        FragmentManager fragments = main.getSupportFragmentManager();
        assertNull(fragments.findFragmentByTag(ChooseImageLocalFragment.LOG_TAG));
        assertTrue(fragments.findFragmentById(R.id.frl_activity_main__container) instanceof HomeFragment);
    }
}
