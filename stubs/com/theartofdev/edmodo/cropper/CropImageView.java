package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for Android-Image-Cropper's CropImageView (not served by a registry): it shows the
 * photo, rotated and flipped as asked, and crops the largest centred window of the set aspect
 * ratio (the whole photo when the ratio is free). The window is not dragged by hand here, and the
 * crop shape changes only what getCropShape reports.
 */
public class CropImageView extends ImageView {
    private Bitmap original;
    private int rotatedDegrees;
    private boolean flippedHorizontally;
    private boolean flippedVertically;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private CropShape cropShape = CropShape.RECTANGLE;
    private OnCropImageCompleteListener listener;

    public enum CropShape {RECTANGLE, OVAL}

    public enum RequestSizeOptions {NONE}

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap;
        rotatedDegrees = 0;
        flippedHorizontally = false;
        flippedVertically = false;
        refresh();
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        fixedAspectRatio = true;
    }

    public void clearAspectRatio() {
        fixedAspectRatio = false;
    }

    /**
     * In this stub the method does nothing. In Android-Image-Cropper it turns on multi-touch
     * zooming of the crop window.
     */
    public void setMultiTouchEnabled(boolean enabled) {
    }

    public void resetCropRect() {
        // Here only the rotation and flips are reset. The library also resets the crop window and
        // the zoom.
        rotatedDegrees = 0;
        flippedHorizontally = false;
        flippedVertically = false;
        refresh();
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    public void rotateImage(int degrees) {
        rotatedDegrees = ((rotatedDegrees + degrees) % 360 + 360) % 360;
        refresh();
    }

    public void flipImageHorizontally() {
        setFlippedHorizontally(!flippedHorizontally);
    }

    public void flipImageVertically() {
        setFlippedVertically(!flippedVertically);
    }

    public void setFlippedHorizontally(boolean flipped) {
        flippedHorizontally = flipped;
        refresh();
    }

    public void setFlippedVertically(boolean flipped) {
        flippedVertically = flipped;
        refresh();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    public Bitmap getCroppedImage() {
        Bitmap shown = transformed();
        if (shown == null) {
            return null;
        }
        Rect window = cropWindow(shown.getWidth(), shown.getHeight());
        return Bitmap.createBitmap(shown, window.left, window.top, window.width(), window.height());
    }

    /**
     * Crops on a background thread and answers the listener on the main thread.
     */
    public void getCroppedImageAsync(int reqWidth, int reqHeight, RequestSizeOptions options) {
        // The requested width, height and options are ignored, so the result is never resized. The
        // library resizes the crop when given options other than NONE, and this stub defines no
        // others.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap cropped = getCroppedImage();
            main.post(() -> {
                if (listener != null) {
                    listener.onCropImageComplete(this, new CropResult(cropped));
                }
            });
        }).start();
    }

    /**
     * The largest centred window of the set ratio inside a width x height image.
     */
    public Rect cropWindow(int width, int height) {
        if (!fixedAspectRatio) {
            return new Rect(0, 0, width, height);
        }
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    private Bitmap transformed() {
        if (original == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotatedDegrees);
        matrix.postScale(flippedHorizontally ? -1 : 1, flippedVertically ? -1 : 1);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    private void refresh() {
        super.setImageBitmap(transformed());
    }
}
