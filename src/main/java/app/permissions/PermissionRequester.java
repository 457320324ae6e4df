/*
 * Wraps AndroidX activity-result launchers to request runtime permissions for media,
 * notifications, audio and legacy storage, and to open the app's system settings page. The
 * register methods must run first, on an AppCompatActivity, to fill the launcher fields. The
 * request and open methods then launch them and do nothing while a launcher is null. Each launcher
 * callback goes to a static handler that makes exactly one PermissionListener call: permission
 * results choose among granted, rationale and denied, while settings results re-check the live
 * state and report only granted or rationale.
 */
package app.permissions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

import app.util.AppLog;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

public final class PermissionRequester {

    /**
     * Tag for AppLog messages; resolves to the simple class name through Kotlin reflection.
     */
    public final String logTag = Reflection.getOrCreateKotlinClass(PermissionRequester.class).getSimpleName();

    /**
     * Each launcher stays null until its register method stores it, and stays null on API levels
     * where that method skips registration; every launch site checks for null.
     */
    public ActivityResultLauncher mediaPermissionsLauncher;
    public ActivityResultLauncher mediaSettingsLauncher;
    public ActivityResultLauncher notificationPermissionLauncher;
    public ActivityResultLauncher notificationSettingsLauncher;
    public ActivityResultLauncher audioPermissionLauncher;
    public ActivityResultLauncher audioSettingsLauncher;
    public ActivityResultLauncher legacyStoragePermissionsLauncher;
    public ActivityResultLauncher legacyStorageSettingsLauncher;

    /**
     * Handles the API 33+ multi-permission result, a map from each requested permission to its
     * Boolean grant. If any entry is FALSE, the requested permissions are scanned in order,
     * including granted ones, and the first that allows a rationale gives onRationaleRequired;
     * otherwise onDenied. Example: request {A, B} returns {A=true, B=false}; with no rationale for
     * A but one for B, the result is onRationaleRequired. A map with no FALSE, even an empty one,
     * gives onGranted.
     */
    public static final void onMediaPermissionsResult(
            final String[] permissionList,
            final AppCompatActivity activity,
            final PermissionListener listener,
            Map result
    ) {
        Intrinsics.checkNotNullParameter(permissionList, "$permissionList");
        Intrinsics.checkNotNullParameter(activity, "$this_apply");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        final String[] requested = permissionList;
        if (result.containsValue(Boolean.FALSE)) {
            int index = 0;

            for (int length = requested.length; index < length; ++index) {
                final String permission = requested[index];
                // The system reports true after an earlier denial that may still be asked again,
                // and false after a permanent denial, which falls through to onDenied.
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    listener
                            .onRationaleRequired();
                    return;
                }
            }

            listener
                    .onDenied();
        } else {
            listener
                    .onGranted();
        }

    }

    /**
     * Handles the API 23 to 32 result, where the launch always asks for the read and write storage
     * pair. Which entry failed is ignored: any FALSE gives onRationaleRequired if either storage
     * permission allows a rationale, otherwise onDenied.
     */
    public static final void onMediaPermissionsResultLegacy(
            final AppCompatActivity activity,
            final PermissionListener listener,
            final Map result) {
        Intrinsics.checkNotNullParameter(activity, "$this_apply");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        if (result
                .containsValue(Boolean.FALSE)) {

            if (!activity
                    .shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")
                    && !activity
                    .shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {

                listener
                        .onDenied();
            } else {

                listener
                        .onRationaleRequired();
            }
        } else {

            listener
                    .onGranted();
        }

    }

    /**
     * Runs after the user returns from the settings page. The ActivityResult is not read; instead
     * every permission in the registered list is checked live, giving onGranted when all are held
     * and onRationaleRequired otherwise, never onDenied.
     */
    public static final void onMediaSettingsResult(
            final Context $context,
            final String[] $permissionList,
            final PermissionListener listener,
            ActivityResult it) {
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter($permissionList, "$permissionList");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        if (PermissionChecks.Checks.areAllGranted($context, $permissionList)) {
            listener
                    .onGranted();
        } else {
            listener
                    .onRationaleRequired();
        }

    }

    /**
     * Single-permission result for POST_NOTIFICATIONS. A grant gives onGranted; a denial gives
     * onRationaleRequired while a rationale may be shown, otherwise onDenied.
     */
    public static final void onNotificationPermissionResult(
            final PermissionListener listener,
            final AppCompatActivity activity,
            Boolean result) {
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(activity, "$this_apply");
        // The if below unboxes this Boolean, so a null is rejected first with an error naming
        // result.
        Intrinsics.checkNotNullExpressionValue(
                result, "result");
        if (result) {
            listener
                    .onGranted();
        } else if (activity
                .shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            listener
                    .onRationaleRequired();
        } else {
            listener
                    .onDenied();
        }

    }

    /**
     * Re-reads the live notification state after the settings page, so a grant made there yields
     * onGranted and anything else onRationaleRequired.
     */
    public static final void onNotificationSettingsResult(
            final Context $context,
            final PermissionListener listener,
            ActivityResult it) {
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        if (PermissionChecks.Checks.isNotificationGranted($context)) {
            listener
                    .onGranted();
        } else {
            listener
                    .onRationaleRequired();
        }

    }

    /**
     * RECORD_AUDIO result, decided in the same order as the notification handler: granted, then
     * rationale, then denied.
     */
    public static final void onAudioPermissionResult(
            final AppCompatActivity activity,
            final PermissionListener listener,
            Boolean result) {
        Intrinsics.checkNotNullParameter(activity, "$this_apply");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        if (result) {
            listener
                    .onGranted();
        } else if (activity
                .shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
            listener
                    .onRationaleRequired();
        } else {
            listener
                    .onDenied();
        }

    }

    /**
     * The result object is ignored; the live audio check in PermissionChecks chooses between
     * onGranted and onRationaleRequired.
     */
    public static final void onAudioSettingsResult(
            final Context $context,
            final PermissionListener listener,
            ActivityResult it) {
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        if (PermissionChecks.Checks.isAudioGranted($context)) {
            listener
                    .onGranted();
        } else {
            listener
                    .onRationaleRequired();
        }

    }

    /**
     * Result of the API 23 to 29 storage request, decided like the legacy media handler: any
     * denial gives a rationale if either storage permission allows one, otherwise a denial.
     */
    public static final void onLegacyStoragePermissionsResult(
            final AppCompatActivity activity,
            final PermissionListener listener,
            final Map result) {
        Intrinsics.checkNotNullParameter(activity, "$this_apply");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        if (result
                .containsValue(Boolean.FALSE)) {

            if (!activity
                    .shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")
                    && !activity
                    .shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {

                listener
                        .onDenied();
            } else {

                listener
                        .onRationaleRequired();
            }
        } else {

            listener
                    .onGranted();
        }

    }

    /**
     * After settings, the live legacy storage check chooses onGranted or onRationaleRequired.
     */
    public static final void onLegacyStorageSettingsResult(
            final Context $context,
            final PermissionListener listener,
            ActivityResult it) {
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        if (PermissionChecks.Checks.isLegacyStorageGranted($context)) {
            listener
                    .onGranted();
        } else {
            listener
                    .onRationaleRequired();
        }

    }

    public final void requestAudioPermission() {

        // Runtime permission requests exist only from API 23, so older versions launch nothing and
        // the listener is never called.
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityResultLauncher launcher = this.audioPermissionLauncher;

            if (launcher != null) {
                launcher.launch("android.permission.RECORD_AUDIO");
            }
        }


    }

    /**
     * Opens the settings page through audioSettingsLauncher; nothing opens if audio registration
     * has not run or was skipped below API 23.
     */
    public final void openAudioSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        this.launchAppSettings(packageName, audioSettingsLauncher);
    }

    public final void requestLegacyStoragePermissions() {

        // Storage is requested only on API 23 to 29. From API 30 and below 23, no request is made
        // and no callback fires.
        if (Build.VERSION.SDK_INT >= 30) {

        } else if (Build.VERSION.SDK_INT >= 23) {
            ActivityResultLauncher launcher = this.legacyStoragePermissionsLauncher;
            if (launcher != null) {
                launcher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
            }
        }

    }

    public final void openLegacyStorageSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Only below API 30, matching the levels where the legacy settings launcher is registered.
        if (Build.VERSION.SDK_INT >= 30) {

        } else {
            String packageName = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
            this.launchAppSettings(packageName, this.legacyStorageSettingsLauncher);
        }
    }

    /**
     * context is cast to AppCompatActivity, so any other Context throws. AndroidX requires result
     * launchers to be registered before the activity starts. The callback chosen by API level
     * matches what requestMediaStorePermission later launches.
     */
    public final void registerMediaStorePermissionLauncher(final Context context, final String[] permissionList, final PermissionListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionList, "permissionList");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // An empty list is only logged: nothing is registered, so later request and settings calls
        // find null launchers.
        if (permissionList.length == 0) {
            AppLog.logInfoTagged(this.logTag, "registerMediaStorePermissionResult: permissionList must not be empty");
        } else {
            final AppCompatActivity activity = (AppCompatActivity) context;
            ActivityResultCaller caller;
            ActivityResultContracts.RequestMultiplePermissions contract;
            if (Build.VERSION.SDK_INT >= 33) {
                caller = activity;
                contract = new ActivityResultContracts.RequestMultiplePermissions();
                this.mediaPermissionsLauncher = caller.registerForActivityResult(contract, (result) -> {
                    onMediaPermissionsResult(permissionList, activity, listener, result);
                });
            } else if (Build.VERSION.SDK_INT >= 23) {
                caller = activity;
                contract = new ActivityResultContracts.RequestMultiplePermissions();
                this.mediaPermissionsLauncher = caller.registerForActivityResult(contract, (result) -> {
                    onMediaPermissionsResultLegacy(activity, listener, result);
                });
            }

            // Registered at every API level once the list is non-empty; its callback checks the
            // original permissionList.
            this.mediaSettingsLauncher = ((ActivityResultCaller) activity).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (it) -> {
                onMediaSettingsResult(context, permissionList, listener, it);
            });
        }
    }

    public final void registerNotificationPermissionLauncher(final Context context, final PermissionListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        final AppCompatActivity activity = (AppCompatActivity) context;
        ActivityResultCaller caller;
        ActivityResultContracts.RequestPermission contract;
        // POST_NOTIFICATIONS is requested at runtime only from API 33. The settings launcher below
        // is always registered and serves the settings route in requestNotificationPermission.
        if (Build.VERSION.SDK_INT >= 33) {
            caller = activity;
            contract = new ActivityResultContracts.RequestPermission();
            this.notificationPermissionLauncher = caller.registerForActivityResult(contract, (result) -> {
                onNotificationPermissionResult(listener, activity, result);
            });
        }

        this.notificationSettingsLauncher = ((ActivityResultCaller) activity).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (it) -> {
            onNotificationSettingsResult(context, listener, it);
        });

    }

    public final void registerAudioPermissionLauncher(final Context context, final PermissionListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        final AppCompatActivity activity = (AppCompatActivity) context;
        // Both audio launchers exist only from API 23; below that both fields stay null.
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityResultCaller caller = activity;
            ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
            this.audioPermissionLauncher = caller.registerForActivityResult(contract, (result) -> {
                onAudioPermissionResult(activity, listener, result);
            });
            this.audioSettingsLauncher = ((ActivityResultCaller) activity).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (it) -> {
                onAudioSettingsResult(context, listener, it);
            });
        }
    }

    public final void registerLegacyStoragePermissionLauncher(final Context context, final PermissionListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        final AppCompatActivity activity = (AppCompatActivity) context;

        // From API 30 nothing is registered and both legacy fields stay null. Below 30 the
        // settings launcher is always registered, and the permission launcher only from API 23.
        if (Build.VERSION.SDK_INT >= 30) {

        } else {
            ActivityResultCaller caller;
            ActivityResultContracts.RequestMultiplePermissions contract;
            if (Build.VERSION.SDK_INT >= 23) {
                caller = activity;
                contract = new ActivityResultContracts.RequestMultiplePermissions();
                this.legacyStoragePermissionsLauncher = caller.registerForActivityResult(contract, (result) -> {
                    onLegacyStoragePermissionsResult(activity, listener, result);
                });
            }

            this.legacyStorageSettingsLauncher = ((ActivityResultCaller) activity).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (it) -> {
                onLegacyStorageSettingsResult(context, listener, it);
            });
        }
    }

    public final void requestMediaStorePermission(String[] permissionList) {
        Intrinsics.checkNotNullParameter(permissionList, "permissionList");
        // An empty list is logged and nothing is launched.
        if (permissionList.length == 0) {
            AppLog.logInfoTagged(this.logTag, "requestMediaStorePermission: permissionList must not be empty");
        } else {
            ActivityResultLauncher launcher;
            if (Build.VERSION.SDK_INT >= 33) {
                launcher = this.mediaPermissionsLauncher;
                if (launcher != null) {
                    launcher.launch(permissionList);
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                // On API 23 to 32 the given list is replaced by the read and write storage pair
                // that the legacy callback expects; below 23 nothing is launched.
                launcher = this.mediaPermissionsLauncher;
                if (launcher != null) {
                    launcher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                }
            }
        }
    }

    public final void openMediaStoreSettings(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Both branches open the settings page through mediaSettingsLauncher, and
        // onMediaSettingsResult handles the return.
        if (Build.VERSION.SDK_INT >= 33) {
            String packageName = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
            this.launchAppSettings(packageName, this.mediaSettingsLauncher);
        } else {
            String packageName = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
            this.launchAppSettings(packageName, this.mediaSettingsLauncher);
        }

    }

    public final void requestNotificationPermission(String packageName, boolean allowSettings) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");

        ActivityResultLauncher launcher;
        // From API 33 this asks for POST_NOTIFICATIONS directly. On API 26 to 32 it opens the
        // settings page only when allowSettings is true. Otherwise nothing happens and the
        // listener is not called.
        if (Build.VERSION.SDK_INT >= 33) {
            launcher = this.notificationPermissionLauncher;
            if (launcher != null) {
                launcher.launch("android.permission.POST_NOTIFICATIONS");
            }
        } else if (Build.VERSION.SDK_INT >= 26 && allowSettings) {
            // An empty name would give the bare URI "package:", so it is logged and skipped.
            if (packageName.length() == 0) {
                AppLog.logInfoTagged(this.logTag, "requestNotificationPermission: packageName must not be empty");
            } else {
                this.launchAppSettings(packageName, this.notificationSettingsLauncher);
            }
        }

    }

    /**
     * Builds an APPLICATION_DETAILS_SETTINGS intent with data "package:" plus the name, for
     * example "package:my.app", and launches it so the return reaches that launcher's callback. A
     * null launcher launches nothing, and any exception is caught and printed, not thrown.
     */
    public final void launchAppSettings(String packageName, ActivityResultLauncher launcher) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.parse("package:" + packageName);
            intent.setData(uri);
            if (launcher != null) {
                launcher.launch(intent);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * onDenied means refused with no rationale to show; onRationaleRequired also covers returning
     * from settings without the grant.
     */
    public interface PermissionListener {
        void onGranted();

        void onDenied();

        void onRationaleRequired();
    }
}
