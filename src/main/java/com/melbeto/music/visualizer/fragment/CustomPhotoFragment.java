/*
 * Lets the user crop a photo chosen elsewhere into a circle or a square and hands the result to
 * the host activity. initViews reads an image URI and a photo type from the arguments and starts
 * PhotoLoadTask. That task loads the bitmap through Glide off the main thread, then either puts it
 * into the crop view or shows an error dialog. onActivityCreated takes the host as
 * PhotoSaveCallback when the host implements it, and saving, discarding and the VIP prompt all
 * report through that callback. Saving runs only when both the ad-free check and the unlock check
 * pass, and it crops asynchronously before calling onPhotoSaved.
 */
package com.melbeto.music.visualizer.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.databinding.CustomWatermarkBaseBinding;
import app.ui.dialog.BecomeVipDialog;
import app.ui.dialog.DiscardEditDialog;
import app.ui.dialog.ErrorDialog;
import app.util.AppLog;
import app.ui.dialog.LoadingDialog;

import com.melbeto.music.visualizer.base.BaseActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

public class CustomPhotoFragment extends BaseFragment<CustomWatermarkBaseBinding> {
    /**
     * Set in onActivityCreated only when the host implements PhotoSaveCallback. While it is null,
     * saveCroppedPhoto shows the load error dialog instead of cropping.
     */
    public PhotoSaveCallback callback;
    /**
     * Read from the arguments and passed back unchanged in onPhotoSaved, so the host can tell
     * which kind of photo was cropped.
     */
    public String photoType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_watermark;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments there is no image to load, so the error dialog opens at once, and
        // dismissing it pops the back stack.
        if (bundle != null) {
            Uri bitmapUri = Uri.parse(bundle.getString("extra_selected_image"));
            photoType = bundle.getString("extra_custom_photo_type");
            // The task loads on a background thread, and its result reaches the crop view through
            // onPostExecute on the main thread.
            new PhotoLoadTask(this, context).execute(bitmapUri);
        } else {
            showLoadErrorDialog();
        }
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View rootView) {
        binding.backButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.circleCropText.setOnClickListener(this);
        binding.squareCropText.setOnClickListener(this);
        binding.restoreOriginButton.setOnClickListener(this);
        binding.rotateLeftButton.setOnClickListener(this);
        binding.rotateRightButton.setOnClickListener(this);
        binding.flipHorizontalButton.setOnClickListener(this);
        binding.flipVerticalButton.setOnClickListener(this);

        // The crop frame is locked to 1:1 with an oval shape, matching the circle label selected
        // below. Choosing square later changes only the shape, so both modes crop a square area.
        binding.cropPhotoView.setFixedAspectRatio(true);
        binding.cropPhotoView.setMultiTouchEnabled(false);
        binding.cropPhotoView.setAspectRatio(1, 1);
        binding.cropPhotoView.setCropShape(CropImageView.CropShape.OVAL);
        binding.circleCropText.setSelected(true);
    }

    /**
     * Every failure path shares this dialog: missing arguments, a failed load, a missing callback,
     * and a crop that yields no bitmap. Dismissing it asks the host to pop the back stack using
     * this class's simple name.
     */
    private void showLoadErrorDialog() {
        ErrorDialog errorDialog = new ErrorDialog(context, new ErrorDialog.OnErrorDismissListener() {
            @Override
            public void onDismiss() {
                ((BaseActivity) context).popBackStackTo(CustomPhotoFragment.class.getSimpleName());
            }
        });
        errorDialog.setMessage(context.getResources().getString(R.string.error_cannot_load_photo));
        errorDialog.show();
    }

    public final void saveCroppedPhoto() {
        if (callback != null) {
            LoadingDialog loadingDialog = LoadingDialog.getInstance(context);
            loadingDialog.show(context, context.getResources().getString(R.string.loading_photo_please_wait));
            // The completion listener is registered before getCroppedImageAsync starts, so the
            // asynchronous result has a receiver when it arrives.
            binding.cropPhotoView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
                @Override
                public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                    // A null from result.getBitmap() goes to the error dialog. Otherwise the bitmap is
                    // passed on with the checkbox state read at completion time.
                    if (result.getBitmap() != null) {
                        callback.onPhotoSaved(result.getBitmap(), binding.saveStorageCheckBox.isChecked(), photoType);
                    } else {
                        showLoadErrorDialog();
                    }
                }
            });
            // With RequestSizeOptions.NONE the crop keeps its own pixel size, and the 0, 0 width
            // and height are not used for resizing.
            binding.cropPhotoView.getCroppedImageAsync(0, 0, CropImageView.RequestSizeOptions.NONE);
        } else {
            showLoadErrorDialog();
        }
    }

    /**
     * This is an inner, non-static class, so any subclass must be built with an enclosing
     * CustomPhotoFragment instance. The context is held through a WeakReference.
     */
    public abstract class BitmapLoadTask extends AsyncTask<Uri, Void, Bitmap> {
        public final WeakReference<Context> contextRef;

        public BitmapLoadTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public Bitmap doInBackground(Uri... uris) {
            return loadBitmap(uris);
        }

        /**
         * Blocks the calling thread on Glide's future until the bitmap is ready, and only the
         * first URI is used. Any exception, such as an interruption or a failed load, becomes
         * null, which onBitmapLoaded turns into the error dialog.
         */
        public Bitmap loadBitmap(Uri... uris) {
            Future<Bitmap> futureTarget = Glide.with(contextRef.get())
                    .asBitmap()
                    .load(uris[0])
                    .submit();
            try {
                return futureTarget.get();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Static nested, yet it extends the inner BitmapLoadTask, so its constructor must supply the
     * enclosing instance explicitly.
     */
    private static class PhotoLoadTask extends BitmapLoadTask {

        private final CustomPhotoFragment fragment;
        PhotoLoadTask(CustomPhotoFragment fragment, Context context) {
            // A qualified superclass constructor call: fragment becomes the enclosing instance of
            // the BitmapLoadTask part.
            fragment.super(context);
            this.fragment = fragment;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            onBitmapLoaded(bitmap);
        }
        /**
         * Runs on the main thread through onPostExecute, where touching the crop view is allowed.
         */
        public void onBitmapLoaded(Bitmap bitmap) {
            if (bitmap != null) {
                fragment.binding.cropPhotoView.setImageBitmap(bitmap);
            } else {
                fragment.showLoadErrorDialog();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A host that does not implement the callback leaves it null. Saving then shows the error
        // dialog, and confirming a discard or the VIP prompt does nothing beyond closing the
        // dialog.
        if (context instanceof PhotoSaveCallback) {
            callback = (PhotoSaveCallback) context;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backButton) {
            logEvent("custom_photo_fragment_back", null);
            DiscardEditDialog discardEditDialog = new DiscardEditDialog(context, new DiscardEditDialog.OnDiscardListener() {
                @Override
                public void onConfirmDiscard() {
                    // On confirm, the back stack is popped first and onDiscard is called after it;
                    // both are skipped when context is null.
                    if (context != null) {
                        ((BaseActivity) context).popBackStackTo(CustomPhotoFragment.class.getSimpleName());
                        if (callback != null) {
                            callback.onDiscard();
                        }
                    }
                }
            });
            discardEditDialog.show();
        } else if (v == binding.saveButton) {
            logEvent("custom_photo_fragment_save", null);
            // Both checks must pass to crop. Otherwise the VIP dialog opens, and its confirmation
            // only forwards onRemoveConfirmed to the host.
            if (isAdFree() && SharedPreferencesUtils.isUnlockContent(context)) {
                saveCroppedPhoto();
            } else {
                BecomeVipDialog becomeVipDialog = new BecomeVipDialog(context, new BecomeVipDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (callback != null) {
                            callback.onRemoveConfirmed();
                        }
                    }
                });
                becomeVipDialog.show();
            }
        } else if (v == binding.circleCropText) {
            logEvent("custom_photo_fragment_circle", null);
            // Switching shape keeps the fixed 1:1 ratio set in setupViews; only the two labels'
            // selection and the crop shape change.
            binding.circleCropText.setSelected(true);
            binding.squareCropText.setSelected(false);
            binding.cropPhotoView.setCropShape(CropImageView.CropShape.OVAL);
            AppLog.logInfo(binding.cropPhotoView.getCropShape().toString());
        } else if (v == binding.squareCropText) {
            logEvent("custom_photo_fragment_square", null);
            binding.circleCropText.setSelected(false);
            binding.squareCropText.setSelected(true);
            binding.cropPhotoView.setCropShape(CropImageView.CropShape.RECTANGLE);
            AppLog.logInfo(binding.cropPhotoView.getCropShape().toString());
        } else if (v == binding.restoreOriginButton ) {
            logEvent("custom_photo_fragment_origin", null);
            binding.cropPhotoView.resetCropRect();
        } else if (v == binding.rotateLeftButton) {
            logEvent("custom_photo_fragment_rotate_left", null);
            // Negative degrees rotate counter-clockwise, and the right button uses +90.
            binding.cropPhotoView.rotateImage(-90);
        } else if (v == binding.rotateRightButton) {
            logEvent("custom_photo_fragment_rotate_right", null);
            binding.cropPhotoView.rotateImage(90);
        } else if (v == binding.flipHorizontalButton) {
            logEvent("custom_photo_fragment_flip_horizontal", null);
            binding.cropPhotoView.flipImageHorizontally();
        } else if (v == binding.flipVerticalButton) {
            logEvent("custom_photo_fragment_flip_vertical", null);
            binding.cropPhotoView.flipImageVertically();
        }
    }

    /**
     * Implemented by the host activity to receive the cropped photo and dialog results.
     */
    public interface PhotoSaveCallback {
        /**
         * savedToStorage carries the save-to-storage checkbox state as read when the crop
         * completes, and photoType is the argument read in initViews.
         */
        void onPhotoSaved(Bitmap croppedBitmap, boolean savedToStorage, String photoType);
        void onDiscard();
        void onRemoveConfirmed();
    }
}
