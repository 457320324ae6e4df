/*
 * Renders an audio waveform together with image frames, an overlay and a watermark into a
 * TextureView on its own OpenGL ES 2 render thread, and can draw each frame a second time into a
 * video encoder's input surface. The TextureView callbacks start or interrupt that thread and pass
 * the surface size. The setters, called from other threads, store bitmaps and raise flags; the
 * loop uploads what they hold on its next pass and then clears the flags, all without locks. run()
 * sets up EGL, which also builds the encoder when encodeEnabled is set, then loops: apply the
 * viewport, upload waveform levels and pending bitmaps, draw, swap, and draw again onto the
 * encoder surface while recording.
 */
package renderer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.view.TextureView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.OpenGLUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;

import app.ui.dialog.ErrorDialog;
import app.util.AppLog;
import encoder.EncoderInput;
import encoder.VideoEncoder;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class TextureRenderer implements TextureView.SurfaceTextureListener, Runnable
{
	public RecordCallback listener = null;

	public final Context context;
	/**
	 * Number of waveform samples per frame, which is the width of the wave texture; run allocates
	 * twice this many bytes so the texture has two rows.
	 */
	public final int sampleCount;
	public final boolean encodeEnabled;
	/**
	 * Read by setupEncoder during initEgl on the render thread, so it must be set before the
	 * TextureView surface becomes available.
	 */
	public int bitRate;

	public File tempFile;
	public VideoEncoder encoder;
	/**
	 * Set by setupEncoder and nulled by stopRecording; the loop draws into the encoder only while
	 * recording is true and this is non-null.
	 */
	public EncoderInput encoderRenderer;
	public EGLSurface encoderSurface;
	public boolean recording = false;

	/**
	 * Encoder output size from setupEncoder, used as both viewport and scissor when drawing onto
	 * the encoder surface.
	 */
	public final Rect viewport = new Rect();

	public EGL10 egl;
	public EGLDisplay eglDisplay;
	public EGLContext eglContext;
	public EGLSurface eglWindowSurface;

	public boolean mirror = false;
	public boolean hasNewFrame = false;
	/**
	 * Chooses which of the two image textures receives the current frame, and toggles with each
	 * new frame when not mirroring.
	 */
	public boolean flipBuffers = true;
	public boolean hasOverlay = false;
	public boolean hasWatermark = false;
	public boolean hasImage = false;

	public AudioSource audioSource;
	/**
	 * Levels from the previous fillWaveform call; each new level is smoothed against the entry at
	 * the same index.
	 */
	public float[] previousLevels;

	public Thread renderThread;

	/**
	 * release sets this false to end the loop; run sets it true again once EGL is ready.
	 */
	public boolean running = true;

	public SurfaceTexture surfaceTexture;
	public TextureSet textureSet;

	public String imagePath;
	public Bitmap currentBitmap; // NOT THREAD-SAFE
	public Bitmap previousBitmap; // NOT THREAD-SAFE
	public Bitmap overlayBitmap; // NOT THREAD-SAFE
	public Bitmap watermarkBitmap; // NOT THREAD-SAFE

	// Stored negated until the render thread applies them to the viewport
	public int surfaceWidth;
	public int surfaceHeight;

	public TextureRenderer(Context context, int sampleCount, boolean encodeEnabled)
	{
		this.context = context;
		this.sampleCount = sampleCount;
		this.encodeEnabled = encodeEnabled;
	}

	/**
	 * Any older render thread is interrupted so it leaves its loop, and a new thread takes this
	 * surface; the sizes are stored negated so the loop knows to apply them.
	 */
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture st, int i, int i1)
	{
		if (renderThread != null && renderThread.isAlive())
		{
			renderThread.interrupt();
		}
		renderThread = new Thread(this);

		surfaceTexture = st;
		surfaceWidth = -i;
		surfaceHeight = -i1;

		renderThread.start();
	}

	/**
	 * Negated sizes are applied by the loop only when both values are negative, and it then flips
	 * their signs back.
	 */
	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture st, int i, int i1)
	{
		surfaceWidth = -i;
		surfaceHeight = -i1;
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture st)
	{
		if (renderThread != null && renderThread.isAlive())
		{
			renderThread.interrupt();
		}
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture st)
	{

	}

	public void setAudioSource(final AudioSource audioSource)
	{
		this.audioSource = audioSource;
	}

	/**
	 * Keeps one frame of history: on the first push both previous and current refer to the same
	 * bitmap, and after that previous takes the old current.
	 */
	public void pushFrame(Bitmap bitmap)
	{
		hasNewFrame = true;

		if (currentBitmap == null)
		{
			previousBitmap = bitmap;
		} else
		{
			previousBitmap = currentBitmap;
		}

		currentBitmap = bitmap;
	}

	public void setImagePath(String imagePath)
	{
		this.hasImage = true;
		this.imagePath = imagePath;
	}

	public void setBitRate(int bitRate)
	{
		this.bitRate = bitRate;
	}


	public void setMirror(boolean b)
	{
		this.mirror = b;
	}

	public void setRecording(boolean recording) {
		this.recording = recording;
	}

	public void setOverlay(Bitmap bitmap)
	{
		this.hasOverlay = true;
		this.overlayBitmap = bitmap;
	}

	public void setWatermark(Bitmap bitmap)
	{
		this.hasWatermark = true;
		this.watermarkBitmap = bitmap;
	}

	public void setListener(RecordCallback listener) {
		this.listener = listener;
	}

	/**
	 * release runs first so the loop stops; encoderRenderer is cleared in finally even if stopping
	 * the encoder throws.
	 */
	public void stopRecording()
	{
		release();

		if(recording)
		{
			recording = false;
			try
			{
				encoderRenderer.stop();
			} catch (Exception e)
			{
				e.printStackTrace();
			}finally
			{
				encoderRenderer = null;
			}
		}
	}

	public void release()
	{
		running = false;
		if(renderThread != null && renderThread.isAlive())
		{
			renderThread.interrupt();
		}

		Thread.currentThread().interrupt();

		try
		{
			// Reading the ids throws while textureSet is still null, that is before run has built
			// it; the exception is caught and printed.
			int[] data = new int[]
					{
							textureSet.getWaveTexture(),
							textureSet.getSecondImageTexture(),
							textureSet.getFirstImageTexture(),
							textureSet.getOverlayTexture(),
							textureSet.getWatermarkTexture()
					};
			GLES20.glDeleteTextures(1, data, 0);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Leaves data unchanged when there is no audio source or when pos + count runs past its end.
	 * Each level is clamped to 0..1 and then smoothed, so a level falls by at most 0.025 per frame
	 * and otherwise moves a quarter of the way to the new value. Example: previous 0.8 and new 0.2
	 * gives 0.775; previous 0.2 and new 0.6 gives 0.15 + 0.15 = 0.3. The result is stored as a
	 * byte of level × 255.
	 */
	public final void fillWaveform(final byte[] data, final int pos, final int count, final boolean recording)
	{
		if (audioSource == null)
		{
			return;
		}

		if (pos + count > data.length)
		{
			return;
		}

		// Becomes previousLevels, so count must not exceed the count of the previous call.
		float[] levels = new float[count];
		audioSource.readLevels(count, levels, recording);

		float min = Float.MAX_VALUE;
		float max = Float.MIN_VALUE;
		for (int i = 0; i < levels.length; i++)
		{
			float level = levels[i];
			if (level < 0f) level = 0;
			if (level > 1f) level = 1;

			if (previousLevels != null)
			{
				float prevFrameLevel = previousLevels[i];
				float levelDiff = prevFrameLevel - level;
				if (levelDiff > 0.025f)
				{
					level = prevFrameLevel - 0.025f;
				} else
				{
					level = prevFrameLevel * 0.75f + level * 0.25f;
				}
			}

			if (level > max)
			{
				max = level;
			}
			if (level < min)
			{
				min = level;
			}

			levels[i] = level;
			data[pos + i] = (byte) (level * 255f);
		}

		previousLevels = levels;
	}

	/**
	 * Requests an RGBA8888 configuration with no depth or stencil, creates an ES 2 context and a
	 * window surface on the SurfaceTexture, and makes them current on the calling thread. It
	 * returns false at the first step that fails. The encoder is built here so that it uses the
	 * same config.
	 */
	public final boolean initEgl(SurfaceTexture mSurface)
	{
		egl = (EGL10) EGLContext.getEGL();
		eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		if (eglDisplay == EGL10.EGL_NO_DISPLAY)
		{
			return false;
		}

		int[] version = new int[2];
		if (!egl.eglInitialize(eglDisplay, version))
		{
			return false;
		}

		final int[] configSpec =
				{
						EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
						EGL10.EGL_RED_SIZE, 8,
						EGL10.EGL_GREEN_SIZE, 8,
						EGL10.EGL_BLUE_SIZE, 8,
						EGL10.EGL_ALPHA_SIZE, 8,
						EGL10.EGL_DEPTH_SIZE, 0,
						EGL10.EGL_STENCIL_SIZE, 0,
						EGL10.EGL_NONE
				};
		final int[] numConfigs = new int[1];
		final EGLConfig[] configs = new EGLConfig[1];
		if (!egl.eglChooseConfig(eglDisplay, configSpec, configs, 1, numConfigs))
		{
			return false;
		}

		// A successful eglChooseConfig can still match zero configs, and that case counts as
		// failure.
		EGLConfig config = numConfigs[0] > 0 ? configs[0] : null;
		if (config == null)
		{
			return false;
		}

		int[] contextAttrs = new int[]{
				EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
				EGL14.EGL_NONE
		};
		eglContext = egl.eglCreateContext(eglDisplay, config, EGL10.EGL_NO_CONTEXT, contextAttrs);
		eglWindowSurface = egl.eglCreateWindowSurface(eglDisplay, config, mSurface, null);
		if (eglWindowSurface == null || eglWindowSurface == EGL10.EGL_NO_SURFACE)
		{
			return false;
		}

		if (!egl.eglMakeCurrent(eglDisplay, eglWindowSurface, eglWindowSurface, eglContext))
		{
			return false;
		}

		if (encodeEnabled) {
			setupEncoder(config);
		}

		return true;
	}

	@Override
	public void run()
	{
		// If init fails, an error dialog is posted to the UI thread and the thread ends.
		if (!initEgl(surfaceTexture))
		{
			((Activity) context).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					ErrorDialog errorDialog = new ErrorDialog(context, new ErrorDialog.OnErrorDismissListener()
					{
						@Override
						public void onDismiss()
						{
							((Activity) context).finish();
						}
					});
					errorDialog.setMessage(context.getResources().getString(R.string.error_initializing_opengl_failed));

					if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing())
					{
						errorDialog.show();
					}
				}
			});
			return;
		}

		// Local copies ensure teardown destroys the surfaces and context this thread created, even
		// if a newer thread sets the fields again.
		final EGLSurface threadWindowSurface = eglWindowSurface;
		final EGLSurface threadEncoderSurface = encoderSurface;
		final EGLContext threadContext = eglContext;

		running = true;

		// Only the first row, sampleCount bytes, is refilled by fillWaveform on each pass.
		byte[] data = new byte[sampleCount * 2];

		int dynamicTextureId = OpenGLUtils.createDataTexture(data, sampleCount);
		int textureId = OpenGLUtils.createTexture();
		int textureId2 = OpenGLUtils.createTexture();
		int textureId3 = OpenGLUtils.createTexture();
		int textureId4 = OpenGLUtils.createTexture();
		textureSet = new TextureSet(dynamicTextureId, textureId, textureId2, textureId3, textureId4, sampleCount);

		while (running && !Thread.currentThread().isInterrupted())
		{
			// Images load on this thread because the upload needs the current GL context.
			if(hasImage && !imagePath.isEmpty())
			{
				textureSet.loadImage(context, imagePath);
				hasImage = false;
			}

			if (surfaceWidth < 0 && surfaceHeight < 0)
			{
				surfaceWidth = -surfaceWidth;
				surfaceHeight = -surfaceHeight;

				GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
			}

			// clear buffer color
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			GLES20.glClearColor(0f, 0f, 0f, 1f);

			fillWaveform(data, 0, sampleCount, recording);

			// update surface with sound wave data
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureSet.getWaveTexture());
			GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D,
					0,
					0,
					0,
					sampleCount, 2,
					GLES20.GL_LUMINANCE,
					GLES20.GL_UNSIGNED_BYTE,
					ByteBuffer.wrap(data));

			textureSet.setMirror(mirror);

			// While mirroring, the current bitmap is uploaded on every pass into whichever texture
			// flipBuffers selects.
			if (mirror)
			{
				if (flipBuffers)
				{
					OpenGLUtils.updateTexture(textureSet.getFirstImageTexture(), currentBitmap);
				} else
				{
					OpenGLUtils.updateTexture(textureSet.getSecondImageTexture(), currentBitmap);
				}
			}

			// Without mirroring the two textures swap roles on each new frame: with flipBuffers
			// true, first gets current and second gets previous, and the next frame reverses this.
			if (hasNewFrame && currentBitmap != null)
			{
				if (!mirror)
				{
					textureSet.setFrameChanged(true);

					if (flipBuffers)
					{
						OpenGLUtils.updateTexture(textureSet.getSecondImageTexture(), previousBitmap);
						OpenGLUtils.updateTexture(textureSet.getFirstImageTexture(), currentBitmap);

						flipBuffers = false;
					} else
					{
						OpenGLUtils.updateTexture(textureSet.getFirstImageTexture(), previousBitmap);
						OpenGLUtils.updateTexture(textureSet.getSecondImageTexture(), currentBitmap);

						flipBuffers = true;
					}
				} else
				{
					OpenGLUtils.updateTexture(textureSet.getSecondImageTexture(), currentBitmap);
					OpenGLUtils.updateTexture(textureSet.getFirstImageTexture(), currentBitmap);
				}

				hasNewFrame = false;
			}

			if (hasOverlay && overlayBitmap != null)
			{
				OpenGLUtils.updateTexture(textureSet.getOverlayTexture(), overlayBitmap);
				hasOverlay = false;
			}

			if (hasWatermark)
			{
				OpenGLUtils.updateTexture(textureSet.getWatermarkTexture(), watermarkBitmap);
				hasWatermark = false;
			}

			// render
			textureSet.draw(surfaceWidth, surfaceHeight);

			GLES20.glFlush();

			egl.eglSwapBuffers(eglDisplay, eglWindowSurface);

			// Read once into a local because stopRecording may null the field from another thread
			// between the check and the use.
			EncoderInput input = encoderRenderer;
			if (recording && input != null)
			{
				// draw the same frame onto the encoder surface
				input.drain();

				// Draws into the encoder surface while reading from the window surface, using the
				// same context.
				egl.eglMakeCurrent(eglDisplay, encoderSurface, eglWindowSurface, eglContext);

				GLES20.glClearColor(0f, 0f, 0f, 1f);
				GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

				// The draw below still receives the window size, while output is limited to the
				// encoder's viewport rectangle.
				GLES20.glViewport(viewport.left, viewport.top, viewport.width(), viewport.height());

				GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
				GLES20.glScissor(viewport.left, viewport.top, viewport.width(), viewport.height());

				textureSet.draw(surfaceWidth, surfaceHeight);

				GLES20.glDisable(GLES20.GL_SCISSOR_TEST);

				// post render
				egl.eglSwapBuffers(eglDisplay, encoderSurface);
			}

			// Restores the full-window viewport and makes the window surface current again for the
			// next pass.
			GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);

			egl.eglMakeCurrent(eglDisplay, eglWindowSurface, eglWindowSurface, eglContext);

			try
			{
				// On interrupt the flag is set again, so the while condition ends the loop.
				Thread.sleep(10);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
				Thread.currentThread().interrupt();
			}
		}

		GLES20.glDeleteTextures(1, new int[]{textureSet.getWaveTexture()}, 0);

		// Unbinds the context and surfaces before destroying them.
		egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
		if (threadEncoderSurface != null)
		{
			egl.eglDestroySurface(eglDisplay, threadEncoderSurface);
		}
		egl.eglDestroySurface(eglDisplay, threadWindowSurface);
		egl.eglDestroyContext(eglDisplay, threadContext);
	}

	/**
	 * Called from initEgl before the loop has applied the size, so surfaceWidth and surfaceHeight
	 * are still negated and are read back with a minus sign. The height is made even, then both
	 * sides are capped to GL_MAX_TEXTURE_SIZE while keeping the ratio and even sizes. Example:
	 * width 1080 and height 2400 with a maximum of 2048 gives height 2048 and width (int)(2048 /
	 * 2.222…) = 921, which is raised to 922.
	 */
	public final void setupEncoder(EGLConfig config) {
		int outputWidth = -surfaceWidth;
		int outputHeight = -surfaceHeight;
		float aspect = outputHeight / (float) outputWidth;
		if (outputHeight > outputWidth * aspect) {
			outputHeight = (int) (outputWidth * aspect);
		} else {
			outputWidth = (int) (outputHeight / aspect);
		}

		// Get max texture size
		final int[] maxSize = new int[1];
		// Valid because initEgl has already made the context current on this thread.
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
		final int maxTextureSize = maxSize[0];
		AppLog.logDebugTagged("glinfo", "Max texture size = " + maxTextureSize);

		if (outputHeight % 2 != 0) {
			outputHeight += 1;
		}

		if (maxTextureSize > 0 && (outputWidth > maxTextureSize || outputHeight > maxTextureSize)) {
			float ratio = (outputHeight) / (float) (outputWidth);
			if (outputWidth > maxTextureSize) {
				outputWidth = maxTextureSize;
				outputHeight = (int) (maxTextureSize * ratio);
			} else {
				outputHeight = maxTextureSize;
				outputWidth = (int) (maxTextureSize / ratio);
			}
			if (outputWidth % 2 != 0) {
				outputWidth += 1;
			}
			if (outputHeight % 2 != 0) {
				outputHeight += 1;
			}
		}
		AppLog.logDebugTagged("glinfo", "out width = " + outputWidth + "_ out height = " + outputHeight);
		viewport.set(0, 0, outputWidth, outputHeight);

		// Uses the same file name for every recording; onFinished reports this file's path.
		tempFile = new File(StorageUtils.getFilesDirPath(context), "Vizik_VideoTemp.mp4");
		try
		{
			encoder = new VideoEncoder(outputWidth, outputHeight, bitRate, tempFile, new VideoEncoder.EncoderListener()
			{
				@Override
				public void onFinished() {
					if (listener != null) {
						listener.onFinished(tempFile.getPath());
					}
				}

				@Override
				public void onCancel() {
					if (listener != null) {
						listener.onCancel();
					}
				}
			});
		} catch (IOException e)
		{
			// Rethrown unchecked, so a failure here ends the render thread from inside initEgl.
			throw new RuntimeException(e);
		}
		// Uses the window's config so the one context can draw into both surfaces.
		encoderSurface = egl.eglCreateWindowSurface(eglDisplay, config, encoder.getInputSurface(), null);
		encoderRenderer = new EncoderInput(encoder);
	}

	public interface RecordCallback {
		void onFinished(String path);
		void onCancel();
	}
}
