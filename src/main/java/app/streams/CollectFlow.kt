package app.streams

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects [flow] for a hand-written continuation: returns COROUTINE_SUSPENDED or the result. */
fun <T> collectFlow(flow: Flow<T>, collector: FlowCollector<T>, completion: Continuation<Unit>): Any? =
    suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(completion)
