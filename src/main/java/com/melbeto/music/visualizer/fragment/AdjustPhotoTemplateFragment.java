/*
 * Shows a picked image in a rectangular crop view locked to one aspect ratio, and hands the
 * cropped bitmap to the host activity. initViews reads the ratio name and the image URI from the
 * arguments, sets up the crop frame, and loads the bitmap through Glide on a background task.
 * onActivityCreated takes the host activity as the crop listener when it implements
 * PhotoCropListener. The confirm button runs startCrop, which shows a loading dialog and crops
 * asynchronously. An empty path, a failed load, a missing listener or a crop with no bitmap each
 * end in the error dialog, whose dismissal pops the back stack to this fragment's tag.
 */
package com.melbeto.music.visualizer.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.databinding.AbstractFragmentAdjustPhotoTemplateBinding;
import com.bumptech.glide.request.FutureTarget;
import app.ui.dialog.ErrorDialog;
import app.ui.dialog.LoadingDialog;

import com.melbeto.music.visualizer.base.BaseActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImageView;

import ratio.AspectRatios.AspectRatio;

public class AdjustPhotoTemplateFragment extends BaseFragment<AbstractFragmentAdjustPhotoTemplateBinding> {

    /**
     * Set in onActivityCreated only when the host activity implements PhotoCropListener; while it
     * is null, startCrop shows the error dialog instead of cropping.
     */
    public PhotoCropListener cropListener;

    public interface PhotoCropListener {
        void onPhotoCropped(Bitmap cropped);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_adjust_photo_template;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        Bundle args = getArguments();

        if (args != null) {
            // The ratio travels as an enum constant name, so "SIZE_16_9" gives a 16:9 frame and an
            // absent key falls back to SIZE_1_1; valueOf throws on a name that matches no
            // constant.
            AspectRatio selectedRatio = AspectRatio.valueOf(args.getString("extra_ratio", AspectRatio.SIZE_1_1.toString()));
            String selectedPath = args.getString("extra_selected_image");

            if (selectedPath == null || selectedPath.isEmpty()) {
                showLoadError();
                return;
            }

            // The stored path is parsed as a URI string, and Glide loads it in that form.
            final Uri imageUri = Uri.parse(selectedPath);

            applyAspectRatio(selectedRatio);

            // A fixed ratio keeps the crop window at the proportions set by applyAspectRatio just
            // above; without it the user could drag the window to any shape.
            binding.cropPhotoView.setFixedAspectRatio(true);
            binding.cropPhotoView.setMultiTouchEnabled(false);
            binding.cropPhotoView.setFlippedHorizontally(false);
            binding.cropPhotoView.setFlippedVertically(false);
            binding.cropPhotoView.setCropShape(CropImageView.CropShape.RECTANGLE);

            // The bitmap is loaded off the main thread; any exception thrown by get(), including
            // a failed load, ends in the error dialog.
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... voids) {
                    FutureTarget<Bitmap> loader = Glide.with(context)
                            .asBitmap()
                            .load(imageUri).submit();
                    try {
                        return loader.get();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // onPostExecute runs on the main thread, which is why the crop view can be
                    // updated here.
                    if (bitmap != null) {
                        binding.cropPhotoView.setImageBitmap(bitmap);
                    } else {
                        showLoadError();
                    }
                }
            }.execute();
        }
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View rootView) {
        binding.backButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
    }

    /**
     * On success the listener receives the bitmap; this class dismisses the loading dialog only
     * when the crop yields no bitmap, so on the success path closing the dialog is left to the
     * listener.
     */
    public final void startCrop() {
        if (cropListener != null) {
            LoadingDialog.getInstance(this.context).show(this.context, this.context.getResources().getString(R.string.loading_photo_please_wait));

            // The completion listener is attached before the crop starts, so the result always has
            // a handler; each call to startCrop replaces the previous listener.
            binding.cropPhotoView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
                @Override
                public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                    if (result.getBitmap() != null) {
                        cropListener.onPhotoCropped(result.getBitmap());
                    } else {
                        LoadingDialog.getInstance(context).dismiss();
                        showLoadError();
                    }
                }
            });

            // Passing 0, 0 with RequestSizeOptions.NONE asks for the cropped region without any
            // resizing.
            binding.cropPhotoView.getCroppedImageAsync(0, 0, CropImageView.RequestSizeOptions.NONE);
        } else {
            showLoadError();
        }
    }

    /**
     * Maps each ratio constant to a width and height for the crop view; SIZE_1_1, and any constant
     * not listed, fall through to the default 1:1.
     */
    public final void applyAspectRatio(AspectRatio ratio) {
        switch (ratio) {
            case SIZE_3_4:
                binding.cropPhotoView.setAspectRatio(3, 4);
                break;
            case SIZE_4_3:
                binding.cropPhotoView.setAspectRatio(4, 3);
                break;
            case SIZE_9_16:
                binding.cropPhotoView.setAspectRatio(9, 16);
                break;
            case SIZE_16_9:
                binding.cropPhotoView.setAspectRatio(16, 9);
                break;
            default:
                binding.cropPhotoView.setAspectRatio(1, 1);
                break;
        }
    }

    public final void showLoadError() {
        ErrorDialog dialog = new ErrorDialog(this.context, new ErrorDialog.OnErrorDismissListener() {

            // Dismissing the error leaves this screen; the cast requires the host to be a
            // BaseActivity.
            @Override
            public void onDismiss() {
                ((BaseActivity) context).popBackStackTo(AdjustPhotoTemplateFragment.class.getSimpleName());
            }
        });

        dialog.setMessage(this.context.getResources().getString(R.string.error_cannot_load_photo));
        dialog.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (context instanceof PhotoCropListener) {
            cropListener = (PhotoCropListener) context;
        }
    }

    @Override
    public void onClick(View view) {
        // Back pops to the fragment's simple class name, which is the same tag the error path
        // uses.
        if (view == binding.backButton) {
            ((BaseActivity) this.context).popBackStackTo(AdjustPhotoTemplateFragment.class.getSimpleName());
        } else if (view == binding.confirmButton) {
            startCrop();
        }
    }
}
