package com.melbeto.music.visualizer.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Random;

public abstract class FormatUtils {
    /**
     * Millis followed by a signed random int, so the result can contain '-'. Uniqueness is only
     * probabilistic.
     */
    public static String generateUniqueId() {
        long timestamp = System.currentTimeMillis();
        int randomNumber = new Random().nextInt();
        return "" + timestamp + randomNumber;
    }

    /**
     * Below 10,000 the count is returned as is. For example 12,345 gives "12.3K" and 2,500,000
     * gives "2.5M", with at most one decimal.
     */
    public static String formatCount(long count) {
        NumberFormat df = new DecimalFormat("#.#");
        if (count >= 1_000_000) {
            return df.format(count / 1_000_000f) + "M";
        } else if (count >= 10_000) {
            return df.format(count / 1_000f) + "K";
        } else {
            return count + "";
        }
    }

    /**
     * A file size for display, in B, KB or MB with at most one decimal. For example 1,536 bytes
     * gives "1.5 KB" and 3,145,728 gives "3 MB".
     */
    public static String formatSize(int bytes) {
        NumberFormat df = new DecimalFormat("#.#");
        if (bytes >= 1024 * 1024) {
            return df.format(bytes / (1024f * 1024f)) + " MB";
        } else if (bytes >= 1024) {
            return df.format(bytes / 1024f) + " KB";
        } else {
            return bytes + " B";
        }
    }
}
