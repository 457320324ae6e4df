/*
 * Turns a millisecond count into clock text. With hasHours false it gives hours and minutes,
 * rounding any leftover second up to the next minute. Otherwise it gives minutes and seconds,
 * adding hours only when they are nonzero.
 */
package com.melbeto.music.visualizer.utils;

public abstract class DurationFormatter {
    public static String padTwoDigits(int number) {
        if (number >= 10) {
            return "" + number;
        } else {
            return "0" + number;
        }
    }

    public static String formatDuration(long millis, boolean hasHours) {
        long totalSeconds = millis / 1000;
        int hours = (int) (totalSeconds / 3600);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int seconds = (int) (totalSeconds % 60);

        String result;
        if (!hasHours) {
            // Any leftover second rounds the minute up: 59,001 ms is 59 s with minutes 0, so
            // newMinus becomes 1 and the result is "00:01".
            int newMinus = (seconds) > 0 ? (minutes + 1) : minutes;
            if (newMinus == 60) {
                // Carry the rounded-up minute into the hours
                hours++;
                newMinus = 0;
            }
            result = padTwoDigits(hours) + ":" + padTwoDigits(newMinus);
        } else {
            if (hours == 0) {
                result = padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
            } else {
                result = padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
            }
        }
        return result;
    }
}
