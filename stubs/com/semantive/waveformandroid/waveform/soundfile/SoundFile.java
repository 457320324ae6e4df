package com.semantive.waveformandroid.waveform.soundfile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

/**
 * Stand-in for waveform-android's SoundFile (JitPack only). It decodes an MP3 file with JLayer and
 * keeps one gain (the RMS of the mono samples) for each frame of SAMPLES_PER_FRAME samples, which is
 * what the waveform draws. Other formats are refused with an IOException.
 */
public class SoundFile {
    private static final int SAMPLES_PER_FRAME = 1024;

    private int sampleRate;
    private int numFrames;
    private int[] frameGains = new int[64];

    public interface ProgressListener {
        /** Told the fraction decoded so far; false stops the decoding. */
        boolean reportProgress(double fractionComplete);
    }

    /**
     * Decodes the file, or returns null when the listener stops it.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        File file = new File(path);
        if (!path.toLowerCase().endsWith(".mp3")) {
            throw new IOException("Only MP3 files can be read: " + path);
        }
        long length = Math.max(1, file.length());
        long[] read = new long[1];
        InputStream counting = new FilterInputStream(new FileInputStream(file)) {
            @Override
            public int read(byte[] buffer, int offset, int count) throws IOException {
                int n = super.read(buffer, offset, count);
                read[0] += Math.max(0, n);
                return n;
            }
        };
        SoundFile soundFile = new SoundFile();
        try (InputStream in = new BufferedInputStream(counting)) {
            Bitstream bitstream = new Bitstream(in);
            Decoder decoder = new Decoder();
            double sum = 0;
            int count = 0;
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                SampleBuffer output = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                soundFile.sampleRate = decoder.getOutputFrequency();
                int channels = decoder.getOutputChannels();
                short[] samples = output.getBuffer();
                for (int i = 0; i + channels <= output.getBufferLength(); i += channels) {
                    double mono = 0;
                    for (int c = 0; c < channels; c++) {
                        mono += samples[i + c];
                    }
                    mono /= channels;
                    sum += mono * mono;
                    if (++count == SAMPLES_PER_FRAME) {
                        soundFile.addFrame((int) Math.sqrt(sum / count));
                        sum = 0;
                        count = 0;
                    }
                }
                bitstream.closeFrame();
                if (listener != null && !listener.reportProgress(Math.min(1.0, read[0] / (double) length))) {
                    return null;
                }
            }
            if (count > 0) {
                soundFile.addFrame((int) Math.sqrt(sum / count));
            }
        } catch (javazoom.jl.decoder.JavaLayerException e) {
            throw new IOException("Cannot decode " + path, e);
        }
        if (soundFile.numFrames == 0) {
            throw new IOException("No audio in " + path);
        }
        return soundFile;
    }

    private void addFrame(int gain) {
        if (numFrames == frameGains.length) {
            frameGains = Arrays.copyOf(frameGains, numFrames * 2);
        }
        frameGains[numFrames++] = gain;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    /**
     * Byte offsets of decoded frames are not kept, so this is always -1: callers play the whole
     * file and seek instead.
     */
    public int getFrameOffset(int frame) {
        return -1;
    }
}
