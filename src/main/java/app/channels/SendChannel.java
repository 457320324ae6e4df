/*
 * Sending side of a channel: immediate trySend, send taking a continuation, close with an optional
 * cause, close handlers and a closed-for-send check. SendChannelDefaults supplies a static close
 * that resolves a defaulted cause before delegating to the instance method.
 */
package app.channels;

import coroutine.Continuation;
import functions.CloseHandler;

public interface SendChannel {
    Object trySend(Object element);

    void invokeOnClose(CloseHandler closeHandler);

    Object send(Object element, Continuation awaitable);

    boolean isClosedForSend();

    boolean close(Throwable cause);

    abstract class SendChannelDefaults {
        public static boolean close(SendChannel sendChannel, Throwable cause, int mask, Object ignored) {
            // A non-null final argument is always rejected, so callers pass null there.
            if (ignored != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            } else {
                // Bit 0 of the mask means the cause was left at its default.
                if ((mask & 1) != 0) {
                    cause = null;
                }

                return sendChannel.close(cause);
            }
        }
    }
}
