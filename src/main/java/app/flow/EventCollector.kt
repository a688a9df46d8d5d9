/*
 * Lets code holding a raw continuation emit into a downstream collector, getting
 * COROUTINE_SUSPENDED whenever the downstream suspends.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(val downstream: FlowCollector<Any?>) {
    fun emit(value: Any?, completion: Continuation<Any?>): Any? =
        suspend { downstream.emit(value) }.startCoroutineUninterceptedOrReturn(completion)
}
