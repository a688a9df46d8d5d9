package functions

import continuations.Resumable
import kotlinx.coroutines.flow.FlowCollector

interface SuspendBlock {
    fun run(scope: FlowCollector<Any?>, completion: Resumable): Any?
}
