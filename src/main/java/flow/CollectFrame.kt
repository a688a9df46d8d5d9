package flow

import flowinternal.ContextCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// A Stream's collect call kept across a suspension: its label, the result it resumes with and its open scope.
class CollectFrame(private val owner: Stream, private val completion: Continuation<Any?>) : Continuation<Any?> {
    var label = 0
    var result: Any? = null
    lateinit var scope: ContextCollector

    override val context: CoroutineContext get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        this.result = result
        label = label or Int.MIN_VALUE
        val outcome = runCatching { owner.runSuspend(scope, this) }
        if (outcome.getOrNull() !== COROUTINE_SUSPENDED) completion.resumeWith(outcome)
    }
}
