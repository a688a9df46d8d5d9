/*
 * Wraps a flow of camera state events so code holding a raw continuation can collect it through a
 * ForwardingCollector.
 */
package app.flow

import app.streams.collectFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

/** A flow of camera state events. */
class CameraStateEvent(private val flow: Flow<Any?>) {
    fun collect(collector: ForwardingCollector, completion: Continuation<Any?>): Any? =
        collectFlow(flow, collector, completion)
}
