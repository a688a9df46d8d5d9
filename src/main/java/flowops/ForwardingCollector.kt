package flowops

import flow.StreamCollector

class ForwardingCollector(private val downstream: StreamCollector, private val kind: Int) : StreamCollector {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> downstream.emit(value)
            else -> error("Unknown forwarding kind $kind")
        }
    }
}
