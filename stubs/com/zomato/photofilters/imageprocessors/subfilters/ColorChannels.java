package com.zomato.photofilters.imageprocessors.subfilters;

import java.util.function.IntUnaryOperator;

/**
 * Helper of the sub-filter stand-ins (see Filter): one mapping applied to red, green and blue,
 * clamped to 0..255, alpha kept.
 */
final class ColorChannels {
    static int map(int argb, IntUnaryOperator channel) {
        int r = clamp(channel.applyAsInt((argb >> 16) & 0xFF));
        int g = clamp(channel.applyAsInt((argb >> 8) & 0xFF));
        int b = clamp(channel.applyAsInt(argb & 0xFF));
        return (argb & 0xFF000000) | (r << 16) | (g << 8) | b;
    }

    static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
