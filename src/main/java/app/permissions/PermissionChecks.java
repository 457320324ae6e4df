package app.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Whether the runtime permissions a job needs are granted, by the SDK level the device runs.
 */
public final class PermissionChecks {

    public static final class Checks {

        /**
         * True for an empty array; stops at the first permission that is not granted.
         */
        public static boolean areAllGranted(Context context, String[] permissions) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }

        public static boolean isAudioGranted(Context context) {
            return areAllGranted(context, new String[]{Manifest.permission.RECORD_AUDIO});
        }

        /**
         * Before Android 11 the app writes to shared storage itself; from 11 on it goes through the
         * media store, which needs no storage permission (PermissionRequester asks none there).
         */
        public static boolean isLegacyStorageGranted(Context context) {
            // From Android 11 (API 30) this is true without checking either permission.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || areAllGranted(context, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }

        /**
         * Notifications need a runtime grant from Android 13 on.
         */
        public static boolean isNotificationGranted(Context context) {
            // Below Android 13 (API 33) there is no runtime grant to check, so this is always true
            // there.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    || areAllGranted(context, new String[]{Manifest.permission.POST_NOTIFICATIONS});
        }
    }
}
