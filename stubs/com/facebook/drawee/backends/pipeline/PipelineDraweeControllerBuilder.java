package com.facebook.drawee.backends.pipeline;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Stand-in for Fresco's controller builder (see the Fresco stand-in). The controller it builds
 * loads the request through Glide, which plays animated images by itself, and reports to the
 * listener as Fresco would.
 */
public class PipelineDraweeControllerBuilder {
    private ImageRequest request;
    private BaseControllerListener<ImageInfo> listener;

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest request) {
        this.request = request;
        return this;
    }

    /**
     * The flag is ignored in this stub, unlike Fresco, where false leaves animations stopped;
     * Glide starts animated images by itself.
     */
    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(BaseControllerListener<ImageInfo> listener) {
        this.listener = listener;
        return this;
    }

    public DraweeController build() {
        ImageRequest request = this.request;
        BaseControllerListener<ImageInfo> listener = this.listener;
        // The id passed to the listener is the source URI text in this stub; Fresco gives each
        // controller its own id.
        String id = String.valueOf(request.getSourceUri());
        return view -> Glide.with(view).load(request.getSourceUri()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onFailure(id, e != null ? e : new IllegalStateException("Load failed: " + id));
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    ImageInfo info = new ImageInfo() {
                        public int getWidth() {
                            return resource.getIntrinsicWidth();
                        }

                        public int getHeight() {
                            return resource.getIntrinsicHeight();
                        }
                    };
                    listener.onFinalImageSet(id, info, resource instanceof Animatable ? (Animatable) resource : null);
                }
                return false;
            }
        }).into(view);
    }
}
