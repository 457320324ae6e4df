/*
 * File and sharing helpers built around the app's internal files directory. initFolders creates
 * the working folders and then fills them from bundled assets, copying only missing files, so
 * repeated calls leave existing files in place. writeJsonFile and readJsonCache store JSON text
 * under JsonCache. Exported videos are listed with duration and size, deleted through both
 * MediaStore and the file system, and shared with other apps through a FileProvider URI. The two
 * asset-copy methods are static synchronized, so they share the class lock and only one copy runs
 * at a time.
 */
package com.melbeto.music.visualizer.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.VideoCreatedModel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.util.AppLog;
import app.util.IntentUtils;
import app.util.IoUtils;
import es.dmoral.toasty.Toasty;

public abstract class StorageUtils {
    public static void writeJsonFile(Context context, String json, String fileName) {
        // The JsonCache folder must already exist, as initFolders makes it. Otherwise the writer
        // throws, the error is printed and nothing is written. Text is written in the platform
        // default charset.
        File directory = new File(getFilesDirPath(context) + "/JsonCache/", fileName);
        if (directory.exists()) {
            directory.delete();
        }

        FileWriter fileWriter;
        try {
            fileWriter = new FileWriter(directory);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(json);
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static synchronized void copyAssetsDir(Context context, String assetsDirPath,
                                                  String path) {
        try {
            String[] files = context.getAssets().list(assetsDirPath);
            if (files.length == 0) {
                return;
            }
            for (String file : files) {
                // Files already on disk are skipped, so a file changed in the files directory is
                // not overwritten by the asset.
                if (!new File(getFilesDirPath(context) + path + File.separator
                        + file).exists()) {
                    copyAssetFile(context, assetsDirPath + File.separator + file, path +
                            File.separator + file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void copyDefaultJson(Context context) {
        copyAssetsDir(context, "default_data", "/JsonCache/");
    }

    public static void copyDefaultEffects(Context context) {
        // The default track is copied only when it is absent, like the folder copies below.
        if (!new File(getFilesDirPath(context) + "/Audio/default_audio.mp3").exists()) {
            copyAssetFile(context, "default_audio.mp3",
                    "/Audio/default_audio.mp3");
        }

        copyAssetsDir(context, "default_effect/particle", "/Particle/");
        copyAssetsDir(context, "default_effect/thumb", "/ThumbImage/");
        copyAssetsDir(context, "default_effect/transition", "/Transition/");
        copyAssetsDir(context, "default_effect/visualizer", "/Visualizer/");
    }

    public static void copyDefaultThumbs(Context context) {
        copyAssetsDir(context, "default_thumb/visualizer", "/ThumbDefault/Visualizer/");
        copyAssetsDir(context, "default_thumb/particle", "/ThumbDefault/Particle/");
        copyAssetsDir(context, "default_thumb/transition", "/ThumbDefault/Transition/");
    }

    public static synchronized boolean copyAssetFile(Context context, String assetFilePath,
                                                     String destinationPath) {
        // destinationPath is appended as is, so it must begin with a slash. Its folder must exist,
        // or opening the output throws and false is returned.
        String outPath = getFilesDirPath(context) + destinationPath;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetFilePath);
            out = new FileOutputStream(outPath);
            return IoUtils.copyQuietly(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

    public static void initFolders(Context context) {
        List<File> folders = new ArrayList<>();
        folders.add(new File(StorageUtils.getFilesDirPath(context),
                "/Audio/"));
        folders.add(new File(StorageUtils.getFilesDirPath(context),
                "/JsonCache/"));
        folders.add(new File(StorageUtils.getFilesDirPath(context),
                "/Exported/"));
        folders.add(new File(StorageUtils.getFilesDirPath(context),
                "/Sticker/"));
        folders.add(new File(StorageUtils.getFilesDirPath(context),
                "/Photo/"));
        folders.add(new File(StorageUtils.getFilesDirPath(context),
                "/ThumbImage/"));
        folders.add(new File(StorageUtils.getFilesDirPath(context),
                "/Visualizer/"));
        folders.add(new File(StorageUtils.getFilesDirPath(context),
                "/Transition/"));
        folders.add(new File(StorageUtils.getFilesDirPath(context),
                "/Particle/"));
        folders.add(new File(StorageUtils.getFilesDirPath(context),
                "/Template/"));
        folders.add(new File(StorageUtils.getFilesDirPath(context),
                "/TemplateVideo/"));
        folders.add(new File(StorageUtils.getFilesDirPath(context),
                "/ThumbDefault/Visualizer/"));
        folders.add(new File(StorageUtils.getFilesDirPath(context),
                "/ThumbDefault/Transition/"));
        folders.add(new File(StorageUtils.getFilesDirPath(context),
                "/ThumbDefault/Particle/"));

        // mkdirs also makes the ThumbDefault parent. The folders must exist before the asset
        // copies below, which write into them.
        for (File folder : folders) {
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }
        copyDefaultEffects(context);
        copyDefaultJson(context);
        copyDefaultThumbs(context);
    }

    public static boolean deleteFromMediaStore(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        ContentResolver contentResolver = context.getContentResolver();

        // Removes the MediaStore rows of the external volume whose DATA column equals the absolute
        // path. The result is true when at least one row was removed.
        int rows = contentResolver.delete(MediaStore.Files.getContentUri("external"),
                MediaStore.MediaColumns.DATA + "=?",
                new String[]{absolutePath});

        if (rows > 0) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean deleteFile(File file, Context context) {
        // deleteRecursively already removes the file itself, so the following delete usually finds
        // nothing and the result rests on added. If both report false, success is judged by
        // whether the file is gone.
        boolean added = deleteRecursively(file);

        boolean deletedSuccess = file.delete() || added;

        // Verify
        if (!deletedSuccess) {
            return !file.exists();
        }
        return true;
    }

    public static boolean deleteVideo(Context context, File file) {
        // The MediaStore result is only logged; the return value reflects the file deletion alone.
        boolean deleteFromMediaStore = deleteFromMediaStore(context, file);
        AppLog.logDebugTagged(StorageUtils.class.getSimpleName(), "" + deleteFromMediaStore);
        boolean deleteFromRealFile = deleteFile(file, context);
        AppLog.logDebugTagged(StorageUtils.class.getSimpleName(), "" + deleteFromRealFile);
        IntentUtils.scanFile(context, file.getPath());
        return deleteFromRealFile;

    }

    public static ArrayList getExportedVideos(Context context) {
        ArrayList<VideoCreatedModel> videoCreatedModels = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable, which yields an empty
        // list.
        File[] files = new File(getFilesDirPath(context), "/Exported/").listFiles();
        if (files == null) {
            return videoCreatedModels;
        }
        for (File file : files) {
            // Only names containing Vizik_video_ count, and each one is opened to read its
            // duration.
            if (file.getName().contains("Vizik_video_")) {
                VideoCreatedModel createdModel = new VideoCreatedModel();
                createdModel.setPath(file.getPath());
                createdModel.setDuration(getVideoDuration(file));
                createdModel.setSize(FormatUtils.formatSize(
                        (int) file.length()));
                createdModel.setName(file.getName());

                videoCreatedModels.add(createdModel);
            }
        }
        return videoCreatedModels;
    }

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static int getDrawableId(Context context, String preview) {
        // getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(preview, "drawable", context.getPackageName());
    }

    public static Long getVideoDuration(File file) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(file.getAbsolutePath());
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // For a file without a duration entry, extractMetadata returns null and parseLong
            // throws, which sends the call to the MediaPlayer fallback.
            long timeInMillisec = Long.parseLong(time);
            retriever.release();
            return timeInMillisec;
        } catch (Exception e) {
            e.printStackTrace();

            long duration = 0;

            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(file.getPath());
                duration = player.getDuration();
                player.release();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // The result is zero when the fallback cannot open the file either.
            return duration;
        }
    }

    public static void openStoreListing(Context context, String packageName) {
        // The market: scheme opens the store app. When no app handles it, the web listing is
        // tried, and a failure there is only printed.
        Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intentMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(intentMarket);
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static String readJsonCache(Context context, String filePath) {
        return readTextFile(new File(getFilesDirPath(context)
                + "/JsonCache/", filePath).getPath());
    }

    public static String readTextFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        try {
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            StringBuilder stringBuilder = new StringBuilder();
            // Each line gets a trailing newline, so line endings are normalised: a file holding a,
            // CRLF, b reads back as a, newline, b, newline, and an empty file reads back as an
            // empty string.
            String line = bufferedReader.readLine();
            while (line != null) {
                stringBuilder.append(line).append("\n");
                line = bufferedReader.readLine();
            }
            bufferedReader.close();
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null covers both a missing file and a read error.
        return null;
    }

    public static boolean deleteRecursively(File dir) {
        if (!dir.exists()) {
            return true;
        }

        // Children are deleted first because a folder can only be removed when empty. Their
        // results are ignored, and only the folder's own outcome is returned. For a plain file,
        // listFiles gives null and the file is simply deleted.
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File child : files) {
                deleteRecursively(child);
            }
        }
        boolean deleted = dir.delete();
        // A failed delete still counts as success when the file no longer exists.
        if (!deleted) {
            return !dir.exists();
        }
        return true;
    }

    /** The address another app reads the app's file through, with the read grant. */
    public static Uri getProviderUri(Context context, String path) {
        // The authority must match a FileProvider declared in the manifest, and the path must lie
        // in one of its configured folders, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context,
                "com.melbeto.music.visualizer.maker.fileprovider", new File(path));
    }

    public static void shareVideo(Context context, String path, boolean chooser) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        Uri uri = getProviderUri(context, path);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI without storage permission.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent intent;
        if (chooser) {
            intent = Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_via));
        }else {
            intent = shareIntent;
        }
        context.startActivity(intent);
    }

    public static void shareVideoToPackage(Context context, String path, String packageName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        Uri uri = getProviderUri(context, path);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // setPackage limits delivery to that app. If it cannot start, a warning toast is shown and
        // the app's store listing is opened.
        shareIntent.setPackage(packageName);
        try {
            context.startActivity(shareIntent);
        } catch (Exception e) {
            Toasty.warning(context,
                    context.getString(R.string.please_install_this_app_before_share_your_video))
                    .show();
            openStoreListing(context, packageName);
        }
    }
}
