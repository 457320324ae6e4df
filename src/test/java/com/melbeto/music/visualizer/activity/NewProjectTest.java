package com.melbeto.music.visualizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.melbeto.music.visualizer.host.StartApp;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.PhotoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewProjectTest {

    @Test
    public void newProjectPicksPhotosAsksForRecordingThenOpensTheEditorWithThem() throws Exception {
        StartApp.setUpDevice();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.tap(main.findViewById(R.id.txv_fragment_home__new_project));
        shadowOf(Looper.getMainLooper()).idle();

        Intent picker = StartApp.startedForResult(main, Intent.ACTION_GET_CONTENT);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog rationale = ShadowDialog.getLatestDialog();
        StartApp.tap(rationale.findViewById(R.id.btn_dialog_audio_record_permission__allow));
        shadowOf(main).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        Intent editor = StartApp.startedScreen(main, EditorActivity.class);
        ArrayList<PhotoModel> photos = editor.getParcelableArrayListExtra("extra_selected_image");
        assertEquals(1, photos.size());
        assertTrue(photo.equals(photos.get(0).getDataUri()));
    }
}
