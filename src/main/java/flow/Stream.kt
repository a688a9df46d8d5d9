package flow

import continuations.Resumable
import kotlinx.coroutines.flow.FlowCollector

interface Stream {
    fun runSuspend(collector: FlowCollector<Any?>, completion: Resumable): Any?
}
