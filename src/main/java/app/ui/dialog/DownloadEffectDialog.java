/*
 * Drives the download of one effect file through three UI states: offer, in progress and ready to
 * use. bind() must run before any download, because it sets downloadUrl, saveDir and fileName and
 * chooses which buttons are visible. Free effects start downloading from firstButton. Premium
 * effects show thirdButton, which only reports onWatchAd, and secondButton, which reports
 * onGoPremium. requestRewardedAd is a separate public entry that shows an ad and then starts the
 * download. PRDownloader callbacks move the dialog to the ready state, after which firstButton
 * reports onUseEffect.
 */
package app.ui.dialog;

import com.melbeto.music.visualizer.utils.ServerUrls;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.melbeto.music.visualizer.maker.R;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import ads.RewardedAdListener;
import app.databinding.AbstractDialogDetailBinding;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import app.util.IntentUtils;
import es.dmoral.toasty.Toasty;

public class DownloadEffectDialog extends base.BaseBindingDialog<AbstractDialogDetailBinding> {

    public interface DownloadEffectListener {
        void onGoPremium();

        void onDownloadSuccess();

        void onWatchAd();

        void onDownloadFailed();

        void onUseEffect();
    }

    /**
     * The two flags together select the state: both false means the download is offered,
     * downloading alone means progress is shown, and downloaded alone means firstButton now uses
     * the effect.
     */
    public boolean downloading;
    public boolean downloaded;
    public String saveDir;
    public String title;
    public String downloadUrl;
    public String fileName;

    public DownloadEffectListener listener;
    /**
     * Holds the PRDownloader id of the running download, or -1 when there is none; the cancel
     * branch in onClick acts only when the id is not -1.
     */
    public int downloadId = -1;
    /**
     * Fixed at construction; bind() uses it to choose between the direct download button and the
     * ad and premium pair.
     */
    public final boolean premium;

    public DownloadEffectDialog(Context context, boolean premium) {
        super(context);
        this.premium = premium;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Takes whole percents on the UI thread. While downloading is false, for example after a
     * cancel or after completion, values are ignored, so a second report of 100 changes nothing.
     */
    private void updateProgress(int progress) {
        if (downloading) {
            binding.loadingBar.setProgress(progress);
            // The switch to done happens at 100 percent progress; onDownloadComplete also reports
            // 100, so the use-it-now button does not depend on a final progress event.
            if (progress == 100) {
                downloading = false;
                downloaded = true;
                binding.firstButton.setVisibility(View.VISIBLE);
                binding.loadingBar.setVisibility(View.GONE);
                // firstText is relabelled "later", and because downloading is now false, a click
                // on it closes the dialog instead of cancelling.
                binding.thirdText.setText(R.string.completed);
                binding.secondText.setText(R.string.ready_to_use_this_effect);
                binding.firstButton.setText(R.string.use_it_now);
                binding.firstText.setText(R.string.later);
            }
        }
    }

    public void bind(String saveDir, String title, String thumbUrl, String srcUrl,
                     String fileName, boolean showNewText) {
        this.saveDir = saveDir;
        this.title = title;
        // srcUrl is appended to the ServerUrls.of base, and thumbUrl is appended the same way
        // below.
        this.downloadUrl = ServerUrls.of("https://cdn.example/assets/") + srcUrl;
        this.fileName = fileName;
        // This listener only prints thumbnail load failures, so a missing thumbnail does not block
        // the download.
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String s, Throwable throwable) {
                super.onFailure(s, throwable);
                throwable.printStackTrace();
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
            }
        };

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ServerUrls.of("https://cdn.example/assets/") + thumbUrl)).build();
        // setAutoPlayAnimations lets an animated thumbnail start playing as soon as it loads.
        binding.photo.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request).setAutoPlayAnimations(true).setControllerListener(controllerListener).build());

        binding.thirdText.setText(this.title);

        // Premium effects hide the direct download button and show the watch-ad and go-premium
        // buttons; free effects do the reverse.
        if (premium) {
            binding.firstButton.setVisibility(View.GONE);
            binding.thirdButton.setVisibility(View.VISIBLE);
            binding.secondButton.setVisibility(View.VISIBLE);
        } else {
            binding.firstButton.setVisibility(View.VISIBLE);
            binding.thirdButton.setVisibility(View.GONE);
            binding.secondButton.setVisibility(View.GONE);
        }
        if (showNewText) {
            binding.fourthText.setVisibility(View.VISIBLE);
        } else {
            binding.fourthText.setVisibility(View.GONE);
        }
    }

    public void setListener(DownloadEffectListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the fields set by bind(). The returned id is stored so that a firstText click can
     * cancel this download.
     */
    public final void startDownload() {
        downloadId = PRDownloader.download(downloadUrl, saveDir, fileName).build()
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // The percent is computed with integer division, which truncates: 512000
                        // of 2048000 bytes gives 25, and 2047999 of 2048000 gives 99, so 100
                        // appears only once every byte has arrived. The cast means the dialog must
                        // be built with an Activity context.
                        long percent = (progress.currentBytes * 100L / progress.totalBytes);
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
                        // Once the id is cleared, a firstText click closes the dialog, because the
                        // cancel branch needs a valid id.
                        downloadId = -1;
                        if (listener != null) {
                            listener.onDownloadFailed();
                        }
                        binding.loadingBar.setVisibility(View.GONE);
                        binding.thirdText.setText(R.string.download_failed);

                        // Connectivity is checked at the moment of failure to choose between a
                        // retry hint and a no-connection message.
                        if (IntentUtils.isWifiOrMobileConnected(context)) {
                            binding.secondText.setText(R.string.error_when_downloading_please_try_again);
                        } else {
                            binding.secondText.setText(R.string.error_no_internet_connection);
                        }
                    }

                    @Override
                    public void onDownloadComplete() {
                        downloadId = -1;
                        // The state switch runs before onDownloadSuccess, so the listener already
                        // sees downloaded set to true.
                        updateProgress(100);
                        if (listener != null) {
                            listener.onDownloadSuccess();
                        }
                    }
                });
    }

    @Override
    public String[] getAdUnitIds() {
        return new String[]{"YOUR_AD_UNIT_ID_1",
                "YOUR_AD_UNIT_ID_2"};
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_download_effect;
    }

    @Override
    public void initView() {
        binding.thirdButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
        binding.firstText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // firstButton has two roles: it starts the download while nothing has been fetched, and it
        // uses the effect once the download is done. Taps during a download are ignored.
        if (view == binding.firstButton) {
            if (!downloading) {
                if (!downloaded) {
                    // The state flips before startDownload, so a second tap cannot start another
                    // download.
                    downloading = true;
                    binding.firstButton.setVisibility(View.GONE);
                    binding.loadingBar.setVisibility(View.VISIBLE);
                    binding.thirdText.setText(R.string.downloading);
                    binding.secondText.setText(R.string.not_cancel_to_completed_the_download);
                    startDownload();
                } else {
                    logEvent("download_effect_dialog_using_effect", null);
                    if (listener != null) {
                        listener.onUseEffect();
                    }
                    dismiss();
                }
            }
        } else if (view == binding.firstText) {
            // While a download runs, this button cancels it instead of closing the dialog
            if (downloading && downloadId != -1) {
                downloading = false;
                if (PRDownloader.getStatus(downloadId).equals(Status.RUNNING)) {
                    PRDownloader.cancel(downloadId);
                    downloadId = -1;
                    binding.firstButton.setVisibility(View.VISIBLE);
                    binding.loadingBar.setVisibility(View.GONE);
                    // Restores the bound title and the download prompt, which returns the dialog
                    // to its offer state.
                    binding.thirdText.setText(title);
                    binding.secondText.setText(R.string.download_effect_to_use_it);
                }
            } else {
                dismiss();
            }
        } else if (view == binding.thirdButton) {
            // The dialog stays open here; showing the ad is left to requestRewardedAd.
            logEvent("download_effect_dialog_watch_ad", null);
            if (listener != null) {
                listener.onWatchAd();
            }
        } else if (view == binding.secondButton) {
            logEvent("download_effect_dialog_go_premium", null);
            if (listener != null) {
                listener.onGoPremium();
            }
            // Going premium closes the dialog, whereas watching an ad does not.
            dismiss();
        }
    }

    public void requestRewardedAd() {
        // The button is disabled while the ad loads so that repeated taps cannot request more ads;
        // only a load failure enables it again.
        binding.thirdButton.setEnabled(false);
        binding.thirdButton.setText(R.string.loading_ad);
        // This cast also requires an Activity context.
        showRewardedAd((Activity) context, new RewardedAdListener() {
            @Override
            public void onAdLoaded() {
                // Do nothing
            }

            @Override
            public void onAdShown() {
                // Do nothing
            }

            @Override
            public void onAdLoadFailed() {
                binding.thirdButton.setEnabled(true);
                binding.thirdButton.setText(R.string.download_by_watching_ads);
                Toasty.normal(context, context.getResources().getString(
                        R.string.failed_to_load_ad_please_try_again_later)).show();
            }

            @Override
            public void onRewarded() {
                handleReward();
                startDownloadAfterAd();
            }

            @Override
            public void onAdNotShown() {
                // The download starts when the ad closes, whether or not it rewarded.
                startDownloadAfterAd();
            }
        });
    }
    /**
     * Unlike the firstButton path, this also hides the premium and ad buttons, because a premium
     * effect shows those instead of firstButton.
     */
    public void startDownloadAfterAd() {
        downloading = true;
        binding.secondButton.setVisibility(View.GONE);
        binding.thirdButton.setVisibility(View.GONE);
        binding.firstButton.setVisibility(View.GONE);
        binding.loadingBar.setVisibility(View.VISIBLE);
        binding.thirdText.setText(R.string.downloading);
        binding.secondText.setText(R.string.not_cancel_to_completed_the_download);
        startDownload();
    }

}
