/*
 * Shows one full-size page per template: a blurred thumbnail behind a looping preview video, with
 * title, duration, like and usage counts and a use or unlock button. Binding fills in the static
 * text. Attaching a view to the window loads its video through prepareVideo, which plays a cached
 * file, streams the remote file while it downloads, or shows an offline error. Detaching clears
 * the holder's attached flag, so late download and player callbacks stop changing that holder's
 * views. Once playback is prepared, the holder keeps the MediaPlayer, and its play area and
 * pauseVideo toggle it.
 */
package app.adapter;

import com.melbeto.music.visualizer.utils.ServerUrls;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.json.TemplateListModel;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.melbeto.music.visualizer.utils.FormatUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;
import com.melbeto.music.visualizer.utils.TemplateDownloadManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.sprylab.android.widget.TextureVideoView;

import java.util.List;

import app.util.IntentUtils;

/**
 * Positions map directly onto the templates list because this adapter adds no extra cells. The
 * context is cast to Activity inside the download callbacks, so any context that reaches them has
 * to be an Activity.
 */
public class TemplateDetailAdapter extends RecyclerView.Adapter<TemplateDetailAdapter.DetailViewHolder> {

    public final Context context;
    public final List<TemplateListModel.Template> templates;
    public final DetailListener listener;

    /**
     * Both callbacks receive an adapter position, which can be used directly as an index into the
     * templates list.
     */
    public interface DetailListener {
        void onVideoAttached(int position);

        void onUseClick(int position);
    }

    public TemplateDetailAdapter(Context context, List<TemplateListModel.Template> templates, DetailListener listener) {
        this.context = context;
        this.templates = templates;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.templates.size();
    }

    /**
     * The thumbnail goes through BlurTransformation with radius 30 and sampling 5, so the page
     * background is a blurred copy of the template image. The button label depends on two flags. A
     * free template always gets "use". A premium template shows the VIP label and gets "use" only
     * once isDownloaded is true; otherwise it gets "unlock".
     */
    public void bindItem(@NonNull DetailViewHolder holder, int position) {
        TemplateListModel.Template template = this.templates.get(position);
        Glide.with(this.context)
                .load(ServerUrls.of("https://cdn.example/templates/") + template.getThumbUrl())
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(30, 5)))
                .into(holder.background);
        // The format resource receives two arguments: the template duration first, then its photo
        // count.
        holder.duration.setText(this.context.getResources().getString(R.string.over_number_second_number_photo, template.getDuration(), template.getNumPhotos()));
        holder.title.setText(template.getTitle());
        holder.favoriteCount.setText(FormatUtils.formatCount(template.getNumLike()));
        holder.usingCount.setText(FormatUtils.formatCount(template.getNumUsing()));
        // Free templates return early, so the VIP and downloaded checks below apply only to
        // premium templates.
        if (!template.isPremium()) {
            holder.vipLabel.setVisibility(View.INVISIBLE);
            holder.useButton.setText(this.context.getResources().getString(R.string.use_template));
            return;
        }
        holder.vipLabel.setVisibility(View.VISIBLE);
        if (template.isDownloaded()) {
            holder.useButton.setText(this.context.getResources().getString(R.string.use_template));
        } else {
            holder.useButton.setText(this.context.getResources().getString(R.string.unlock_template));
        }
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DetailViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_template_detail, viewGroup, false));
    }

    /**
     * prepareVideo runs before the holder is marked attached. The prepared, error and download
     * callbacks all check isAttached, so they act only after this method has set the flag. The
     * listener is told the layout position of the page whose video was just set up.
     */
    public void attachVideo(@NonNull DetailViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        TemplateListModel.Template template = this.templates.get(holder.getLayoutPosition());
        holder.prepareVideo(template.getVideoUrl(), template.getRatio());
        holder.setAttached(true);
        if (this.listener != null) {
            this.listener.onVideoAttached(holder.getLayoutPosition());
        }
    }

    /**
     * This clears the flag that the pending callbacks check. The MediaPlayer itself is neither
     * paused nor released here.
     */
    public void detachVideo(@NonNull DetailViewHolder holder) {
        holder.setAttached(false);
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull DetailViewHolder holder) {
        attachVideo(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull DetailViewHolder holder) {
        detachVideo(holder);
    }


    /**
     * Each holder owns one video view and the MediaPlayer it reports, along with the loading,
     * error and play-toggle views that the player and download callbacks switch between.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder {
        public final ImageView background;
        public final ConstraintLayout videoContainer;
        public final TextureVideoView videoView;
        public final TextView title;
        public final TextView duration;
        public final TextView favoriteCount;
        public final TextView usingCount;
        public final TextView vipLabel;
        public final RelativeLayout playContainer;
        public final ImageView playIcon;
        public final LinearLayout loadingLayout;
        public final TextView errorText;
        public final TextView loadingText;
        public final Button useButton;

        /**
         * player stays null, and isPrepared stays false, until onPrepared fires while the holder
         * is attached. The play toggle and pauseVideo do nothing before then.
         */
        public MediaPlayer player;
        public boolean isPrepared = false;
        public boolean isAttached = false;
        /**
         * This records the url from the latest prepareVideo call. A download started for an
         * earlier template compares its own url against it, so a recycled holder that now shows
         * another template ignores the old download's events.
         */
        private String boundUrl;


        public DetailViewHolder(View view) {
            super(view);
            this.background = view.findViewById(R.id.imv_item_template_detail__background);
            this.videoContainer = view.findViewById(R.id.ctl_item_template_detail__videoContainer);
            this.videoView = view.findViewById(R.id.vdv_item_template_detail__videoView);
            this.title = view.findViewById(R.id.txv_item_template_detail__title);
            this.duration = view.findViewById(R.id.txv_item_template_detail__duration);
            this.useButton = view.findViewById(R.id.btn_item_template_detail__use);
            this.vipLabel = view.findViewById(R.id.txv_item_template_detail__vip);
            this.favoriteCount = view.findViewById(R.id.txv_item_template_detail__favorite);
            this.usingCount = view.findViewById(R.id.txv_item_template_detail__using);
            this.playContainer = view.findViewById(R.id.rll_item_template_detail__playVideo);
            this.playIcon = view.findViewById(R.id.imv_item_template_detail__play);
            this.loadingLayout = view.findViewById(R.id.lnl_item_template_detail__loading);
            this.errorText = view.findViewById(R.id.txv_item_template_detail__error);
            this.loadingText = view.findViewById(R.id.txv_item_template_detail__loading);

            // The preview keeps the screen awake, shows no media controls, and does not request
            // audio focus.
            this.videoView.setKeepScreenOn(true);
            this.videoView.setMediaController(null);
            this.videoView.setShouldRequestAudioFocus(false);

            // The toggle works only once a prepared player exists. If the player is playing, it
            // pauses and shows the play icon; otherwise it starts and hides the icon. Any
            // exception the player throws from a bad state is printed rather than allowed to
            // propagate.
            this.playContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (DetailViewHolder.this.player != null && DetailViewHolder.this.isPrepared) {
                            if (DetailViewHolder.this.player.isPlaying()) {
                                DetailViewHolder.this.playIcon.setVisibility(View.VISIBLE);
                                DetailViewHolder.this.player.pause();
                                return;
                            }
                            DetailViewHolder.this.playIcon.setVisibility(View.INVISIBLE);
                            DetailViewHolder.this.player.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The preview is paused before the listener gets the position, and only when
            // AudioUtils.isClickAllowed returns true.
            this.useButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AudioUtils.isClickAllowed()) {
                        pauseVideo();
                        if (TemplateDetailAdapter.this.listener != null) {
                            TemplateDetailAdapter.this.listener.onUseClick(getLayoutPosition());
                        }
                    }
                }
            });
        }

        public void setAttached(boolean attached) {
            this.isAttached = attached;
        }

        /**
         * The video view's aspect ratio is set to "W," plus the template ratio, so
         * ConstraintLayout derives the width from the height. A ratio of "9:16" becomes "W,9:16".
         * The method then takes one of three paths: play the cached file, stream while
         * downloading, or show an offline error. It registers the player listeners last.
         */
        public final void prepareVideo(String url, String ratio) {
            this.boundUrl = url;
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this.videoContainer);
            constraintSet.setDimensionRatio(this.videoView.getId(), "W," + ratio);
            constraintSet.applyTo(this.videoContainer);

            this.loadingLayout.setVisibility(View.VISIBLE);
            this.loadingText.setText(TemplateDetailAdapter.this.context.getResources().getString(R.string.loading_please_wait));
            String videoDir = StorageUtils.getFilesDirPath(TemplateDetailAdapter.this.context) + "/TemplateVideo/";
            // The cache name is the last "/" segment of the url. For example, "a/b/clip.mp4"
            // becomes "clip.mp4". With no slash, the whole url is used.
            String filename = url.split("/")[url.split("/").length - 1];
            String filePath = videoDir + filename;

            // A template that is already cached plays from the local file, and no network is
            // needed.
            if (TemplateDownloadManager.isTemplateDownloaded(TemplateDetailAdapter.this.context, url)) {
                this.videoView.setVideoPath(filePath);
                this.errorText.setVisibility(View.INVISIBLE);
            } else if (IntentUtils.isWifiOrMobileConnected(TemplateDetailAdapter.this.context)) {
                this.errorText.setVisibility(View.INVISIBLE);
                // The remote address is the base returned by ServerUrls.of with the template's
                // relative url appended. The download manager uses this same string to match
                // downloads in progress.
                final String videoUrl = ServerUrls.of("https://cdn.example/templates/") + url;
                // If this URL is already downloading, the remote file is streamed and no second
                // download is started.
                if (TemplateDownloadManager.getInstance().isDownloading(videoUrl)) {
                    this.videoView.setVideoPath(videoUrl);
                } else {
                    // The download is saved as videoDir plus filename, the same path that the
                    // cached branch and onSuccess play from. Each callback changes views through
                    // runOnUiThread, so the views are touched on the main thread whichever thread
                    // calls back.
                    TemplateDownloadManager.getInstance().startDownload(videoUrl, videoDir, filename, new TemplateDownloadManager.DownloadCallback() {
                        @Override
                        public void onStarted() {
                            // Callbacks act only if the holder is still attached and still bound
                            // to the url that started this download.
                            if (isAttached && url.equals(boundUrl)) {
                                // stream the remote file while the download runs
                                ((Activity) TemplateDetailAdapter.this.context)
                                        .runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                videoView.setVideoPath(videoUrl);
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onProgress(final long progress) {
                            // The progress number is appended directly after the loading text. A
                            // progress of 42 shows the loading message followed by "42%".
                            if (isAttached && url.equals(boundUrl)) {
                                ((Activity) TemplateDetailAdapter.this.context)
                                        .runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadingText
                                                        .setText(TemplateDetailAdapter.this.context.getResources().getString(R.string.loading_please_wait)
                                                                + progress
                                                                + "%");
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onSuccess() {
                            // Once the file is complete, playback switches from the remote stream
                            // to the local copy.
                            if (isAttached && url.equals(boundUrl)) {
                                ((Activity) TemplateDetailAdapter.this.context)
                                        .runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                videoView.setVideoPath(filePath);
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onFailure() {
                            // The remote stream set in onStarted keeps playing; nothing is cached.
                        }
                    });
                }
            } else {
                // With no cache and no connection, the loading view and background are hidden, the
                // wifi-off error is shown, and the use button is disabled. A later successful
                // onPrepared turns the button back on.
                this.loadingLayout.setVisibility(View.INVISIBLE);
                this.background.setVisibility(View.INVISIBLE);
                this.errorText.setVisibility(View.VISIBLE);
                this.errorText.setText(TemplateDetailAdapter.this.context.getResources().getString(R.string.no_internet_connection_make_sure_that_wifi_or_mobile_data_is_turn_on_then_try_again));
                this.errorText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_wifi_off, 0, 0);
                this.useButton.setEnabled(false);
            }

            // Prepared playback loops and starts at once. It also restores the view state that the
            // offline branch or the error listener may have changed: background visible, errors
            // hidden, button enabled.
            this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    if (isAttached) {
                        isPrepared = true;
                        DetailViewHolder.this.player = player;
                        DetailViewHolder.this.player.setLooping(true);
                        DetailViewHolder.this.player.start();

                        DetailViewHolder.this.playIcon.setVisibility(View.INVISIBLE);
                        DetailViewHolder.this.loadingLayout.setVisibility(View.INVISIBLE);
                        DetailViewHolder.this.errorText.setVisibility(View.INVISIBLE);
                        DetailViewHolder.this.background.setVisibility(View.VISIBLE);
                        DetailViewHolder.this.useButton.setEnabled(true);
                    }
                }
            });

            // Returning true marks the error as handled, so MediaPlayer does not go on to call an
            // OnCompletionListener. The error text and sad-face icon replace the loading view, and
            // the use button is disabled.
            this.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    if (isAttached) {
                        DetailViewHolder.this.playIcon.setVisibility(View.INVISIBLE);
                        DetailViewHolder.this.loadingLayout.setVisibility(View.INVISIBLE);
                        DetailViewHolder.this.errorText.setVisibility(View.VISIBLE);
                        DetailViewHolder.this.background.setVisibility(View.INVISIBLE);
                        DetailViewHolder.this.errorText.setText(TemplateDetailAdapter.this.context.getResources().getString(R.string.error_when_play_video));
                        DetailViewHolder.this.errorText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_face_sad, 0, 0);
                        DetailViewHolder.this.useButton.setEnabled(false);
                    }
                    return true;
                }
            });
        }

        /**
         * Pausing happens only for a prepared player that is playing, and the play icon is shown
         * so the user can resume. Exceptions from the player's state are printed and swallowed.
         */
        public void pauseVideo() {
            try {
                if (this.player != null && this.player.isPlaying() && this.isPrepared) {
                    this.player.pause();
                    this.playIcon.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
