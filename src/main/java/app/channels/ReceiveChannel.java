/*
 * Receiving side of a channel: non-suspending poll, receive variants that take a continuation,
 * cancellation with a cause, and iteration.
 */
package app.channels;

import java.util.concurrent.CancellationException;

import coroutine.Continuation;

public interface ReceiveChannel {

    Object poll();

    void cancel(CancellationException cause);

    Object receiveCatching(Continuation continuation);

    Object receive(Continuation awaitable);

    ChannelIterator iterator();
}
