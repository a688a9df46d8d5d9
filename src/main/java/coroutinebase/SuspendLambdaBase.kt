package coroutinebase

import continuations.Resumable
import flow.StreamCollector
import functions.SuspendBlock
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// A suspending block run on a collector; it returns COROUTINE_SUSPENDED when it suspends.
class SuspendLambdaBase(private val body: suspend StreamCollector.() -> Unit) : SuspendBlock {
    override fun run(scope: StreamCollector, completion: Resumable): Any? =
        body.startCoroutineUninterceptedOrReturn(scope, completion)
}
