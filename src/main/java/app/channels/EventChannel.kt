/*
 * Wraps a channel and receives from it on a raw continuation: the suspend block starts
 * uninterceptedly, so the call returns the item, or COROUTINE_SUSPENDED while it waits.
 */
package app.channels

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel

/**
 * With an UNLIMITED buffer, sends never suspend.
 */
class EventChannel(val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) {
    fun receive(completion: Continuation<Any?>): Any? =
        suspend { channel.receive() }.startCoroutineUninterceptedOrReturn(completion)
}
