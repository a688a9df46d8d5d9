/*
 * A collect body called with an explicit continuation; CollectFrame treats a COROUTINE_SUSPENDED
 * return as suspension.
 */
package flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

interface Stream {
    fun runSuspend(collector: FlowCollector<Any?>, completion: Continuation<Any?>): Any?
}
