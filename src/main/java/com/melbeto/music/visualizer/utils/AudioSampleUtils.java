/*
 * Converts between 16-bit PCM samples and little-endian bytes, and turns 2048 bytes of such audio
 * into a 512-bin byte magnitude spectrum. The spectrum comes from an FFT of the samples after they
 * are scaled to the range -1 to just under 1.
 */
package com.melbeto.music.visualizer.utils;

import fft.Complex;
import fft.FFT;

public abstract class AudioSampleUtils {
    /**
     * Each sample is written low byte first, so -2 (0xFFFE) becomes 0xFE then 0xFF, which is the
     * order computeSpectrum reads back.
     */
    public static byte[] shortsToBytes(short[] data) {
        int shortArrsize = data.length;
        byte[] bytes = new byte[shortArrsize * 2];
        for (int i = 0, j = 0; i != shortArrsize; i++, j += 2) {
            short aShort = data[i];
            bytes[j] = (byte) (aShort & 0xFF);
            bytes[j + 1] = (byte) ((aShort & 0xFF00) >> 8);
        }
        return bytes;
    }

    /**
     * Needs at least 2048 bytes, since exactly 1024 samples are read. Returns 512 magnitude bins,
     * each capped at 255 and stored as an unsigned byte.
     */
    public static byte[] computeSpectrum(byte[] audioData) {
        final int input[] = new int[1024];
        final short audioDatax[] = new short[1024];

        // Combine little-endian byte pairs into 16-bit samples
        for (int i = 0; i < 1024; i++) {
            final int x = audioData[i * 2] & 0xFF;
            // The high byte is sign-extended, so OR-ing it with the unsigned low byte gives the
            // signed sample: low 0x00 with high 0xFF gives -256.
            final int y = audioData[i * 2 + 1] << 8;
            input[i] = x | y;
            audioDatax[i] = (short) input[i];
        }

        Complex[] complexesc = new Complex[audioDatax.length];
        for (int i = 0; i < audioDatax.length; i++) {
            double mag = audioDatax[i] / 32768.0D;
            complexesc[i] = new Complex(mag, 0);
        }

        byte[] spectrum = new byte[audioDatax.length / 2];
        Complex[] transformed = FFT.transform(complexesc);
        double maxMag = 0;
        for (int i = 0; i < spectrum.length; i++) {
            double fftVal = Math.sqrt(Math.pow(transformed[i].getReal(), 2)
                    + Math.pow(transformed[i].getImaginary(), 2));

            // A magnitude of 200.7 is truncated to 200 and stored as the byte -56.
            spectrum[i] = (byte) Math.min(fftVal, 255);

            if (maxMag < fftVal) {
                maxMag = fftVal;
            }
        }
        return spectrum;
    }
}
