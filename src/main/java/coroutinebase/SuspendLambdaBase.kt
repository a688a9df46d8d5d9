package coroutinebase

import functions.SuspendBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

// A suspending block run on a collector; it returns COROUTINE_SUSPENDED when it suspends.
class SuspendLambdaBase(private val body: suspend FlowCollector<Any?>.() -> Unit) : SuspendBlock {
    override fun run(scope: FlowCollector<Any?>, completion: Continuation<Any?>): Any? =
        body.startCoroutineUninterceptedOrReturn(scope, completion)
}
