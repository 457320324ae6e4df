package renderer;

/**
 * One frame of spectrum data for the renderer. While previewing, the data is the platform
 * Visualizer's FFT capture: a real and an imaginary byte per frequency bin. While recording, it is
 * the exporter's spectrum: one unsigned magnitude byte per bin (AudioSampleUtils.computeSpectrum).
 * offset and length pick the bins that the bars spread over.
 */
public class AudioSource {
    /**
     * Live bytes are signed, -128..127, so the largest bin magnitude is about 181.
     */
    private static final double LIVE_MAX_MAGNITUDE = Math.hypot(128, 128);
    private static final double RECORDED_MAX_MAGNITUDE = 255;

    private final byte[] data;
    private final int offset;
    private final int length;

    public AudioSource(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Fills count levels in 0..1, bar i taking bin offset + i * length / count, on a log scale so
     * that quiet bins still show.
     */
    public void readLevels(int count, float[] levels, boolean recording) {
        double max = recording ? RECORDED_MAX_MAGNITUDE : LIVE_MAX_MAGNITUDE;
        for (int i = 0; i < count; i++) {
            // The long cast keeps i * length from overflowing; e.g. count 4, length 10 takes bins
            // offset + 0, 2, 5, 7.
            int bin = offset + (int) ((long) i * length / count);
            double magnitude;
            if (recording) {
                // & 0xFF reads the byte as unsigned, 0..255.
                magnitude = bin < data.length ? data[bin] & 0xFF : 0;
            } else {
                // A bin past the end of the data gives level 0.
                magnitude = 2 * bin + 1 < data.length ? Math.hypot(data[2 * bin], data[2 * bin + 1]) : 0;
            }
            // Log scale: magnitude 15 of max 255 gives log(16)/log(256) = 0.5.
            levels[i] = (float) Math.min(1.0, Math.log1p(magnitude) / Math.log1p(max));
        }
    }
}
