package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for PRDownloader: one download. It writes to "<file>.temp" and renames it when done; a
 * pause keeps the partial file, and resume continues it with an HTTP range request.
 */
public class DownloadRequest {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final String url;
    private final File file;
    private final File tempFile;
    private final int downloadId = nextId.getAndIncrement();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Status status = Status.QUEUED;
    private OnProgressListener progressListener;
    private OnDownloadListener downloadListener;

    public DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
        this.tempFile = new File(dirPath, fileName + ".temp");
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        this.downloadListener = listener;
        PRDownloader.register(this);
        run();
        return downloadId;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public Status getStatus() {
        return status;
    }

    public void pause() {
        if (status == Status.RUNNING || status == Status.QUEUED) {
            status = Status.PAUSED;
        }
    }

    public void resume() {
        if (status == Status.PAUSED) {
            run();
        }
    }

    /**
     * Only sets the flag; the download thread deletes the temp file once it reads the next chunk,
     * so a paused download, which has no running thread, keeps its partial file, whereas
     * PRDownloader's cancel deletes it.
     */
    public void cancel() {
        status = Status.CANCELLED;
    }

    private void run() {
        status = Status.RUNNING;
        new Thread(this::download, "download-" + downloadId).start();
    }

    private void download() {
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            long done = tempFile.exists() ? tempFile.length() : 0;
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                fail(true, "HTTP " + code);
                return;
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                done = 0;
            }
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : done + length;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(tempFile, done > 0)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (status != Status.RUNNING) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    final Progress progress = new Progress(done, total);
                    mainHandler.post(() -> {
                        if (progressListener != null) {
                            progressListener.onProgress(progress);
                        }
                    });
                }
            }
            if (status == Status.CANCELLED) {
                tempFile.delete();
                return;
            }
            if (status == Status.PAUSED) {
                return;
            }
            if (!tempFile.renameTo(file)) {
                fail(false, "cannot write " + file);
                return;
            }
            status = Status.COMPLETED;
            PRDownloader.unregister(this);
            mainHandler.post(() -> {
                if (downloadListener != null) {
                    downloadListener.onDownloadComplete();
                }
            });
        } catch (IOException e) {
            fail(false, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(boolean serverError, String message) {
        status = Status.FAILED;
        PRDownloader.unregister(this);
        final Error error = new Error(serverError, message);
        mainHandler.post(() -> {
            if (downloadListener != null) {
                downloadListener.onError(error);
            }
        });
    }
}
