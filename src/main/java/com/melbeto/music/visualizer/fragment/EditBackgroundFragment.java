/*
 * Runs the photo-edit screen for a set of background bitmaps. The bitmaps arrive through an
 * event-bus message, and the screen shows the selected one in a large preview above a horizontal
 * thumbnail strip. Each tool (crop, filter, sticker, photo order) opens as a child fragment in the
 * effect area and reports back through the listener interfaces this class implements. Each applied
 * result replaces the entry at selectedPosition in the shared bitmaps list, refreshes that
 * thumbnail and the preview, and sets hasChanges. Save passes the list to the host activity. The
 * bitmaps list and the adapter stay null until the event arrives, so the tools depend on that
 * message coming first.
 */
package com.melbeto.music.visualizer.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.EditPhotoAdapter;
import app.databinding.EditBackgroundBaseBinding;
import app.ui.dialog.WarningRemovePhotoDialog;
import app.util.IntentUtils;

import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;

import app.ui.dialog.LoadingDialog;

import com.melbeto.music.visualizer.base.BaseActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.EventBusModel;
import com.bumptech.glide.Glide;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import com.zomato.photofilters.imageprocessors.Filter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import banner.BottomSheetState;

import ratio.AspectRatios;

import ads.interstitial.InterstitialAdManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditBackgroundFragment extends BaseFragment<EditBackgroundBaseBinding>
        implements CropPhotoFragment.CropActionListener,
        FilterFragment.FilterChangeListener, StickerFragment.StickerCallback,
        PhotoOrderFragment.PhotoOrderListener, EditPhotoAdapter.EditPhotoListener {
    /**
     * Index into bitmaps of the photo in the preview. Every tool reads from and writes back to
     * this index. Adapter taps and removals change it, and onApply resets it to 0.
     */
    private int selectedPosition = 0;
    /**
     * Null until the event-bus message or onApply assigns a new list. Edits replace single
     * elements, and the whole list is handed to the listener on save.
     */
    private List<Bitmap> bitmaps;
    private EditPhotoAdapter adapter;
    /**
     * Decides whether Save hands the list over or acts like Back. Applied edits set it to true,
     * and nothing in this class resets it.
     */
    private boolean hasChanges = false;
    /**
     * Set only in onActivityCreated, and only if the host activity implements the interface. While
     * it is null, Back and Save do nothing.
     */
    private EditBackgroundListener listener;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_background;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The dialog stays up until getEventBus finishes loading the bitmaps and dismisses it.
        LoadingDialog.getInstance(context).show(context,
                context.getResources()
                        .getString(R.string.loading_photo_please_wait));
        // A plain Handler posts to the current thread's looper. The host hears onLoaded about 500
        // ms after the views are set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoaded();
                }
            }
        }, 500);


        showBannerAd((Activity) context, binding.bannerAdLayout, BottomSheetState.HEIGHT_COLLAPSIBLE_BOTTOM);
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View rootView) {


        // Removing the item animator stops the default change animation, so notifyItemChanged
        // swaps a thumbnail in place.
        binding.photoList.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.photoList.setHasFixedSize(false);
        binding.photoList.setItemAnimator(null);


        Drawable bmpRemove = ContextCompat.getDrawable(context, R.drawable.ic_sticker_remove);
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(bmpRemove, 1);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        Drawable bmpZoom = ContextCompat.getDrawable(context, R.drawable.ic_sticker_zoom);
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(bmpZoom, 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        Drawable bmpFlip = ContextCompat.getDrawable(context, R.drawable.ic_sticker_flip);
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(bmpFlip, 0);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        // The sticker view gets three handle icons: delete, zoom and horizontal flip.
        binding.stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        binding.stickerView.setBackgroundColor(Color.TRANSPARENT);
        binding.stickerView.setLocked(false);
        binding.stickerView.setConstrained(true);


        // All six controls share onClick, which tells them apart by comparing view identity.
        binding.backButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.cropText.setOnClickListener(this);
        binding.photoOrderText.setOnClickListener(this);
        binding.filterText.setOnClickListener(this);
        binding.stickerText.setOnClickListener(this);

    }


    @Override
    public void onImageSelected(Bitmap bitmap, int position) {
        // The tapped bitmap is shown directly. Later edits find the photo again through
        // selectedPosition.
        this.selectedPosition = position;
        displayBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.backButton) {
            logEvent("edit_background_fragment_back", null);
            if (listener != null) {
                listener.onBack();
            }
        } else if (view == binding.saveButton) {
            if (listener != null) {
                // When there are changes, the app tries an interstitial ad first. onSave runs in
                // the callback whether or not the ad showed, and isSuccess only records the
                // showing. Without changes, Save behaves like Back.
                if (hasChanges) {
                    setInterstitialInterval(5000L);
                    showInterstitialAd(new InterstitialAdManager.InterstitialAdCallback() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            if (isSuccess) {
                                InterstitialAdManager.markShown();
                            }
                            listener.onSave(bitmaps);
                        }
                    });
                } else {
                    listener.onBack();
                }

            }
        } else if (view == binding.cropText) {
            logEvent("edit_background_fragment_crop", null);
            // The child fragment only holds the crop controls. The crop itself happens in
            // cropPhotoView, which is loaded with the current photo and shown in place of the
            // preview until onCropApplied or onCropClosed swaps them back.
            CropPhotoFragment cropPhotoFragment = new CropPhotoFragment();
            cropPhotoFragment.setCropListener(this);
            ((BaseActivity) context).replaceFragment(cropPhotoFragment, binding.effectLayout.getId(), true);

            binding.cropPhotoView.setImageBitmap(bitmaps.get(selectedPosition));
            binding.cropPhotoView.setVisibility(View.VISIBLE);
            binding.photoView.setVisibility(View.INVISIBLE);

            // Save and Back stay hidden while any tool is open. Each tool's apply, close or cancel
            // callback shows them again.
            binding.saveButton.setVisibility(View.INVISIBLE);
            binding.backButton.setVisibility(View.INVISIBLE);
        } else if (view == binding.filterText) {
            logEvent("edit_background_fragment_filter", null);
            // If opening the filter tool throws, the error is printed and the screen is left
            // unchanged.
            try {
                FilterFragment filterFragment = new FilterFragment();
                filterFragment.setFilterChangeListener(this);
                ((BaseActivity) context).replaceFragment(filterFragment, binding.effectLayout.getId(), true);
                binding.saveButton.setVisibility(View.INVISIBLE);
                binding.backButton.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == binding.stickerText) {
            logEvent("edit_background_fragment_sticker", null);
            StickerFragment stickerFragment = new StickerFragment();
            stickerFragment.setStickerCallback(this);
            ((BaseActivity) context).replaceFragment(stickerFragment, binding.effectLayout.getId(), true);
            binding.saveButton.setVisibility(View.INVISIBLE);
            binding.backButton.setVisibility(View.INVISIBLE);
        } else if (view == binding.photoOrderText) {
            logEvent("edit_background_fragment_photo_order", null);
            PhotoOrderFragment photoOrderFragment = new PhotoOrderFragment();
            photoOrderFragment.setOrderListener(this);
            ((BaseActivity) context).replaceFragment(photoOrderFragment, binding.effectLayout.getId(), true);
            binding.saveButton.setVisibility(View.INVISIBLE);
            binding.backButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public String[] getInterstitialAdUnits() {
        return new String[]{"ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002"};
    }

    // Fits the preview to the screen width while keeping the bitmap's aspect ratio
    private void displayBitmap(Bitmap bitmap) {
        // Screen width 1080: a 1200x800 bitmap gives ratio 1.5, so the view is 1080x720. A
        // 600x1200 bitmap gives ratio 0.5, so it is 540x1080. A square bitmap fills 1080x1080.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.photoView.getLayoutParams();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int screenWidth = IntentUtils.getSystemDisplayMetrics().widthPixels;
        if (w == h) {
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth;
        } else {
            // Casting to float before dividing keeps the fraction, so 800/1200 becomes 0.667
            // instead of 0.
            float ratio = (float) w / (h * 1f);
            if (ratio > 1) {
                layoutParams.width = screenWidth;
                layoutParams.height = (int) (screenWidth / ratio);
            } else {
                layoutParams.width = (int) (screenWidth * ratio);
                layoutParams.height = screenWidth;
            }
        }
        binding.photoView.setLayoutParams(layoutParams);
        // The layout size is applied even when the activity is going away. Only the Glide load is
        // skipped then.
        if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
            Glide.with(context).load(bitmap).into(binding.photoView);
        }
    }

    @Override
    public void onStickerSaved() {
        // The sticker view is rendered to a bitmap, which replaces the current photo. The stickers
        // are cleared afterwards so the next sticker session starts empty.
        Bitmap bitmap = binding.stickerView.createBitmap();
        bitmaps.set(selectedPosition, bitmap);
        binding.stickerView.removeAllStickers();
        adapter.notifyItemChanged(selectedPosition);
        binding.saveButton.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.VISIBLE);
        displayBitmap(bitmap);
        hasChanges = true;
    }

    @Override
    public void onStickerPathChosen(String path) {
        // The sticker is built from the image file at the chosen path and added to the sticker
        // view for placing.
        binding.stickerView.addSticker(new DrawableSticker(Drawable.createFromPath(path)));
    }

    @Override
    public void onCropClosed() {
        // Discards the crop. The crop view goes back to free ratio, multi-touch on and no flips,
        // so the next crop session starts from defaults.
        binding.photoView.setVisibility(View.VISIBLE);
        binding.cropPhotoView.setVisibility(View.INVISIBLE);

        binding.cropPhotoView.setFixedAspectRatio(false);
        binding.cropPhotoView.setMultiTouchEnabled(true);
        binding.cropPhotoView.clearAspectRatio();
        binding.cropPhotoView.setFlippedHorizontally(false);
        binding.cropPhotoView.setFlippedVertically(false);

        binding.saveButton.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.VISIBLE);
    }


    @Override
    public void onCropApplied() {
        // Only the cropped region is kept. It replaces the stored photo and becomes the new
        // preview.
        Bitmap bitmap = binding.cropPhotoView.getCroppedImage();
        bitmaps.set(selectedPosition, bitmap);
        adapter.notifyItemChanged(selectedPosition);
        displayBitmap(bitmaps.get(selectedPosition));


        binding.photoView.setVisibility(View.VISIBLE);
        binding.cropPhotoView.setVisibility(View.INVISIBLE);

        // Applies the same reset as onCropClosed, so ratio and flip choices do not carry over to
        // the next crop.
        binding.cropPhotoView.setFixedAspectRatio(false);
        binding.cropPhotoView.setMultiTouchEnabled(true);
        binding.cropPhotoView.clearAspectRatio();
        binding.cropPhotoView.setFlippedHorizontally(false);
        binding.cropPhotoView.setFlippedVertically(false);

        binding.saveButton.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.VISIBLE);

        hasChanges = true;
    }

    @Override
    public void onFlipHorizontal() {
        binding.cropPhotoView.flipImageHorizontally();
    }

    @Override
    public void onFlipVertical() {
        binding.cropPhotoView.flipImageVertically();
    }

    @Override
    public void onRatioChanged(AspectRatios.AspectRatio aspectRatio) {
        // A fixed ratio turns multi-touch off. An enum value without a case keeps fixed mode on
        // with the ratio that was already set.
        binding.cropPhotoView.setFixedAspectRatio(true);
        binding.cropPhotoView.setMultiTouchEnabled(false);
        switch (aspectRatio) {
            case SIZE_1_1:
                binding.cropPhotoView.setAspectRatio(1, 1);
                break;
            case SIZE_3_4:
                binding.cropPhotoView.setAspectRatio(3, 4);
                break;
            case SIZE_4_3:
                binding.cropPhotoView.setAspectRatio(4, 3);
                break;
            case SIZE_16_9:
                binding.cropPhotoView.setAspectRatio(16, 9);
                break;
            case SIZE_9_16:
                binding.cropPhotoView.setAspectRatio(9, 16);
                break;
        }
    }

    @Override
    public void onCustomRatio() {
        // Switches back to a free-form crop box.
        binding.cropPhotoView.setFixedAspectRatio(false);
        binding.cropPhotoView.setMultiTouchEnabled(true);
    }

    @Override
    public void onRotateLeft() {
        // Java's % keeps the sign, so the rounding also works for negatives: 45 gives 90, 100
        // gives 180, -30 gives -30 + 120 = 90. An exact multiple, including 0 and 180, turns a
        // flat 90 degrees left.
        int currentRotation = binding.cropPhotoView.getRotatedDegrees();
        int tmp = currentRotation % 90;
        if (tmp == 0) {
            binding.cropPhotoView.rotateImage(-90);
        } else {
            // Round the rotation up to the next multiple of 90 degrees
            binding.cropPhotoView.rotateImage(currentRotation + (90 - tmp));
        }
    }

    @Override
    public void onStickerClosed() {
        // The stickers are dropped without being rendered, so the stored photo and hasChanges stay
        // as they were.
        binding.stickerView.removeAllStickers();
        binding.saveButton.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReady() {
        // Posts the current list under the order command for whoever is subscribed. The reordered
        // result returns through onApply.
        EventBus.getDefault().post(new EventBusModel("on_send_raw_background_to_order", bitmaps));
    }

    @Override
    public void onApply(List<Bitmap> selectedBitmaps) {
        // The incoming list is copied into a new list, and a new adapter is built around it.
        // Selection returns to the first photo, so selectedBitmaps must not be empty.
        if (bitmaps != null) {
            bitmaps.clear();
        }
        bitmaps = new ArrayList<>(selectedBitmaps);
        adapter = new EditPhotoAdapter(context, bitmaps, this);
        binding.photoList.setAdapter(adapter);
        selectedPosition = 0;
        displayBitmap(bitmaps.get(0));
        binding.saveButton.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.VISIBLE);
        hasChanges = true;
    }

    @Override
    public void onClose() {
        binding.saveButton.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRemoveClicked(int currentPosition, int removedPosition) {
        // The last remaining photo cannot be removed; a warning dialog appears instead.
        // removedPosition is read after the removal: with 3 photos, removing index 2 with
        // removedPosition 1 leaves 2 photos and shows photo 1.
        if (bitmaps.size() > 1) {
            selectedPosition = removedPosition;
            bitmaps.remove(currentPosition);
            adapter.notifyItemRemoved(currentPosition);
            Bitmap bitmap = bitmaps.get(selectedPosition);
            displayBitmap(bitmap);
            adapter.notifyItemChanged(selectedPosition);
            hasChanges = true;
            // Reordering is only enabled while at least two photos remain.
            binding.photoOrderText.setEnabled(bitmaps.size() > 1);
        } else {
            new WarningRemovePhotoDialog(context).show();
        }
    }

    @Override
    public void applyFilterToCurrent(Filter bitmapTransformer) {
        // A null filter counts as finished. The buttons come back and hasChanges is set, but no
        // bitmap changes.
        if (bitmapTransformer == null) {
            binding.saveButton.setVisibility(View.VISIBLE);
            binding.backButton.setVisibility(View.VISIBLE);
            hasChanges = true;
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected void onPreExecute() {
                LoadingDialog.getInstance(context).show(context, context.getResources().getString(R.string.loading_photo_please_wait));
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                // Filtering runs on a mutable copy. The stored bitmap is replaced only in
                // onPostExecute, on the main thread.
                Bitmap result = bitmaps.get(selectedPosition).copy(bitmaps.get(selectedPosition).getConfig(), true);
                return bitmapTransformer.processFilter(result);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Glide loads the result directly instead of calling displayBitmap, so the preview
                // keeps its current layout size.
                bitmaps.set(selectedPosition, bitmap);
                adapter.notifyItemChanged(selectedPosition);
                Glide.with(context).load(bitmaps.get(selectedPosition))
                        .into(binding.photoView);
                LoadingDialog.getInstance(context).dismiss();
                binding.saveButton.setVisibility(View.VISIBLE);
                binding.backButton.setVisibility(View.VISIBLE);
                hasChanges = true;
            }
        }.execute();
    }

    @Override
    public void applyFilterToAll(Filter currentFilter) {
        // In the background, each photo is copied as ARGB_8888, filtered and stored back in order.
        // publishProgress refreshes each thumbnail on the main thread as soon as that photo is
        // done.
        if (currentFilter != null) {
            new AsyncTask<Void, Integer, Void>() {

                @Override
                protected void onPreExecute() {
                    LoadingDialog.getInstance(context)
                            .show(context,
                                    context.getResources()
                                            .getString(R.string.loading_photos_please_wait));
                }

                @Override
                protected Void doInBackground(Void... params) {
                    for (int i = 0; i < bitmaps.size(); i++) {
                        Bitmap result = bitmaps.get(i).copy(Bitmap.Config.ARGB_8888, true);
                        bitmaps.set(i, currentFilter.processFilter(result));
                        publishProgress(i);
                    }
                    return null;
                }

                @Override
                protected void onProgressUpdate(Integer... position) {
                    adapter.notifyItemChanged(position[0]);
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    LoadingDialog.getInstance(context).dismiss();
                    if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
                        // The preview reloads only after every photo has been processed, and only
                        // if the activity is still alive.
                        Glide.with(context)
                                .load(bitmaps.get(selectedPosition))
                                .into(binding.photoView);
                    }
                }
            }.execute();
        }
        // These lines run at once, before the background task finishes, and they also run for a
        // null filter.
        binding.saveButton.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.VISIBLE);
        hasChanges = true;
    }

    // Shows the filter on a copy of the current photo without storing it
    @Override
    public void previewFilter(Filter previewFilter) {
        // A null filter restores the stored photo. A filter that throws returns null, and the
        // preview stays as it was.
        if (previewFilter != null) {
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    try {
                        Bitmap result = bitmaps.get(selectedPosition).copy(bitmaps.get(selectedPosition).getConfig(), true);
                        return previewFilter.processFilter(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    if (bitmap != null) {
                        displayBitmap(bitmap);
                    }
                }
            }.execute();
        } else {
            displayBitmap(bitmaps.get(selectedPosition));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener comes from the host activity, not from a setter.
        if (context instanceof EditBackgroundListener) {
            listener = (EditBackgroundListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Messages are received only between onStart and onStop. The isRegistered checks stop
        // EventBus from rejecting a second registration or a missing unregistration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onFilterCancelled() {
        // Reloads the stored photo, which replaces any filter preview still on screen.
        Glide.with(context).load(bitmaps.get(selectedPosition))
                .into(binding.photoView);
        binding.saveButton.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void getEventBus(EventBusModel eventBusModel) {
        // Only the raw-background command is handled, and any other command is ignored.
        switch (eventBusModel.getCommand()) {
            case "on_send_raw_background":
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            // The incoming list is copied on a background thread. If that throws,
                            // bitmaps keeps its old value, and onPostExecute only dismisses the
                            // dialog.
                            bitmaps = new ArrayList<>(eventBusModel.getBitmapList());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        LoadingDialog.getInstance(context).dismiss();
                        // The preview and adapter are set up only when the list exists and is not
                        // empty. Reordering is enabled only for two or more photos.
                        if (bitmaps != null && bitmaps.size() != 0) {
                            binding.photoOrderText.setEnabled(bitmaps.size() > 1);
                            displayBitmap(bitmaps.get(0));
                            adapter = new EditPhotoAdapter(context, bitmaps, EditBackgroundFragment.this);
                            binding.photoList.setAdapter(adapter);
                        }
                    }
                }.execute();
                break;
        }
    }

    /**
     * onSave receives the edited list, onBack leaves without saving, and onLoaded fires about 500
     * ms after initViews.
     */
    public interface EditBackgroundListener {
        void onSave(List<Bitmap> bitmaps);

        void onBack();

        void onLoaded();
    }
}
