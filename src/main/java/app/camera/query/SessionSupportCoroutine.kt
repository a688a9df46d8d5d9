/*
 * Bundles sixteen suspendable bodies for camera session support into one class, and caseIndex
 * picks which body runs. The bodies forward flows into producers or collectors, ask whether a
 * stream combination is supported, run store initializers and updates, keep camera availability
 * callbacks registered until a channel closes, dispatch camera events by type, and feed items to a
 * pruning queue processor. One of four constructors fills capturedArg and resultOrArg. invoke
 * calls create to make a fresh copy bound to the new argument and continuation, then starts that
 * copy's invokeSuspend. invokeSuspend is a resumable state machine: label 0 is first entry, label
 * 1 (or 2 in case 9) is the suspension point to continue from, and any other label raises an
 * illegal-state error. When a callee returns COROUTINE_SUSPENDED, that value is passed back up,
 * and the completion later resumes this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.camera.query

import android.os.Build
import android.util.Log
import app.cache.file.QueryParameters
import app.cache.file.StoreInitScope
import app.cache.file.StoreUpdate
import app.cache.file.StoreWriter
import app.camera.CallbackRunnable
import app.camera.CameraManagerProvider
import app.camera.CameraSessionScope
import app.camera.CameraSessionState
import app.camera.Jobs
import app.camera.ProcessingCallback
import app.camera.PruningQueueHolder
import app.camera.ScopeResult
import app.camera.WorkScope
import app.channels.ChannelProducer
import app.channels.EventChannel
import app.compat.CameraCallbackAwaiter
import app.compat.CollectionQueryHelper
import app.compat.CompletionBridge
import app.compat.DebugLog
import app.compat.InitializerRunner
import app.flow.CameraAvailabilityCallback
import app.flow.CameraCallbackForwarder
import app.flow.CameraClosedEvent
import app.flow.CameraDeviceHolder
import app.flow.CameraDisconnectedEvent
import app.flow.CameraErrorEvent
import app.flow.CameraEvent
import app.flow.CameraEventDispatcher
import app.flow.CameraIdSource
import app.flow.CameraOpenEvent
import app.flow.CameraStateEvent
import app.flow.CameraStreamSession
import app.flow.CombinationQuerySession
import app.flow.EventCollector
import app.flow.ForwardingCollector
import app.loader.SupportedCombinationsRequest
import app.pipe.CombinationQueryResult
import app.pipe.FeatureCombinationQuery
import app.pipe.OutputConfig
import app.pipe.StreamConfig
import app.pipe.StreamFormats
import app.session.BranchErrors
import app.session.SessionSnapshot
import app.threads.CameraThreads
import app.util.CounterHolder
import app.util.Errors
import app.util.FieldBundle
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Several suspend lambda bodies sharing one class; [caseIndex] selects which body runs.
 */
internal class SessionSupportCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Starts at 0 and is set to 1, or 2 in case 9, just before each suspending call. A resumed
     * invokeSuspend uses it to know which step to finish; any other value is treated as a resume
     * before invoke.
     */
    var label: Int = 0
    /**
     * Fixed at construction and read by both create and invokeSuspend, so their when branches must
     * stay paired. For example, a copy made in create branch 5 runs branch 5 of invokeSuspend.
     * Index 15 is set only by the PruningQueueHolder constructor and reaches both else branches.
     */
    val caseIndex: Int
    /**
     * Holds the object bound when the instance was built, such as a source, collector, request,
     * bundle or holder. create passes it unchanged into every copy.
     */
    val capturedArg: Any?
    var resultOrArg: Any? = null

    /**
     * Used for case 5. The block goes into resultOrArg, not capturedArg, and create branch 5 reads
     * it back from the same field. The arity 2 passed to super matches the two-argument invoke.
     */
    constructor(block: Function1<Any?, Any?>, scope: CameraSessionScope, completion: Continuation<*>?) :
        super(2, completion as Continuation<Any?>?) {
        this.caseIndex = 5
        this.resultOrArg = block as SuspendLambda
        this.capturedArg = scope
    }

    /**
     * p1 is the argument and p2 the continuation. A new instance is made on every call, so two
     * invocations never share label or resultOrArg. That copy is then started from label 0 with a
     * Unit success result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as SessionSupportCoroutine).invokeSuspend(Result.success(Unit))
    }

    /**
     * Cases 0, 1, 2, 6, 8 and 10 to 13 store the new value in the copy's resultOrArg. Cases 3, 4,
     * 5, 7, 9, 14 and 15 ignore value and reuse this instance's resultOrArg. For example, a case 4
     * copy keeps the same CameraSessionState and SupportedCombinationsRequest whatever value is
     * passed.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseIndex) {
        0 -> {
            val coroutine = SessionSupportCoroutine(capturedArg as ChannelFlowSource, completion, 0)
            coroutine.resultOrArg = value
            coroutine
        }
        1 -> {
            val coroutine = SessionSupportCoroutine(capturedArg as FlowSource, completion, 1)
            coroutine.resultOrArg = value
            coroutine
        }
        2 -> {
            val coroutine = SessionSupportCoroutine(capturedArg as EventCollector, completion, 2)
            coroutine.resultOrArg = value
            coroutine
        }
        // Both fields are copied as they are, so each run of case 3 collects the same
        // CameraStateEvent into the same ProcessingCallback.
        3 -> SessionSupportCoroutine(resultOrArg as CameraStateEvent, capturedArg as ProcessingCallback, completion, 3)
        4 -> SessionSupportCoroutine(resultOrArg as CameraSessionState, capturedArg as SupportedCombinationsRequest, completion, 4)
        5 -> SessionSupportCoroutine(
            (resultOrArg as SuspendLambda) as Function1<Any?, Any?>,
            capturedArg as CameraSessionScope,
            completion
        )
        6 -> {
            val coroutine = SessionSupportCoroutine(capturedArg as List<*>, completion, 6)
            coroutine.resultOrArg = value
            coroutine
        }
        7 -> SessionSupportCoroutine(
            (resultOrArg as SuspendLambda) as Function2<Any?, Any?, Any?>,
            capturedArg as QueryParameters,
            completion
        )
        8 -> {
            val coroutine = SessionSupportCoroutine(capturedArg as StoreWriter, completion, 8)
            coroutine.resultOrArg = value
            coroutine
        }
        // value is dropped here; case 9 takes everything it needs from the FieldBundle and stashes
        // its consumer in resultOrArg itself.
        9 -> SessionSupportCoroutine(capturedArg as FieldBundle, completion, 9)
        10 -> {
            val coroutine = SessionSupportCoroutine(capturedArg as FieldBundle, completion, 10)
            coroutine.resultOrArg = value
            coroutine
        }
        11 -> {
            val coroutine = SessionSupportCoroutine(capturedArg as CameraDeviceHolder, completion, 11)
            coroutine.resultOrArg = value
            coroutine
        }
        12 -> {
            val coroutine = SessionSupportCoroutine(capturedArg as CameraIdSource, completion, 12)
            coroutine.resultOrArg = value
            coroutine
        }
        13 -> {
            val coroutine = SessionSupportCoroutine(capturedArg as CameraEventDispatcher, completion, 13)
            coroutine.resultOrArg = value
            coroutine
        }
        14 -> SessionSupportCoroutine(resultOrArg as CameraStateEvent, capturedArg as CameraStreamSession, completion, 14)
        else -> SessionSupportCoroutine(capturedArg as PruningQueueHolder, resultOrArg, completion)
    } as Continuation<Unit>

    /**
     * Every branch follows one pattern. On label 0 it rethrows a failed start result, sets label,
     * calls the suspending function and returns COROUTINE_SUSPENDED if the callee suspended;
     * otherwise it falls through to the finishing step. On label 1, throwOnFailure rethrows the
     * callee's exception, otherwise the branch finishes with the resumed result.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // The producer is read into a local before resultOrArg is cleared, so only this
                    // frame keeps the reference.
                    val producer = resultOrArg as ChannelProducer
                    val source = capturedArg as ChannelFlowSource
                    // Cleared once copied to a local. The resume path never reads it, so the
                    // object no longer keeps the producer alive.
                    resultOrArg = null
                    label = 1
                    // Returns Unit once collection ends without suspending; after a suspension,
                    // completion arrives through the label 1 path instead.
                    if (source.collectTo(producer, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val collector = resultOrArg as EventCollector
                    val source = capturedArg as FlowSource
                    resultOrArg = null
                    label = 1
                    // Same shape as case 0, but the captured source is collected into an
                    // EventCollector instead of a producer.
                    if (source.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                val value = resultOrArg
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val collector = capturedArg as EventCollector
                    resultOrArg = null
                    label = 1
                    // Emits the single value that invoke received into the captured collector;
                    // when the emit completes, this body is done.
                    if (collector.emit(value, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val flow = resultOrArg as CameraStateEvent
                    // The ProcessingCallback is wrapped with mode 1 so every item of the flow is
                    // forwarded to it; the flow's end completes this body.
                    val collector = ForwardingCollector(1, capturedArg as ProcessingCallback)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                // Filled from the incoming result so that on resume at label 1 the query's answer
                // is already in hand and control jumps to the logging step.
                var outcome: Any? = result.getOrNull()
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val query = (resultOrArg as CameraSessionState).featureQuery as FeatureCombinationQuery
                    val config = (capturedArg as SupportedCombinationsRequest).sessionConfig
                    label = 1
                    // The closed check and the session read happen under query.lock. A query that
                    // arrives after close therefore throws IllegalStateException rather than
                    // reading a session snapshot.
                    val session: CombinationQuerySession? = synchronized(query.lock) {
                        if (query.closed) {
                            throw IllegalStateException("Check failed.")
                        }
                        (query.graphState.sessionRef.get() as SessionSnapshot).querySession
                    }
                    // A snapshot without a query session raises "Required value was null." and
                    // nothing is queried.
                    if (session == null) {
                        Errors.illegalState("Required value was null.")
                        return null
                    }
                    // The session answers using this as its continuation. If it suspends, the
                    // result later arrives through the label 1 path with outcome already set.
                    outcome = session.query(config, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val request = capturedArg as SupportedCombinationsRequest
                val queryResult = outcome as CombinationQueryResult
                val status = queryResult.status
                // The description of every stream and output is built only when debug logging is
                // on for the tag, since it walks the whole session config.
                if (DebugLog.isDebugEnabled("CXCP")) {
                    val streams = request.sessionConfig.streams as Iterable<*>
                    // Each list is presized to its collection's size: one entry per stream, each
                    // holding one string per output.
                    val list = ArrayList<Any?>(CollectionQueryHelper.sizeOf(streams))
                    for (stream in streams as Iterable<StreamConfig>) {
                        val outputs = stream.outputs as Iterable<*>
                        val outputNames = ArrayList<Any?>(CollectionQueryHelper.sizeOf(outputs))
                        for (output in outputs as Iterable<OutputConfig>) {
                            outputNames.add(
                                "size=" + output.size + ", format=" + StreamFormats.formatName(output.format) +
                                    ", dynamicRangeProfile" + output.dynamicRangeProfile
                            )
                        }
                        list.add(outputNames)
                    }
                    // The status is mapped for the log as 1 to SUPPORTED, 2 to UNSUPPORTED and any
                    // other value to UNKNOWN.
                    Log.d(
                        "CXCP",
                        StringBuilder("FeatureCombinationQueryImpl#isSupported: result = ")
                            .append(if (status == 1) "SUPPORTED" else if (status == 2) "UNSUPPORTED" else "UNKNOWN")
                            .append(" for sessionParameters = ").append(request.sessionConfig.sessionParameters)
                            .append(" and streams = ")
                            .append(list).toString()
                    )
                }
                // Only status 1 returns true. Status 2, or any unknown status such as 0, returns
                // false, so an unknown answer counts as not supported.
                return status == 1
            }
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                var outcome: Any? = result.getOrNull()
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val block = resultOrArg as SuspendLambda
                    label = 1
                    // The block runs with this as its continuation. If it suspends, its final
                    // ScopeResult reaches the label 1 path.
                    outcome = (block as Function1<Any?, Any?>).invoke(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Runs exactly once, after the block has produced its ScopeResult, and hands that
                // result to the captured scope.
                CompletionBridge.complete(outcome as ScopeResult, capturedArg as CameraSessionScope)
                return Unit
            }
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val scope = resultOrArg as StoreInitScope
                    val initializers = capturedArg as List<*>
                    label = 1
                    // Runs every initializer in the captured list against the StoreInitScope
                    // passed in; the body finishes when they all complete.
                    if (InitializerRunner.runAll(initializers, scope, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                var outcome: Any? = result.getOrNull()
                val state = label
                if (state != 0) {
                    // Case 7 has no finishing step of its own. On resume it hands back whatever
                    // result arrived, after rethrowing a failure.
                    if (state == 1) {
                        result.throwOnFailure()
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val block = resultOrArg as SuspendLambda
                    // The block receives the parameters' value field, not the QueryParameters
                    // object.
                    val value = (capturedArg as QueryParameters).value
                    label = 1
                    // The block's return value, including COROUTINE_SUSPENDED, becomes this body's
                    // own return value unchanged.
                    outcome = (block as Function2<Any?, Any?, Any?>).invoke(value, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val update = resultOrArg as StoreUpdate
                    val writer = capturedArg as StoreWriter
                    label = 1
                    // Applies the StoreUpdate passed to invoke through the captured writer; the
                    // body finishes when the write completes.
                    if (StoreWriter.apply(writer, update, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            9 -> {
                // holder.fourth holds an AtomicInteger counting pending items. Each round receives
                // one item and hands it to the consumer, then decrements; draining stops when the
                // count hits 0. For example, a count of 3 gives three rounds, decrementing to 2, 1
                // and 0.
                val holder = capturedArg as FieldBundle
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        result.throwOnFailure()
                    } else {
                        // Label 1 means receive had suspended. The consumer was stashed in
                        // resultOrArg before that suspension because locals do not survive it, and
                        // the resumed result is the received item.
                        val consumer: Function2<Any?, Any?, Any?> = resultOrArg as SessionSupportCoroutine
                        result.throwOnFailure()
                        resultOrArg = null
                        label = 2
                        // Label 2 is set before the call, so a suspension inside the consumer
                        // resumes at the decrement instead of receiving again.
                        if (consumer.invoke(result.getOrNull(), this) === suspended) {
                            return suspended
                        }
                    }
                    // Reached after a consumer finished, on either resume path. A decrement to 0
                    // ends the drain; otherwise the loop receives the next item.
                    if (((holder.fourth as CounterHolder).count as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                } else {
                    result.throwOnFailure()
                    // First entry needs a positive count; zero or less means no item is pending,
                    // and the check fails.
                    if (((holder.fourth as CounterHolder).count as AtomicInteger).get() <= 0) {
                        Errors.illegalState("Check failed.")
                        return null
                    }
                }
                // Drain one received item per pending count until the counter reaches zero.
                do {
                    // Cancellation of the work scope is checked before every receive, so a
                    // cancelled scope stops draining between items.
                    Jobs.ensureActive((holder.first as WorkScope).context())
                    val consumer: Function2<Any?, Any?, Any?> = holder.second as SessionSupportCoroutine
                    val channel = holder.third as EventChannel
                    // The consumer is saved and label set to 1 before receive suspends, so the
                    // label 1 resume path can pick the consumer up again.
                    resultOrArg = consumer
                    label = 1
                    val received = channel.receive(this)
                    if (received === suspended) {
                        return suspended
                    }
                    // Cleared and moved to label 2 so that a suspension in the consumer resumes
                    // past both receive and consume, straight to the decrement.
                    resultOrArg = null
                    label = 2
                    if (consumer.invoke(received, this) === suspended) {
                        return suspended
                    }
                } while (((holder.fourth as CounterHolder).count as AtomicInteger).decrementAndGet() != 0)
                return Unit
            }
            10 -> {
                val holder = capturedArg as FieldBundle
                val threads = holder.second as CameraThreads
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val producer = resultOrArg as ChannelProducer
                    // The callback pushes availability changes into the producer for as long as it
                    // stays registered.
                    val callback = CameraAvailabilityCallback(producer)
                    val manager = (holder.first as CameraManagerProvider).get()
                    // API 28 and up register with the lazily created executor; older releases use
                    // the handler-based overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val executor = threads.executorLazy.value as Executor
                        manager.registerAvailabilityCallback(executor, callback)
                    } else {
                        manager.registerAvailabilityCallback(callback, threads.handler())
                    }
                    // This unregister action carries the same manager and callback that were
                    // registered. awaitClose runs it when the producer's channel closes.
                    val unregister = CallbackRunnable(2, manager, callback)
                    label = 1
                    // Suspends until the producer's channel closes, so the callback stays
                    // registered for the whole life of the flow.
                    if (CameraCallbackAwaiter.awaitClose(producer, unregister, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            11 -> {
                val deviceHolder = capturedArg as CameraDeviceHolder
                val threads = deviceHolder.threads
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val producer = resultOrArg as ChannelProducer
                    val forwarder = CameraCallbackForwarder(producer, deviceHolder)
                    val manager = deviceHolder.cameraManager
                    // The same SDK split as case 10, but the executor comes straight from the
                    // holder's threads.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        manager.registerAvailabilityCallback(threads.executor, forwarder)
                    } else {
                        manager.registerAvailabilityCallback(forwarder, threads.handler())
                    }
                    // Unlike case 10, the unregister action holds the device holder rather than
                    // the manager.
                    val unregister = CallbackRunnable(3, deviceHolder, forwarder)
                    label = 1
                    if (CameraCallbackAwaiter.awaitClose(producer, unregister, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            12 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val producer = resultOrArg as ChannelProducer
                    val forwarder = CameraCallbackForwarder(capturedArg as CameraIdSource, producer)
                    val manager = (capturedArg as CameraIdSource).managerProvider.get()
                    // This branch always uses the handler overload, whatever the SDK level.
                    manager.registerAvailabilityCallback(forwarder, (capturedArg as CameraIdSource).threads.handler())
                    val source = capturedArg as CameraIdSource
                    // Only the cachedIds reference is read under source.lock. The sends below
                    // happen outside the lock, so the producer is never called while the lock is
                    // held.
                    val cachedIds = synchronized(source.lock) {
                        source.cachedIds
                    }
                    // A new collector gets the current ids at once instead of waiting for the next
                    // availability change. Cached ids are preferred; otherwise the ids are
                    // queried, and nothing is sent if the query returns null.
                    if (cachedIds != null) {
                        CameraIdSource.sendIds(producer, cachedIds)
                    } else {
                        val ids = source.queryIds()
                        if (ids != null) {
                            CameraIdSource.sendIds(producer, ids)
                        }
                    }
                    // The unregister action carries the same manager and forwarder that were
                    // registered, for awaitClose to run when the channel closes.
                    val unregister = CallbackRunnable(4, manager, forwarder)
                    label = 1
                    if (CameraCallbackAwaiter.awaitClose(producer, unregister, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            13 -> {
                // Starts as Unit and becomes COROUTINE_SUSPENDED only if the chosen handler
                // suspended.
                var done: Any = Unit
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state == 0) {
                    result.throwOnFailure()
                    val event = resultOrArg as CameraEvent
                    val dispatcher = capturedArg as CameraEventDispatcher
                    label = 1
                    var outcome: Any?
                    if (event is CameraOpenEvent) {
                        outcome = dispatcher.handleOpen(event, this)
                        if (outcome !== suspended) {
                            outcome = done
                        }
                    } else if (event is CameraErrorEvent) {
                        outcome = dispatcher.handleError(event, this)
                        if (outcome !== suspended) {
                            outcome = done
                        }
                    } else if (event is CameraClosedEvent) {
                        outcome = dispatcher.handleClosed(event, this)
                        if (outcome !== suspended) {
                            outcome = done
                        }
                    } else {
                        // Only open, error, closed and disconnected events are handled; any other
                        // type is reported through BranchErrors.
                        if (event !is CameraDisconnectedEvent) {
                            BranchErrors.noBranchMatched()
                            return null
                        }
                        outcome = dispatcher.handleDisconnected(event, this)
                        if (outcome !== suspended) {
                            outcome = done
                        }
                    }
                    if (outcome === suspended) {
                        done = suspended
                    }
                    return done
                }
                // Resumed after a handler suspended: a failure is rethrown, otherwise the body
                // completes with Unit.
                if (state == 1) {
                    result.throwOnFailure()
                    return done
                }
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            14 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val flow = resultOrArg as CameraStateEvent
                    // Same as case 3, except the stream session is wrapped with mode 4 as the
                    // forwarding target.
                    val collector = ForwardingCollector(4, capturedArg as CameraStreamSession)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val item = resultOrArg
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // The item is logged every time the queue hands one over, before processing
                    // starts.
                    Log.d("CXCP", "PruningProcessingQueue: Processing " + item)
                    val processor = (capturedArg as PruningQueueHolder).processor as SessionSupportCoroutine
                    label = 1
                    // The processor is itself a SessionSupportCoroutine. Its invoke makes a fresh
                    // copy for this item, so items never share its state.
                    if (processor.invoke(item, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }

    /**
     * General constructor for the one-value cases. resultOrArg stays null until create or the
     * caller sets it.
     */
    constructor(captured: Any?, completion: Continuation<*>?, caseIndex: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.caseIndex = caseIndex
        this.capturedArg = captured
    }

    /**
     * Used for cases 3, 4 and 14, which need both a state object and a captured target fixed at
     * build time.
     */
    constructor(state: Any?, captured: Any?, completion: Continuation<*>?, caseIndex: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.caseIndex = caseIndex
        this.resultOrArg = state
        this.capturedArg = captured
    }

    /**
     * Always sets caseIndex 15, which reaches the else branch of both create and invokeSuspend.
     */
    constructor(queue: PruningQueueHolder, item: Any?, completion: Continuation<*>?) :
        super(2, completion as Continuation<Any?>?) {
        this.caseIndex = 15
        this.capturedArg = queue
        this.resultOrArg = item
    }

    /**
     * Used for case 7. Like the case 5 constructor, it keeps the block in resultOrArg and the
     * parameters in capturedArg.
     */
    constructor(block: Function2<Any?, Any?, Any?>, parameters: QueryParameters, completion: Continuation<*>?) :
        super(2, completion as Continuation<Any?>?) {
        this.caseIndex = 7
        this.resultOrArg = block as SuspendLambda
        this.capturedArg = parameters
    }
}
