/*
 * Implements TimeSource on the device clocks: a monotonic elapsed-realtime reading and a
 * wall-clock epoch reading.
 */
package app.clock;

import android.os.SystemClock;

import xc.g_2;

public final class SystemTimeSource implements TimeSource {
    public static final Companion Companion = new Companion(null);

    @Override
    public long elapsedMicros() {
        // Elapsed realtime converted from milliseconds into a duration value
        return fd.c_2.p(SystemClock.elapsedRealtime(), fd.d.MILLISECONDS);
    }

    @Override
    public long epochMicros() {
        // Milliseconds times 1000 gives microseconds, e.g. 1234 ms becomes 1234000, so precision
        // stays at whole milliseconds.
        return System.currentTimeMillis() * 1000;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }
}
