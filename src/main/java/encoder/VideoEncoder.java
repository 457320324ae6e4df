package encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * H.264 encoder fed through its input surface, written into an MP4 file without sound (the sound
 * is merged in afterwards). The listener hears onFinished once the file is complete, or onCancel
 * when it ends with no frame encoded.
 */
public class VideoEncoder {
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final int FRAME_RATE = 30;
    private static final int I_FRAME_INTERVAL = 1;
    /**
     * Each dequeue waits at most 10 ms.
     */
    private static final long TIMEOUT_US = 10_000;
    // How many empty waits the end of stream may take (2 s) before the file is closed anyway.
    private static final int END_OF_STREAM_WAITS = 200;

    private final MediaCodec codec;
    private final MediaMuxer muxer;
    private final Surface inputSurface;
    private final EncoderListener listener;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private int track = -1;
    private boolean frameWritten;

    public VideoEncoder(int width, int height, int bitRate, File outputFile, EncoderListener listener) throws IOException {
        this.listener = listener;
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        // Frames come in through the input surface, not through input buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
        codec = MediaCodec.createEncoderByType(MIME_TYPE);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface has to be created after configure and before start.
        inputSurface = codec.createInputSurface();
        codec.start();
        // The muxer is started in drain only once the codec reports its output format, because
        // tracks must be added before start.
        muxer = new MediaMuxer(outputFile.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public Surface getInputSurface() {
        return inputSurface;
    }

    /**
     * Moves what the codec has encoded into the file; with endOfStream it first ends the input and
     * waits for the last frames.
     */
    public void drain(boolean endOfStream) {
        if (endOfStream) {
            // Surface input has no input buffers, so end of stream is signalled on the codec
            // itself.
            codec.signalEndOfInputStream();
        }
        int waits = 0;
        while (true) {
            int index = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // A plain drain returns at the first empty wait so the render thread never blocks;
                // the final drain keeps waiting for the end-of-stream buffer.
                if (!endOfStream || ++waits >= END_OF_STREAM_WAITS) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Comes once before the first sample; the single track is added and the muxer
                // started right away.
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                // Codec config data already travels in the track's format, so it is not written as
                // a sample.
                boolean config = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                // track >= 0 keeps samples from reaching a muxer that has not started.
                if (!config && bufferInfo.size > 0 && track >= 0 && data != null) {
                    // Limits the buffer to the valid bytes of this sample.
                    data.position(bufferInfo.offset).limit(bufferInfo.offset + bufferInfo.size);
                    muxer.writeSampleData(track, data, bufferInfo);
                    frameWritten = true;
                }
                // Every dequeued buffer goes back to the codec, written or not, or the codec runs
                // out of output buffers.
                codec.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /**
     * Ends the file and tells the listener how it went.
     */
    public void release() {
        codec.stop();
        codec.release();
        inputSurface.release();
        // Stopping a muxer that never started throws, so it is stopped only once a track exists.
        if (track >= 0) {
            muxer.stop();
        }
        muxer.release();
        // frameWritten is true only after at least one sample reached the file.
        if (frameWritten) {
            listener.onFinished();
        } else {
            listener.onCancel();
        }
    }

    public interface EncoderListener {
        void onFinished();

        void onCancel();
    }
}
