package flow

import continuations.Resumable

interface Stream {
    fun runSuspend(collector: StreamCollector, completion: Resumable): Any?
}
