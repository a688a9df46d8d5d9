// Stand-in for a processing loop's inbox: post sends a signal or a step to its channel.
package processingloop

import kotlinx.coroutines.channels.SendChannel

class LoopInbox(private val inbox: SendChannel<Any?>) {
    fun post(item: Any?) {
        inbox.trySend(item)
    }
}
