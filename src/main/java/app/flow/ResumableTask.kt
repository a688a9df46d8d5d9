/*
 * Runs one of three coroutine bodies for a PageWriter, chosen by variant: 0 collects the owner's
 * update flow and 1 its signal flow, each through a PageWriterCollector, while 2 collects the
 * current session's events with a StreamCollector. Each body is a resumable state machine: label 0
 * starts the work and sets label 1 before the collect that may suspend, so a later resume enters
 * the label 1 branch, which only rethrows a failed result. invoke builds a fresh instance through
 * create and starts it at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import app.cache.file.Session
import app.streams.StreamCollector
import app.streams.collectFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Three suspend lambdas in one class, told apart by variant.
internal class ResumableTask(
    private val owner: PageWriter,
    completion: Continuation<Any?>?,
    private val variant: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Resume point: 0 means not started, 1 means waiting on the collect, and any other value
     * reaches the error branch.
     */
    private var label = 0

    /**
     * The scope itself is never read by the body; it only passes through create.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as ResumableTask).invokeSuspend(Result.success(Unit))
    }

    /**
     * Each copy keeps this owner and variant but starts with label 0, so every launch gets its own
     * state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (variant) {
            0 -> ResumableTask(owner, completion as Continuation<Any?>, 0)
            1 -> ResumableTask(owner, completion as Continuation<Any?>, 1)
            else -> ResumableTask(owner, completion as Continuation<Any?>, 2)
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                when (this.label) {
                    0 -> {
                        result.throwOnFailure()
                        val updates = owner.streams.updates
                        val collector = PageWriterCollector(owner, 0)
                        // Set before collecting so that when the suspended collect resumes this
                        // continuation, the label 1 branch runs instead of starting collection
                        // again.
                        this.label = 1
                        if (updates.flow.collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // The collection never ends normally.
                throw KotlinNothingValueException()
            }
            1 -> {
                when (this.label) {
                    0 -> {
                        result.throwOnFailure()
                        val signals = owner.streams.signals
                        val collector = PageWriterCollector(owner, 1)
                        this.label = 1
                        if (collectFlow(signals.flow, collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // The collection never ends normally.
                throw KotlinNothingValueException()
            }
            else -> {
                when (this.label) {
                    0 -> {
                        result.throwOnFailure()
                        this.label = 1
                        // The Ref holder itself goes to the StreamCollector, not only the document
                        // value it holds.
                        val documentRef = Ref.ObjectRef<Document?>()
                        val session: Session?
                        val document: Document?
                        // Reads the current session and document under the lock.
                        synchronized(owner.lock) {
                            session = owner.session
                            documentRef.element = owner.document
                            document = documentRef.element
                        }
                        // If either the session or the document is null, the body finishes with
                        // Unit at once without collecting.
                        val outcome: Any? = if (session != null && document != null) {
                            val collected = session.events.collect(StreamCollector(4, documentRef, owner), this)
                            // Any result of the collect other than suspension is turned into Unit.
                            if (collected !== COROUTINE_SUSPENDED) Unit else collected
                        } else {
                            Unit
                        }
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // Unlike variants 0 and 1, this body ends normally, either after the events
                // collection returns or right away.
                return Unit
            }
        }
    }
}
