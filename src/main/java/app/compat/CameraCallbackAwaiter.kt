/*
 * Lets code holding only a raw continuation wait on a producer's channel: the suspend block starts
 * without interception and returns COROUTINE_SUSPENDED until the channel closes.
 */
package app.compat

import app.channels.ChannelProducer
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.awaitClose

/**
 * awaitClose runs its block in a finally, so onClose also runs when the waiting coroutine is
 * cancelled.
 */
object CameraCallbackAwaiter {
    /** Suspends until the producer's channel closes, then runs [onClose]. */
    fun awaitClose(producer: ChannelProducer, onClose: Runnable, completion: Continuation<Any?>): Any? =
        suspend { producer.awaitClose(onClose::run) }.startCoroutineUninterceptedOrReturn(completion)
}
