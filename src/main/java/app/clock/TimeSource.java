/*
 * Abstraction over two clock readings, one elapsed and one from the epoch.
 */
package app.clock;

public interface TimeSource {
    long elapsedMicros();

    long epochMicros();
}
