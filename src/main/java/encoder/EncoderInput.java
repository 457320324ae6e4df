package encoder;

/**
 * The render thread's side of the encoder: after each frame drawn onto the encoder's surface it
 * drains what is ready; stop ends the video.
 */
public class EncoderInput {
    private final VideoEncoder encoder;

    public EncoderInput(VideoEncoder encoder) {
        this.encoder = encoder;
    }

    public void drain() {
        encoder.drain(false);
    }

    /**
     * Drain to end of stream first, because release closes the file and tells the listener.
     */
    public void stop() {
        encoder.drain(true);
        encoder.release();
    }
}
