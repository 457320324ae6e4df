package com.melbeto.music.visualizer.utils;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;

/**
 * GLES 2 texture helpers for the render thread, which must have its EGL context current.
 */
public abstract class OpenGLUtils {

    /**
     * An empty RGBA texture that later takes a bitmap through updateTexture.
     */
    public static int createTexture() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        // Leaves the new texture bound. createDataTexture relies on this for its upload.
        bindWithParameters(ids[0]);
        return ids[0];
    }

    /**
     * A width x 2 luminance texture holding the audio levels, one byte per level.
     */
    public static int createDataTexture(byte[] data, int width) {
        int id = createTexture();
        // Rows are width bytes, which need not be a multiple of 4. The default alignment of 4
        // would skew every row after the first.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        // data must hold at least width * 2 bytes.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, 2, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(data));
        return id;
    }

    /**
     * A null or recycled bitmap leaves the texture as it is.
     */
    public static void updateTexture(int textureId, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // Each call reallocates the texture to the bitmap's size.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    private static void bindWithParameters(int textureId) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // GLES 2 only samples non-power-of-two textures when they have no mipmap filter and wrap
        // with CLAMP_TO_EDGE.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
}
