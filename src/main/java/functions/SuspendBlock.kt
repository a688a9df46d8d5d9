/*
 * A suspending body run on a flow collector with an explicit continuation, as SuspendLambdaBase
 * provides.
 */
package functions

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

interface SuspendBlock {
    fun run(scope: FlowCollector<Any?>, completion: Continuation<Any?>): Any?
}
