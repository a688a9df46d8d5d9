package functions

import continuations.Resumable
import flow.StreamCollector

interface SuspendBlock {
    fun run(scope: StreamCollector, completion: Resumable): Any?
}
