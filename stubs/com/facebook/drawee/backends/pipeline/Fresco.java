package com.facebook.drawee.backends.pipeline;

import android.content.Context;

/**
 * Stand-in for Fresco (its image pipeline decodes in native code, which does not load on the JVM).
 */
public class Fresco {
    public static void initialize(Context context) {
    }
}
