/*
 * Collects the wrapped flow into an event collector's downstream through collectFlow, passing the
 * caller's continuation along so no coroutine builder is needed.
 */
package app.camera.query

import app.flow.EventCollector
import app.streams.collectFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

class FlowSource(private val flow: Flow<Any?>) {
    fun collect(collector: EventCollector, completion: Continuation<Any?>): Any? =
        collectFlow(flow, collector.downstream, completion)
}
