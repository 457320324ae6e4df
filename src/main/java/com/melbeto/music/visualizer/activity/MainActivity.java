package com.melbeto.music.visualizer.activity;

import android.content.Intent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.melbeto.music.visualizer.base.BaseActivity;
import com.melbeto.music.visualizer.fragment.HomeFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.EventBusModel;
import com.melbeto.music.visualizer.utils.NotificationScheduler;

import org.greenrobot.eventbus.EventBus;

import app.databinding.AbstractAdFrameBinding;
import app.permissions.PermissionChecks;
import app.permissions.PermissionRequester;
import app.util.ToastUtils;
import app.ui.dialog.AudioRecordPermissionDialog;
import app.ui.dialog.ExitDialog;

/**
 * The home screen's host: the home fragment fills its frame, and the screens opened from home are
 * added on top of it. It sets the daily reminders once notifications are allowed. Back closes the top screen, or asks before leaving the app from home.
 */
public class MainActivity extends BaseActivity<AbstractAdFrameBinding> {
    /**
     * Action of an intent that brings this activity back; when it arrives, every screen over home
     * is dropped so home shows again.
     */
    public static final String ACTION_EXPORT_TO_HOME = "action_export_to_home";

    public final PermissionRequester permissionRequester = new PermissionRequester();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setupData() {
        // A grant is posted as an event, so the screen that asked for the permission can go on
        // without this activity knowing which one it was.
        permissionRequester.registerAudioPermissionLauncher(this, new PermissionRequester.PermissionListener() {
            @Override
            public void onGranted() {
                EventBus.getDefault().post(new EventBusModel("on_record_audio_permission_granted"));
            }

            @Override
            public void onDenied() {
                ToastUtils.show(getResources().getString(R.string.you_need_to_grant_record_audio_permission_to_continue));
                // A denial also opens the settings page so the user can still grant it; the
                // rationale case only shows the toast.
                permissionRequester.openAudioSettings(MainActivity.this);
            }

            @Override
            public void onRationaleRequired() {
                ToastUtils.show(getResources().getString(R.string.you_need_to_grant_record_audio_permission_to_continue));
            }
        });
        permissionRequester.registerNotificationPermissionLauncher(this, new PermissionRequester.PermissionListener() {
            @Override
            public void onGranted() {
                NotificationScheduler.scheduleNotifications(MainActivity.this);
            }

            // Refusing notifications is silent: the reminders are just never scheduled.
            @Override
            public void onDenied() {
            }

            @Override
            public void onRationaleRequired() {
            }
        });
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back first closes the top screen added over home. Only with home alone does the
                // exit dialog show, and finish is handed to it rather than called here.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    new ExitDialog(MainActivity.this, MainActivity.this::finish).show();
                }
            }
        });
    }

    @Override
    public void setupViews() {
        // On recreation the fragment manager restores home into the frame, so it is added only
        // when the frame is empty. This also keeps the permission prompt to a fresh start.
        // commitNow puts home in place before the request runs.
        if (getSupportFragmentManager().findFragmentById(binding.frameLayout.getId()) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(binding.frameLayout.getId(), new HomeFragment(), HomeFragment.class.getSimpleName())
                    .commitNow();
            // The daily reminders need the notification permission, asked for as home opens.
            if (PermissionChecks.Checks.isNotificationGranted(this)) {
                NotificationScheduler.scheduleNotifications(this);
            } else {
                permissionRequester.requestNotificationPermission(getPackageName(), false);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (ACTION_EXPORT_TO_HOME.equals(intent.getAction())) {
            clearBackStack();
        }
    }

    public void addFragment(Fragment fragment) {
        addFragment(fragment, binding.frameLayout.getId(), true);
    }

    public void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, binding.frameLayout.getId(), true);
    }

    /**
     * The editors draw the visualizer from the playing sound, which needs the record-audio
     * permission: the dialog explains it, then it is asked for, and once granted the screen that
     * needed it is told to go on.
     */
    public void showPermissionRationale() {
        new AudioRecordPermissionDialog(this, permissionRequester::requestAudioPermission).show();
    }

    @Override
    public void onClick(View v) {
    }
}
