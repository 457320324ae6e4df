package core.util;

public abstract class Clock {

    /**
     * Monotonic nanosecond reading, only meaningful as a difference between two calls.
     */
    public static long nowNanos() {

        return System.nanoTime();
    }
}
