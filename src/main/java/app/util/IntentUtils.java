package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class IntentUtils {

    public static void openUrl(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;

        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // If no app handles the URL, the exception is printed and nothing opens.
        try {
            context.startActivity(openUrlIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void playVideo(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Unlike openUrl, nothing is caught here, so a missing video handler throws to the caller.
        // The player reads the app's private file through the FileProvider, as sharing does.
        intent.setDataAndType(StorageUtils.getProviderUri(context, path), "video/mp4");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void shareText(Activity activity, String subject, String content) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
        sendIntent.setType("text/plain");
        // Wrapping in a chooser shows the picker even when the user has a default app.
        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.text_share_via)));

    }

    public static void ensureDirectory(String folder) {
        File fileFolder = new File(folder);

        // The result of mkdirs is ignored. A failure only shows up later, when the file is
        // written.
        if (!fileFolder.exists())
            fileFolder.mkdirs();
    }


    public static int getColorCompat(Context context, int color) {
        // The theme-aware overload exists from API 23 (M) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(color, context.getTheme());
        } else {
            return context.getResources().getColor(color);
        }
    }

    /**
     * Returns true for null, empty or whitespace-only strings.
     */
    public static boolean isBlank(String value) {
        if ((value == null) || (value.length() == 0))
            return true;

        for (int i = 0, len = value.length(); i < len; i++) {
            // Steps one char at a time. A non-whitespace supplementary character already returns
            // false at its first index.
            if (!Character.isWhitespace(value.codePointAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isWifiOrMobileConnected(Context context) {
        boolean flagWifi = false;
        boolean flagMobile = false;

        // Any failure, including a null ConnectivityManager, ends in false.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();

            // Only the WIFI and MOBILE type names are counted. Other network types never make this
            // true.
            for (NetworkInfo ni : netInfo) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                    if (ni.isConnected())
                        flagWifi = true;
                }
                if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
                    if (ni.isConnected())
                        flagMobile = true;
                }
            }
            return flagWifi || flagMobile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static int getSdkInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static DisplayMetrics getSystemDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }


    @SuppressWarnings("deprecation")
    public static void removeLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Below API 16 only the older method name exists.
        if (getSdkInt() < 16)
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        else
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }


    public static boolean saveBitmapAsPng(Bitmap bitmap, String bitmapPath) {
        // Quality 100 is passed, but PNG is lossless and does not use it.
        return saveBitmap(bitmap, bitmapPath, Bitmap.CompressFormat.PNG, 100);
    }

    public static boolean saveBitmap(Bitmap bitmap, String bitmapPath, Bitmap.CompressFormat compressFormat, int quality) {
        // bitmapPath must contain '/'. Otherwise substring throws here, outside the try, and the
        // exception propagates instead of returning false.
        String folder = bitmapPath.substring(0, bitmapPath.lastIndexOf("/"));
        ensureDirectory(folder);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(bitmapPath);
            // The result of compress is returned, so false means encoding or writing failed.
            return bitmap.compress(compressFormat, quality, out);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        } finally {
            if (out != null) {
                try {
                    // A close failure is only printed. The result has already been decided.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void scanFile(Context context, String file) {
        scanFiles(context, new String[]{file});
    }

    public static void scanFiles(Context context, String[] files) {

        // The scan is asynchronous, so this returns before onScanCompleted runs. The callback only
        // logs.
        MediaScannerConnection.scanFile(context, files,
                null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        AppLog.logDebugTagged("SCAN MEDIA FILE", "SCAN MEDIA COMPLETED: " + path);
                    }
                });
    }
}
