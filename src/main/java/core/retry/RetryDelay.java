package core.retry;

import rb.g_2;

/**
 * Maps a retry state to an integer delay. DefaultRetryDelay is one implementation.
 */
public interface RetryDelay {

    int computeDelay(final g_2 retryState);
}
