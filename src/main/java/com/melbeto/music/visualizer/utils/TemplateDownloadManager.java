/*
 * Starts template downloads through PRDownloader and records each started one by its URL key in a
 * shared map, so callers can ask whether a key is still running. Finished or failed downloads drop
 * their key. A separate check looks on disk for the file named by the key's last path segment.
 */
package com.melbeto.music.visualizer.utils;

import android.content.Context;
import android.text.TextUtils;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Status;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TemplateDownloadManager {
    public static TemplateDownloadManager instance;
    public Map<String, Integer> downloads = new HashMap<>(); // Lưu keyTemplateDownload và downloadId

    /**
     * Creates the shared instance lazily on the first call and returns that same one afterwards.
     */
    public static TemplateDownloadManager getInstance() {
        if (instance == null) {
            instance = new TemplateDownloadManager();
        }
        return instance;
    }

    public boolean isDownloading(String keyTemplateDownload) {
        if (!downloads.containsKey(keyTemplateDownload)) {
            return false;
        }
        int downloadId = downloads.get(keyTemplateDownload); // Lấy id download
        Status status = PRDownloader.getStatus(downloadId); // Kiểm tra trạng thái
        return status == Status.RUNNING; // Kiểm tra đang tải
    }

    public static boolean isTemplateDownloaded(Context context, String keyTemplateDownload) {
        // The file name is the text after the last "/" of the key, so "a/b/clip.mp4" gives
        // "clip.mp4", placed under TemplateVideo in the files directory.
        String destinationPath = StorageUtils.getFilesDirPath(context) + "/TemplateVideo/" + keyTemplateDownload.split("/")[keyTemplateDownload.split("/").length - 1];
        if (TextUtils.isEmpty(destinationPath)) return false;
        File file = new File(destinationPath);
        return file.exists();
    }

    public interface DownloadCallback {
        void onStarted();

        void onSuccess();

        void onProgress(long progress);

        void onFailure();
    }

    public void startDownload(String keyTemplateDownload, String dirPath, String fileName, DownloadCallback callback) {
        int downloadId = PRDownloader.download(keyTemplateDownload, dirPath, fileName)
                .build()
                .setOnProgressListener(progress -> {
                    // Whole percent by integer division: 512 of 2,048 bytes gives 25.
                    long percent = progress.currentBytes * 100 / progress.totalBytes;
                    if (callback != null) callback.onProgress(percent);
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onError(Error error) {
                        // Removing the key on error as well as on completion makes isDownloading
                        // false for it from then on.
                        downloads.remove(keyTemplateDownload);
                        if (callback != null) callback.onFailure();
                    }

                    @Override
                    public void onDownloadComplete() {
                        downloads.remove(keyTemplateDownload);
                        if (callback != null) callback.onSuccess();
                    }
                });

        // The id is stored only after start returns, so isDownloading sees the key from this point
        // on.
        downloads.put(keyTemplateDownload, downloadId);
        if (callback != null) callback.onStarted();
    }
}
