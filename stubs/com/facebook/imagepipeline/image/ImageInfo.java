package com.facebook.imagepipeline.image;

/**
 * Stand-in for Fresco's decoded-image info (see the Fresco stand-in).
 */
public interface ImageInfo {
    int getWidth();

    int getHeight();
}
