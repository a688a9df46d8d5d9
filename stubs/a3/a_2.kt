// Stand-in for a processing loop's inbox: w posts a signal or a step to its channel.
package a3

import kotlinx.coroutines.channels.SendChannel

class a_2(private val inbox: SendChannel<Any?>) {
    fun w(item: Any?) {
        inbox.trySend(item)
    }
}
