package core.retry;

import rb.g_2;

public class DefaultRetryDelay implements RetryDelay {

    // Yields a value between 10 and 19, growing as the level drops below 2
    @Override
    public int computeDelay(final g_2 retryState) {

        // For example, h()=2 gives 10, h()=-3 gives 15, and h()=-20 is capped at 19.
        return Math.min(19, 10 + Math.abs(Math.min(0, retryState.h() - 2)));
    }
}
