/*
 * Lets code holding a raw continuation collect any flow; returns COROUTINE_SUSPENDED or the
 * result, as collectFlow does.
 */
package app.flow

import app.streams.collectFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun <T> Flow<T>.collect(collector: FlowCollector<T>, completion: Continuation<Unit>): Any? =
    collectFlow(this, collector, completion)
