/*
 * Shows the templates of one style as a vertical, page-by-page list, marks which of them already
 * exist on disk, and leads a chosen template through access checks, download and photo picking
 * into the template editor. initViews reads the style from the fragment arguments on a background
 * task and hands the list to the adapter. The adapter reports the visible page and "use" taps
 * back, which set selectedPosition and call selectTemplate. Premium templates not yet on disk pass
 * through a rewarded-ad or premium dialog before prepareTemplate downloads them and opens the
 * photo picker. The editor itself is opened later from EventBus events, so the fragment registers
 * in onAttach and unregisters in onDetach.
 */
package com.melbeto.music.visualizer.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.OrientationHelper;

import com.melbeto.music.visualizer.activity.EditorTemplateActivity;
import com.melbeto.music.visualizer.activity.MainActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.EventBusModel;
import com.melbeto.music.visualizer.model.TemplateSourceModel;
import com.melbeto.music.visualizer.model.json.TemplateListModel;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;

import app.ui.dialog.DownloadTemplateDialog;
import app.ui.dialog.ErrorDialog;
import app.ui.dialog.LoadingDialog;
import app.popup.RewardedAdDialog;
import app.adapter.TemplateDetailAdapter;
import app.databinding.TemplateBaseBinding;
import app.util.IntentUtils;
import ads.RewardedAdListener;
import ratio.AspectRatios;
import banner.BottomSheetState;
import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TemplateFragment extends BaseFragment<TemplateBaseBinding> implements TemplateDetailAdapter.DetailListener {

    public static final String TAG = "TemplateFragment";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_template;
    }

    /**
     * Created in onPostExecute only when the loaded list is non-empty and stays null until then,
     * which is why onPause checks it.
     */
    public TemplateDetailAdapter adapter;

    /**
     * Replaced by a fresh copy once loading finishes; adapter positions index into it, and so does
     * selectedPosition.
     */
    public List<TemplateListModel.Template> templates = new ArrayList<>();

    /**
     * Written by onVideoAttached and onUseClick, read by prepareTemplate's onReady, openEditor and
     * onPause, so those act on the page last attached or tapped.
     */
    public int selectedPosition = 0;
    /**
     * Nothing in this class adds to it; the audio-permission event opens the editor only once it
     * holds items.
     */
    public ArrayList selectedImages = new ArrayList<>();

    public int lastPosition = 0;

    /**
     * Picks the path for a template. One already on disk goes straight to prepareTemplate, even
     * offline. Without a connection an error dialog is shown. Online, free templates are prepared
     * directly, and premium ones only when isAdFree() and the unlock flag are both true. Otherwise
     * the rewarded-ad dialog is shown. Example: premium, not downloaded, online, isAdFree() false
     * leads to the dialog.
     */
    public final void selectTemplate(int adapterPosition) {
        TemplateListModel.Template template = templates.get(adapterPosition);
        // Checked before connectivity so that downloaded templates work without a network.
        if (template.isDownloaded()) {
            prepareTemplate(template);
        } else if (IntentUtils.isWifiOrMobileConnected(context)) {
            if (template.isPremium()) {
                if (isAdFree()) {
                    if (SharedPreferencesUtils.isUnlockContent(context)) {
                        prepareTemplate(template);
                    } else {
                        // Same choice as the non-ad-free branch below: watching an ad leads to
                        // showAdBeforeTemplate, the other option swaps in PremiumFragment.
                        new RewardedAdDialog(context, new RewardedAdDialog.OnChoiceListener() {
                            @Override
                            public void onWatchAd() {
                                showAdBeforeTemplate(template);
                                logEvent("template_fragment_watch_rewarded_ad", null);
                            }

                            @Override
                            public void onGoPremium() {
                                ((MainActivity) context).replaceFragment(new PremiumFragment());
                                logEvent("template_fragment_click_premium", null);
                            }
                        }).show();
                    }
                } else {
                    new RewardedAdDialog(context, new RewardedAdDialog.OnChoiceListener() {
                        @Override
                        public void onWatchAd() {
                            showAdBeforeTemplate(template);
                            logEvent("template_fragment_watch_rewarded_ad", null);
                        }

                        @Override
                        public void onGoPremium() {
                            ((MainActivity) context).replaceFragment(new PremiumFragment());
                            logEvent("template_fragment_click_premium", null);
                        }
                    }).show();
                }
            } else {
                prepareTemplate(template);
            }
        } else {
            ErrorDialog dialog = new ErrorDialog(context, null);
            dialog.setMessage(context.getResources().getString(R.string.error_please_check_your_network_connection_and_try_again_later));
            // The dialog is not shown at all when the activity is finishing or destroyed, so no
            // window is attached to a dying activity.
            if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing())
                dialog.show();
        }
    }

    public final void selectTemplateAt(int selectedPosition) {
        selectTemplate(selectedPosition);
    }

    /**
     * A null template shows the download error. Otherwise a DownloadTemplateDialog is shown and
     * told to fetch the template's URL into the files directory's Template folder under its file
     * name. Cancel shows a toast, failure shows the error dialog, and onReady swaps in the image
     * picker.
     */
    public final void prepareTemplate(TemplateListModel.Template template) {

        if (template == null) {
            showDownloadError();
        } else {
            // Must match the path built in initViews and openEditor; if they differ, templates
            // read as not downloaded and the editor gets a missing file.
            String localPath = StorageUtils.getFilesDirPath(context) + "/Template/";
            DownloadTemplateDialog dialog = new DownloadTemplateDialog(context, template.isDownloaded(), new DownloadTemplateDialog.DownloadTemplateListener() {
                @Override
                public void onCancel() {
                    Toasty.error(context, context.getResources().getString(R.string.download_failed)).show();
                }

                @Override
                public void onDownloadFailed() {
                    showDownloadError();
                }

                @Override
                public void onReady() {
                    // Marks the entry at selectedPosition, not the parameter; onUseClick sets
                    // selectedPosition before selecting, so the two normally match.
                    templates.get(selectedPosition).setDownloaded(true);
                    Fragment chooseImageLocationFragment = new ChooseImageLocalFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_image_action", "image_action_pick_for_template");
                    bundle.putInt("extra_max_image_import", template.getNumPhotos());
                    // The picker gets the editor's size name, e.g. "9:16" becomes SIZE_9_16's
                    // string.
                    bundle.putString("extra_ratio", getSizeForRatio(template.getRatio()));
                    chooseImageLocationFragment.setArguments(bundle);
                    ((MainActivity) context).replaceFragment(chooseImageLocationFragment);
                }
            });
            // startDownload is called for downloaded templates too, so any skip for them must come
            // from the dialog, which receives template.isDownloaded() when it is built.
            dialog.show();
            dialog.startDownload(template.getDownloadUrl(), localPath, template.getFileName());
        }
    }

    // Maps a template ratio such as "16:9" to the editor's size name; unknown ratios fall back to 1:1.
    public final String getSizeForRatio(String ratio) {
        switch (ratio) {
            case "4:3":
                return AspectRatios.AspectRatio.SIZE_4_3.toString();
            case "3:4":
                return AspectRatios.AspectRatio.SIZE_3_4.toString();
            case "9:16":
                return AspectRatios.AspectRatio.SIZE_9_16.toString();
            case "16:9":
                return AspectRatios.AspectRatio.SIZE_16_9.toString();
            // Any other ratio string, e.g. "2:1", ends up here.
            default:
                return AspectRatios.AspectRatio.SIZE_1_1.toString();
        }
    }

    /**
     * Shared by the null-template case and a failed download.
     */
    public final void showDownloadError() {
        ErrorDialog dialog = new ErrorDialog(context, null);
        dialog.setMessage(context.getResources().getString(R.string.error_when_downloading_please_try_again));
        if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing())
            dialog.show();
    }

    /**
     * Shows a loading dialog until the ad is shown or fails to load. The template is prepared only
     * from onRewarded, so an ad shown without a reward leaves it locked.
     */
    public final void showAdBeforeTemplate(final TemplateListModel.Template template) {
        final LoadingDialog dialog = new LoadingDialog(context, context.getResources().getString(R.string.loading_ad));
        dialog.show();
        showRewardedAd((Activity) context, new RewardedAdListener() {
            @Override
            public void onRewarded() {
                prepareTemplate(template);
            }

            @Override
            public void onAdShown() {
                dialog.dismiss();
            }

            @Override
            public void onAdLoadFailed() {
                dialog.dismiss();
                Toasty.warning(context, context.getResources().getString(R.string.failed_to_load_ad_please_try_again_later)).show();
            }

            @Override
            public void onAdNotShown() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }

    /**
     * Builds the editor intent from the chosen photos and the template file at selectedPosition,
     * not from a parameter. The thumbnail extras are added only when TemplateSourceModel reports a
     * non-empty thumb file name, taken from the ThumbImage folder. Otherwise extra_has_thumb is
     * false.
     */
    public final void openEditor(ArrayList photoList) {
        Intent intent = new Intent(context, EditorTemplateActivity.class);
        intent.putParcelableArrayListExtra("extra_selected_image", photoList);
        String templatePath = StorageUtils.getFilesDirPath(context) + "/Template/" + templates.get(selectedPosition).getFileName();
        TemplateSourceModel templateSourceModel = new TemplateSourceModel(templatePath);
        intent.putExtra("extra_template_source", templateSourceModel);
        intent.putExtra("extra_ratio", getSizeForRatio(templates.get(selectedPosition).getRatio()));
        if (templateSourceModel.getThumbFileName() != null && !templateSourceModel.getThumbFileName().isEmpty()) {
            intent.putExtra("extra_thumb_image_path", StorageUtils.getFilesDirPath(context) + "/ThumbImage/" + templateSourceModel.getThumbFileName());
            intent.putExtra("extra_has_thumb", true);
        } else {
            intent.putExtra("extra_has_thumb", false);
        }
        context.startActivity(intent);
    }

    /**
     * Keeps selectedPosition on the page in view, so onPause pauses the right holder.
     */
    @Override
    public void onVideoAttached(int position) {
        selectedPosition = position;
    }

    @Override
    public void onUseClick(int position) {
        // Set before selecting so that onReady and the later openEditor read the same template.
        selectedPosition = position;
        selectTemplateAt(position);
        // Logging sits in its own try block, so an analytics failure cannot undo a selection that
        // has already happened.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("template_name", templates.get(position).getTitle());
            logEvent("template_fragment_click_use", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The background step reads the arguments and checks files on disk. onProgressUpdate sets
        // the style name on the UI thread. onPostExecute then installs the adapter. No arguments,
        // or a style without templates, gives an empty list and an error dialog whose dismissal
        // pops back to TAG.
        AsyncTask<Void, String, List<TemplateListModel.Template>> asyncTask = new AsyncTask<Void, String, List<TemplateListModel.Template>>() {
            // Scroll target from the arguments; it is written in doInBackground and read in
            // onPostExecute.
            public int position = 0;
            @Override
            protected List<TemplateListModel.Template> doInBackground(Void... voids) {
                File file = new File(StorageUtils.getFilesDirPath(context) + "/TemplateVideo/");
                if (!file.exists()) {
                    file.mkdirs();
                }
                List<TemplateListModel.Template> templates = new ArrayList<>();
                Bundle arguments = getArguments();
                if (arguments != null) {
                    TemplateListModel.Style style = (TemplateListModel.Style) arguments.getSerializable("extra_template_style");
                    position = arguments.getInt("extra_template_position");
                    publishProgress(style.getName());
                    templates.addAll(style.getTemplate());
                    // The downloaded flag reflects whether the file exists right now, so a deleted
                    // file is downloaded again on selection.
                    for (TemplateListModel.Template t : templates) {
                        String localPath = StorageUtils.getFilesDirPath(context) + "/Template/" + t.getFileName();
                        File f = new File(localPath);
                        if (f.exists()) {
                            t.setDownloaded(true);
                        } else {
                            t.setDownloaded(false);
                        }
                    }
                }
                return templates;
            }

            @Override
            protected void onPostExecute(List<TemplateListModel.Template> templates) {
                if (templates == null || templates.size() <= 0) {
                    ErrorDialog errorDialog = new ErrorDialog(context, new ErrorDialog.OnErrorDismissListener() {
                        @Override
                        public void onDismiss() {
                            ((MainActivity) context).popBackStackTo(TAG);
                        }
                    });
                    errorDialog.setMessage(context.getResources().getString(R.string.an_error_occured_please_try_again_later));
                    errorDialog.show();
                } else {
                    // Copied into a new list so the adapter shares the fragment's own list, which
                    // onReady later updates.
                    TemplateFragment.this.templates = new ArrayList<>();
                    TemplateFragment.this.templates.addAll(templates);
                    adapter = new TemplateDetailAdapter(context, TemplateFragment.this.templates, TemplateFragment.this);
                    binding.templateList.setAdapter(adapter);
                    // Opens on the tapped template, e.g. extra_template_position 3 shows the
                    // fourth page.
                    binding.templateList.scrollToPosition(position);
                    showBannerAd((Activity) context, binding.bannerAdLayout, BottomSheetState.HEIGHT_COLLAPSIBLE_BOTTOM);
                }
            }

            @Override
            protected void onProgressUpdate(String... values) {
                binding.styleNameText.setText(values[0]);
            }
        };
        asyncTask.execute();
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View view) {
        // A vertical pager layout shows one template per page; the adapter is attached later, in
        // onPostExecute.
        ViewPagerLayoutManager pagerLayoutManager = new ViewPagerLayoutManager(
                context, OrientationHelper.VERTICAL);
        binding.templateList.setLayoutManager(pagerLayoutManager);
        binding.templateList.setHasFixedSize(true);
        binding.backButton.setOnClickListener(this);
    }

    @Override
    public String[] getRewardedAdUnits() {
        return new String[]{"YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2"};
    }

    @Subscribe
    public void getEventBus(EventBusModel model) {
        // Unknown commands are ignored. The audio-permission event reuses selectedImages, while an
        // imported background brings its own photo list. The permission also comes while the
        // photo picker is still asking for it, before any photo is chosen; the editor then waits
        // for the import.
        switch (model.getCommand()) {
            case "on_record_audio_permission_granted":
                if (!selectedImages.isEmpty()) {
                    openEditor(selectedImages);
                }
                break;
            case "on_import_background":
                openEditor(model.getPhotoList());
                break;
            // Hides the banner once the remove-ad purchase event arrives.
            case "on_remove_ad_purchased":
                binding.bannerAdLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The isRegistered check is needed because EventBus throws when an object registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Pops to the class's simple name, which equals TAG.
        if (v == binding.backButton) {
            logEvent("template_fragment_click_back", null);
            ((MainActivity) context).popBackStackTo(TemplateFragment.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        // Pairs with the registration in onAttach; no events reach the fragment after this.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Pauses the video at selectedPosition. The holder is null when that position is not laid
        // out, and the resulting NullPointerException is caught and logged.
        if (adapter != null) {
            try {
                TemplateDetailAdapter.DetailViewHolder holder = (TemplateDetailAdapter.DetailViewHolder) binding.templateList.findViewHolderForAdapterPosition(selectedPosition);
                holder.pauseVideo();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }
}
