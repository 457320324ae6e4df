/*
 * Makes a template ready to use by gathering up to three files: the template file itself
 * (downloaded unless isLocal), the audio file it names and, if it names one, a thumbnail.
 * startDownload chooses between downloading and loading directly. loadTemplate reads the template
 * through TemplateSourceModel and fetches only the files missing from the Audio and ThumbImage
 * folders of the app files directory. isLocal, audioReady and thumbReady are shared across the
 * PRDownloader callbacks, and checkComplete reports onReady and closes once all three are true. A
 * failed download reports onDownloadFailed and closes the dialog.
 */
package app.ui.dialog;

import com.melbeto.music.visualizer.utils.ServerUrls;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.TemplateSourceModel;
import com.melbeto.music.visualizer.utils.StorageUtils;

import java.io.File;

import app.databinding.TemplateDownloadDialogBaseBinding;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

public class DownloadTemplateDialog extends base.BaseBindingDialog<TemplateDownloadDialogBaseBinding> {

    public static final int NO_ERROR = 0;

    public interface DownloadTemplateListener {
        void onCancel();

        void onDownloadFailed();

        void onReady();
    }

    public final DownloadTemplateListener listener;
    /**
     * True when the template file is already on disk; it is also set after the template download
     * completes, so that checkComplete can pass.
     */
    public boolean isLocal;
    public boolean audioReady;
    public boolean thumbReady;
    /**
     * Holds the id of the running template or audio download, or -1 when there is none. The audio
     * download starts only after the template download finishes, so one field serves both.
     */
    public int downloadId = -1;
    /**
     * Kept separate from downloadId because loadTemplate can start the thumbnail download while
     * the audio download is also running.
     */
    private int thumbDownloadId = -1;

    public DownloadTemplateDialog(Context context, boolean isLocal,
                                  DownloadTemplateListener listener) {
        super(context);
        this.isLocal = isLocal;
        this.listener = listener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Runs through runOnUiThread. The template and audio downloads share this bar, so
     * downloadAudio resets it to 0 first.
     */
    private void updateProgress(int progress) {
        binding.downloadProgress.setProgress(progress);
    }

    /**
     * Paths are joined by plain concatenation, so templateFolder needs a trailing separator: a
     * folder of "/x/t/" and a file of "t1" give "/x/t/t1".
     */
    public void startDownload(String templateUrl, String templateFolder, String templateFile) {
        if (!isLocal) {
            downloadTemplate(templateUrl, templateFolder, templateFile);
        } else {
            loadTemplate(templateFolder + templateFile);
        }
    }

    public final void downloadTemplate(String url, String destFolder, String destFileName) {
        binding.statusText.setText(context.getResources().getString(R.string.template_file_downloading));
        binding.checkingProgress.setVisibility(View.GONE);
        binding.downloadProgress.setVisibility(View.VISIBLE);
        binding.cancelButton.setVisibility(View.VISIBLE);

        downloadId = PRDownloader.download(ServerUrls.of("https://cdn.example/assets/") + url, destFolder, destFileName).build()
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // The percent is computed with integer division, which truncates: 2047999
                        // of 2048000 bytes gives 99, so the bar shows 100 only once every byte has
                        // arrived. The cast requires an Activity context.
                        long percent = (progress.currentBytes * 100L
                                / progress.totalBytes);
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateProgress((int) percent);
                            }
                        });
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onError(Error error) {
                        downloadId = -1;
                        if (listener != null) {
                            listener.onDownloadFailed();
                        }
                        dismiss();
                    }

                    @Override
                    public void onDownloadComplete() {
                        downloadId = -1;
                        // Marking the template as local before loadTemplate lets checkComplete
                        // succeed once the audio and thumbnail are ready.
                        isLocal = true;
                        binding.statusText.setText(context.getResources().getString(R.string.template_file_downloaded));
                        String fullPath = destFolder + destFileName;
                        loadTemplate(fullPath);
                    }
                });
    }

    public final void loadTemplate(String fullPath) {
        TemplateSourceModel model = new TemplateSourceModel(fullPath);

        // An audio file with the same name already in the Audio folder is reused without
        // downloading it again.
        File audioFile = new File(StorageUtils.getFilesDirPath(context) + "/Audio/"
                + model.getAudioFileName());
        if (!audioFile.exists()) {
            // The audio and thumbnail downloads can run at the same time, and whichever finishes
            // last triggers onReady through checkComplete.
            downloadAudio(model.getAudioUrl(), model.getAudioFileName());
        } else {
            audioReady = true;
            checkComplete();
        }

        // A template with a null or empty thumbnail name counts as having its thumbnail, so only
        // the audio is awaited.
        if (model.getThumbFileName() == null || model.getThumbFileName().isEmpty()) {
            thumbReady = true;
            checkComplete();
        } else {
            File thumbFile = new File(StorageUtils.getFilesDirPath(context) + "/ThumbImage/"
                    + model.getThumbFileName());
            if (!thumbFile.exists()) {
                downloadThumbnail(model.getThumbUrl(), model.getThumbFileName());
            } else {
                thumbReady = true;
                checkComplete();
            }
        }
    }

    public final void downloadAudio(String url, String destFileName) {
        binding.statusText.setText(context.getResources().getString(R.string.audio_file_downloading));
        binding.checkingProgress.setVisibility(View.GONE);
        binding.downloadProgress.setVisibility(View.VISIBLE);
        // Resets the shared bar, which may still show 100 from the template download.
        binding.downloadProgress.setProgress(0);
        binding.cancelButton.setVisibility(View.VISIBLE);

        String dir = StorageUtils.getFilesDirPath(context) + "/Audio/";
        downloadId = PRDownloader.download(ServerUrls.of("https://cdn.example/assets/") + url, dir, destFileName).build()
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        long percent = (progress.currentBytes * 100L
                                / progress.totalBytes);
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateProgress((int) percent);
                            }
                        });
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onError(Error error) {
                        downloadId = -1;
                        audioReady = false;
                        if (listener != null) {
                            listener.onDownloadFailed();
                        }
                        dismiss();
                    }

                    @Override
                    public void onDownloadComplete() {
                        audioReady = true;
                        downloadId = -1;
                        binding.statusText.setText(context.getResources().getString(R.string.audio_file_download_completed));
                        checkComplete();
                    }
                });
    }

    public final void downloadThumbnail(String url, String destFileName) {
        String dir = StorageUtils.getFilesDirPath(context) + "/ThumbImage/";
        // The thumbnail download reports no progress; its id is kept so cancel can stop it, and a
        // failure reports onDownloadFailed.
        thumbDownloadId = PRDownloader.download(ServerUrls.of("https://cdn.example/assets/") + url, dir, destFileName).build()
                .start(new OnDownloadListener() {
                    @Override
                    public void onError(Error error) {
                        thumbDownloadId = -1;
                        thumbReady = false;
                        if (listener != null) {
                            listener.onDownloadFailed();
                        }
                        dismiss();
                    }

                    @Override
                    public void onDownloadComplete() {
                        thumbDownloadId = -1;
                        thumbReady = true;
                        checkComplete();
                    }
                });
    }

    // Finishes only once the template, its audio and its thumbnail are all available
    public final void checkComplete() {
        if (isLocal && audioReady && thumbReady) {
            if (listener != null) {
                listener.onReady();
            }
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_download_template;
    }

    @Override
    public void initView() {
        binding.cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.cancelButton) {
            // Any tracked download is cancelled, and onCancel and dismiss happen in every case.
            if (downloadId != -1) {
                PRDownloader.cancel(downloadId);
                downloadId = -1;
            }
            if (thumbDownloadId != -1) {
                PRDownloader.cancel(thumbDownloadId);
                thumbDownloadId = -1;
            }
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        }
    }
}
