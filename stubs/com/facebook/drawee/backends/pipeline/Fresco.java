package com.facebook.drawee.backends.pipeline;

import android.content.Context;

/**
 * Stand-in for Fresco (its image pipeline decodes in native code, which does not load on the JVM).
 * Its controllers load and show images through Glide.
 */
public class Fresco {
    /**
     * Does nothing here; Fresco sets up its image pipeline in this call.
     */
    public static void initialize(Context context) {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
