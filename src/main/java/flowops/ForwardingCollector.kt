/*
 * For kind 0, passes each value straight to the downstream collector; any other kind fails on its
 * first emit with IllegalStateException.
 */
package flowops

import kotlinx.coroutines.flow.FlowCollector

class ForwardingCollector(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> downstream.emit(value)
            else -> error("Unknown forwarding kind $kind")
        }
    }
}
