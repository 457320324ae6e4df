/*
 * Scope handed to an actor body: a coroutine scope that is also a send channel and exposes its
 * channel.
 */
package app.channels;

import core.CoroutineScope;

public interface ActorScope extends CoroutineScope, SendChannel {
    SendChannel getChannel();
}
