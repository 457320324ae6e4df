package renderer;

import android.content.Context;
import android.opengl.GLES20;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.util.AppLog;

/**
 * The textures and the shader program that draw one frame. The fragment shader comes from
 * ShaderModel.join() and reads iChannel0 (audio levels), iChannel1 and iChannel3 (the photo shown
 * before and after the latest photo change), iChannel2 (the thumb overlay) and iChannel4 (the
 * watermark). After each photo change translatePercent runs from 0 to 1 over
 * TRANSITION_MILLIS; in mirror mode (playback stopped) quickTransition shows iChannel1 alone.
 */
public class TextureSet {
    private static final long TRANSITION_MILLIS = 1000;
    /**
     * Maps the quad's -1..1 corners to fragCoord in 0..1.
     */
    private static final String VERTEX_SHADER = "attribute vec2 position;\n" +
            "varying highp vec2 fragCoord;\n" +
            "void main() {\n" +
            "    fragCoord = position * 0.5 + 0.5;\n" +
            "    gl_Position = vec4(position, 0.0, 1.0);\n" +
            "}";
    /**
     * Four corners drawn as a triangle strip, two triangles that cover the viewport.
     */
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    private final int waveTexture;
    private final int firstImageTexture;
    private final int secondImageTexture;
    private final int overlayTexture;
    private final int watermarkTexture;
    private final FloatBuffer quad;
    private final long startTime = SystemClock.uptimeMillis();

    private int program;
    private boolean mirror;
    // Flips on every photo change, because the renderer writes each new photo into the other
    // image texture: the texture written last holds the current photo.
    private boolean secondShownFirst;
    /**
     * Starting one transition length in the past makes translatePercent 1 before the first photo
     * change, so no transition plays at startup.
     */
    private long frameChangeTime = -TRANSITION_MILLIS;

    public TextureSet(int waveTexture, int firstImageTexture, int secondImageTexture,
                      int overlayTexture, int watermarkTexture, int sampleCount) {
        this.waveTexture = waveTexture;
        this.firstImageTexture = firstImageTexture;
        this.secondImageTexture = secondImageTexture;
        this.overlayTexture = overlayTexture;
        this.watermarkTexture = watermarkTexture;
        // A direct buffer in native order, 4 bytes per float, so GL can read the vertices straight
        // from it.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
    }

    public int getWaveTexture() {
        return waveTexture;
    }

    public int getFirstImageTexture() {
        return firstImageTexture;
    }

    public int getSecondImageTexture() {
        return secondImageTexture;
    }

    public int getOverlayTexture() {
        return overlayTexture;
    }

    public int getWatermarkTexture() {
        return watermarkTexture;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    /**
     * false changes nothing; only true swaps the photos and restarts the transition.
     */
    public void setFrameChanged(boolean changed) {
        if (changed) {
            secondShownFirst = !secondShownFirst;
            frameChangeTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * Builds the program from the given fragment shader source. A source that does not compile
     * keeps the previous program.
     */
    public void loadImage(Context context, String fragmentShader) {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        if (vertex == 0 || fragment == 0) {
            return;
        }
        int newProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(newProgram, vertex);
        GLES20.glAttachShader(newProgram, fragment);
        GLES20.glLinkProgram(newProgram);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(newProgram, GLES20.GL_LINK_STATUS, linked, 0);
        // Attached shaders stay alive until the program is deleted, so they can be flagged for
        // deletion here.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        if (linked[0] == 0) {
            AppLog.logError("TextureSet", "link failed: " + GLES20.glGetProgramInfoLog(newProgram));
            GLES20.glDeleteProgram(newProgram);
            return;
        }
        // The old program is deleted only after the new one links, so a failing source keeps
        // drawing with the old one.
        if (program != 0) {
            GLES20.glDeleteProgram(program);
        }
        program = newProgram;
    }

    /**
     * Progress of the photo change, 0 right after it and 1 once TRANSITION_MILLIS have passed.
     */
    public float getTranslatePercent(long now) {
        // E.g. 250 ms after the change gives 0.25; the clamp keeps the value in 0..1.
        return Math.min(1f, Math.max(0f, (now - frameChangeTime) / (float) TRANSITION_MILLIS));
    }

    public void draw(int width, int height) {
        // Nothing is drawn until some program has linked.
        if (program == 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        GLES20.glUseProgram(program);
        // Locations are looked up each frame; a name the shader lacks gives -1, which glUniform
        // ignores.
        GLES20.glUniform3f(GLES20.glGetUniformLocation(program, "iResolution"), width, height, 1f);
        // Seconds since this set was created.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "iTime"), (now - startTime) / 1000f);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "translatePercent"), getTranslatePercent(now));
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "quickTransition"), mirror ? 1 : 0);
        // Channel i is texture unit i: 0 wave, 1 photo before the change, 2 overlay, 3 photo after
        // it, 4 watermark. The order must match the shader's iChannel numbers.
        int from = secondShownFirst ? secondImageTexture : firstImageTexture;
        int to = secondShownFirst ? firstImageTexture : secondImageTexture;
        int[] channels = {waveTexture, from, overlayTexture, to, watermarkTexture};
        for (int i = 0; i < channels.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, channels[i]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "iChannel" + i), i);
        }
        int position = GLES20.glGetAttribLocation(program, "position");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // GL never names a shader 0, so loadImage reads 0 as failure.
        if (compiled[0] == 0) {
            AppLog.logError("TextureSet", "compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
