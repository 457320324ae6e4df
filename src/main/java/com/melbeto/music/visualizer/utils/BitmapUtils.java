/*
 * Builds bitmaps for video frames: centring, tiling into a strip, fitting inside a frame with the
 * aspect ratio kept, letterboxing, and placing a scaled image in a corner. It also writes bitmaps
 * to PNG files in the cache directory. letterbox takes its size from scaleToFit and then pads to
 * the full frame, while the other methods stand alone.
 */
package com.melbeto.music.visualizer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.melbeto.music.visualizer.maker.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;
import es.dmoral.toasty.Toasty;

public abstract class BitmapUtils {
    /**
     * Offsets are half the size difference, so a 60x40 source on a 100x100 frame lands at (20,
     * 30). A larger source gets negative offsets and is cropped evenly on both sides.
     */
    public static Bitmap createCenteredBitmap(Bitmap source, int width, int height) {
        Bitmap centeredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(centeredBitmap);
        int x = (centeredBitmap.getWidth() - source.getWidth()) / 2;
        int y = (centeredBitmap.getHeight() - source.getHeight()) / 2;
        canvas.drawBitmap(source, x, y, new Paint());
        return centeredBitmap;
    }

    /**
     * The strip is count tiles wide and one tile high. The bitmap is drawn unscaled at each
     * multiple of size, and RGB_565 keeps no alpha.
     */
    public static Bitmap tileBitmap(Bitmap bitmap, int size, int count) {
        Bitmap combined = Bitmap.createBitmap(size * count, size, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(combined);
        for (int i = 0; i < count; i++) {
            canvas.drawBitmap(bitmap, i * size, 0, null);
        }

        return combined;
    }

    public static Bitmap loadScaledImage(Context context, String imgPath, float scale, int parentWidth, int parentHeight) {
        // Both caches are skipped, so each call decodes the file afresh, and get() below blocks
        // the calling thread until the load finishes.
        Future target = Glide.with(context).asBitmap()
                .load(imgPath)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .submit();
        try {
            Bitmap bitmap = (Bitmap) target.get();
            // The width is a fraction of the frame and the height follows the aspect ratio: a
            // frame 1080 wide at scale 0.2 gives 216, so a 432x200 image becomes 216x100.
            int imgWidth = (int) (parentWidth * scale);
            float imgScaleRatio = (imgWidth * 1f / bitmap.getWidth());

            bitmap = Bitmap.createScaledBitmap(bitmap, imgWidth, (int) (bitmap.getHeight() * imgScaleRatio), false);
            Bitmap scaledBitmap = Bitmap.createBitmap(parentWidth, parentHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scaledBitmap);
            // Place the image in the bottom-right corner with a margin
            canvas.drawBitmap(bitmap, (scaledBitmap.getWidth() - bitmap.getWidth()) - context.getResources().getDimensionPixelSize(R.dimen._10sdp), (scaledBitmap.getHeight() - bitmap.getHeight()) - context.getResources().getDimensionPixelSize(R.dimen._10sdp), new Paint());
            return scaledBitmap;
        } catch (Exception e) {
            // Any load or decode failure returns null, and so does running out of memory below.
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError error) {
            return null;
        }
    }

    public static Bitmap scaleToFit(Bitmap b, int targetW, int targetH) {
        // A target size that is zero or negative returns the input as is.
        if (targetH > 0 && targetW > 0) {

            float bitmap_ratio = (float) b.getWidth() / (float) b.getHeight();

            float target_ratio = (float) targetW / (float) targetH;

            int target_width;
            int target_height;
            // A target wider than the image is bound by height, otherwise by width. For 1920x1080
            // into 1080x1080 the ratios are 1.0 against 1.78, so the image becomes 1080x607.
            if (target_ratio > bitmap_ratio) {
                target_height = targetH;
                target_width = (int) ((float) target_height * bitmap_ratio);
            } else {

                target_width = targetW;
                target_height = (int) ((float) target_width / bitmap_ratio);
            }

            b = Bitmap.createScaledBitmap(b, target_width, target_height, true);
        }
        return b;
    }

    public static ArrayList saveBitmapsToCache(Context context, List<Bitmap> bitmaps) {
        ArrayList<String> resultString = new ArrayList<>();

        int count = 0;

        for (Bitmap bitmap : bitmaps) {
            // Names combine a per-second timestamp with a counter, so bitmaps written in the same
            // second within one call still get distinct files.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                    .format(new Date());
            String imageFileName = "Vizik_backgroundTemp_" + timeStamp + "_" +
                    count++ + ".png";

            File file = new File(context.getCacheDir(), imageFileName);
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The path is added in finally, so the list holds one path per input bitmap in the
                // same order, including any bitmap whose write threw.
                resultString.add(file.getPath());
            }
        }

        return resultString;
    }

    public static Bitmap letterbox(final Context context, Bitmap bitmap, int parentW, int parentH) {
        int MAX_FRAME_HEIGHT = parentH;
        int MAX_FRAME_WIDTH = parentW;
        try {
            Bitmap scaledBitmap = scaleToFit(bitmap, parentW, parentH);

            Bitmap newBitmap = Bitmap.createBitmap(MAX_FRAME_WIDTH, MAX_FRAME_HEIGHT,
                    Bitmap.Config.ARGB_8888);

            Canvas frameCanvas = new Canvas(newBitmap);
            Paint tPaint = new Paint();
            tPaint.setAlpha(0);

            int centerX, centerY;
            // Integer division gives 1 only when the fitted width equals parentW; the image then
            // spans the width and is centred vertically. Otherwise it fills the height and is
            // centred horizontally. For 1920x1080 into 1080x1920 the fit is 1080x607, which gives
            // centerY 656.
            if (scaledBitmap.getWidth() / parentW == 1) {
                centerX = 0;
                centerY = (frameCanvas.getHeight() - scaledBitmap.getHeight()) / 2;
            }else {
                centerX = (frameCanvas.getWidth() - scaledBitmap.getWidth()) / 2;
                centerY = 0;
            }

            frameCanvas.drawBitmap(scaledBitmap, centerX, centerY,
                    new Paint());

            bitmap = newBitmap;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toasty.error(context,
                            context.getResources().getString(R.string.error_out_of_memory)).show();
                }
            });
        }
        return bitmap;
    }
}
