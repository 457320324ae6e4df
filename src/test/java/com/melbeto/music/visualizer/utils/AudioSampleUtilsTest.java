package com.melbeto.music.visualizer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AudioSampleUtilsTest {

    @Test
    public void aPureToneShowsAsOnePeakInTheSpectrum() {
        short[] samples = new short[1024];
        for (int i = 0; i < samples.length; i++) {
            // 16 cycles in 1024 samples at a fifth of full scale
            samples[i] = (short) (0.2 * 32768 * Math.sin(2 * Math.PI * 16 * i / 1024));
        }

        byte[] spectrum = AudioSampleUtils.computeSpectrum(AudioSampleUtils.shortsToBytes(samples));

        assertEquals(512, spectrum.length);
        // N * amplitude / 2 = 1024 * 0.2 / 2
        assertEquals(102, spectrum[16]);
        for (int bin = 0; bin < spectrum.length; bin++) {
            if (bin != 16) {
                assertTrue("bin " + bin, Math.abs(spectrum[bin]) <= 1);
            }
        }
    }

    @Test
    public void aLoudToneKeepsTheTopOfTheByteRangeInsteadOfWrappingAround() {
        short[] samples = new short[1024];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) (0.7 * 32768 * Math.sin(2 * Math.PI * 16 * i / 1024));
        }

        byte[] spectrum = AudioSampleUtils.computeSpectrum(AudioSampleUtils.shortsToBytes(samples));

        // A peak of 1024 * 0.7 / 2 is past the byte range, so the bin holds its top, read unsigned.
        assertEquals(255, spectrum[16] & 0xFF);
    }
}
