/*
 * Actor coroutine that owns its channel. On normal completion it closes the channel without a
 * cause. On failure it tries to close the channel with the exception, and only when that close
 * fails and the failure was not otherwise handled is the exception reported to the context's
 * handler.
 */
package app.channels;

import coroutine.CoroutineContext;
import core.CoroutineExceptions;
import lang.Unit;

public final class ActorCoroutine extends AbstractActor implements ActorScope {
    public ActorCoroutine(CoroutineContext parentContext, Channel channel) {
        super(parentContext, channel, true, true);
    }

    // Closes the channel without a cause once the actor has completed.
    public void onResult(Unit result) {
        // Mask 1 marks the cause as defaulted, so the helper forces it to null; the trailing null
        // argument must stay null or the helper throws.
        SendChannel.SendChannelDefaults.close(channel(), (Throwable) null, 1, (Object) null);
    }

    @Override
    public void onCompleted(Object value) {
        onResult((Unit) value);
    }

    @Override
    public void handleJobException(Throwable exception, boolean handled) {
        // close returns false when the channel is already closed, so only an exception that could
        // not become the close cause is escalated.
        if (!channel().close(exception) && !handled) {
            CoroutineExceptions.handleCoroutineException(getContext(), exception);
        }
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }
}
