/*
 * Runs one of fourteen suspend routines, picked by the integer kind, on the captured target after
 * casting it to the type that routine needs. Most routines shut something down: camera backends, a
 * use-case camera and its surfaces, reprocessing processors, a teardown component, a released
 * resource or a pair of closeables. Others post messages to processing loops, wait on a job, a
 * camera state or a deferred, or run a given block. Branches without their own return fall through
 * to the shared Unit result.
 */
package app.camera

import android.util.Log
import app.compat.CameraPipeLog
import app.compat.DirectExecutor
import app.flow.CameraOpenResult
import app.flow.CameraStateClosed
import app.flow.CameraStateOpen
import app.flow.CameraStateUnopened
import app.flow.GraphProcessor
import app.flow.JobHolder
import app.loader.UseCaseCamera
import camerapipe.CameraCloser
import camerapipe.CameraStateClosing
import camerapipe.VirtualCamera
import camerax.DeferredReleaser
import camerax.Futures
import camerax.ListFuture
import camerax.ReprocessingImageProcessor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.future.await
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.supervisorScope
import lambdas.CameraStatePredicate
import lambdas.ScopeBlock
import lambdas.ScopeLambda
import processingloop.LoopInbox
import processingloop.LoopSignal
import processingloop.LoopStep
import teardown.CloseablePair
import teardown.TeardownComponent

/**
 * Suspend block selected by [kind] that works on the captured [target].
 */
class CameraShutdownLambda(private val kind: Int, private val target: Any?) {
    /**
     * The result is Unit unless the branch returns a value itself: kind 3 returns the awaited
     * list, kind 7 an open result, and kinds 10 and 11 return whatever their block or deferred
     * produces.
     */
    suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                val backends = target as CameraBackends

                Log.d(
                    "CXCP",
                    "CameraBackends#shutdown"
                )
                // Sized to the number of backends, since each one adds exactly one job.
                val jobs = ArrayList<Job>(backends.byId.size)

                for ((_, backend) in backends.byId) {
                    Log.d(
                        "CXCP",
                        "Camera2Backend#shutdownAsync"
                    )
                    // Each backend's device-manager scope is cancelled before its shutdown job is
                    // started on the global scope.
                    backend.deviceManager.scope.cancel()
                    jobs.add(
                        backend.threads.globalScope.async(block = ScopeLambda(backend, null, 11))
                    )
                }

                // This runs after the loop, so it gets one job per backend in byId.
                jobs.joinAll()
            }

            1 -> {
                (target as LoopInbox).post(LoopSignal.W)
            }

            // Kind 2 closes a use-case camera's graph, then stops its surface manager or joins a
            // stop that is already running.
            2 -> {
                if (CameraPipeLog.isDebugEnabled("CXCP")) {
                    Log.d(
                        "CXCP",
                        "Closing $target"
                    )
                }

                val graph = (target as UseCaseCamera).graph
                // close() runs only when closeGuard.markClosed() holds.
                if (graph.closeGuard.markClosed()) {
                    graph.cameraGraph().close()
                }
                // Under the manager's lock, the first caller sets up the stop and any later caller
                // picks up the same stopDeferred, so both wait on one completion.
                val surfaceManager = target.surfaceManager.getValue()
                var job: CompletableDeferred<Unit>?
                synchronized(surfaceManager.lock) {
                    job = surfaceManager.stopDeferred
                    if (job != null) {
                        if (CameraPipeLog.isWarnEnabled()) {
                            Log.w(
                                "CXCP",
                                "UseCaseSurfaceManager is already stopping!"
                            )
                        }
                    } else {
                        // The pending setup is cancelled and the inactive surfaces are closed
                        // before activeSurfaces is cleared and the new deferred is published.
                        surfaceManager.setupDeferred?.cancel()
                        surfaceManager.inactiveSurfaceCloser.closeAll()
                        surfaceManager.activeSurfaces = null
                        job = CompletableDeferred()
                        surfaceManager.stopDeferred = job
                        surfaceManager.finishStopIfUnused()
                    }
                }
                // Waiting happens outside synchronized because a coroutine can't suspend inside a
                // critical section. job is never null here, since both branches above assign it.
                job!!.await()
            }

            3 -> {
                val reprocessingImageProcessors = target as List<ReprocessingImageProcessor>

                // Each processor's close future is wrapped separately before all of them are
                // combined into one list future that is awaited.
                val listenableFutures = reprocessingImageProcessors.map { reprocessingImageProcessor ->
                    Futures.nonCancellationPropagating(reprocessingImageProcessor.closeAsync())
                }

                val successfulList = ListFuture(listenableFutures, false, DirectExecutor.create())
                return successfulList.await()
            }

            4 -> {
                val camera = (target as CameraCloser).camera
                // Suspends until the camera state matches the predicate, and only then completes
                // closed.
                camera.state.first(CameraStatePredicate(2, null, 2))
                target.closed.complete(Unit)
            }

            5 -> {
                (target as GraphProcessor).inbox.post(LoopStep(3, target))
            }

            6 -> {
                (target as JobHolder).job.await()
                // After the held job finishes, this branch waits a further 2000 ms before it
                // returns.
                delay(2000L)
            }

            7 -> {
                val camera = target as VirtualCamera

                // Suspends until the first state that matches the predicate, then turns it into an
                // open result.
                when (val state = camera.state.first(CameraStatePredicate(2, null, 4))) {
                    is CameraStateOpen -> return CameraOpenResult(camera)
                    is CameraStateClosing -> {
                        // For every state except CameraStateOpen, disconnect() runs on the camera before the failure
                        // result is built.
                        camera.disconnect()
                        return CameraOpenResult(exception = state.exception)
                    }

                    is CameraStateClosed -> {
                        camera.disconnect()
                        return CameraOpenResult(exception = state.exception)
                    }

                    is CameraStateUnopened -> {
                        camera.disconnect()
                        UnreachableBranch.unexpected(state, "Unexpected CameraState: ")
                    }

                    else -> UnreachableBranch.noneMatched()
                }

                // Reached only if the Unopened or else branch returns normally.
                return null
            }

            8 -> {
                TeardownComponent.tearDown(target as TeardownComponent)
            }

            9 -> {
                // The block runs in a supervisorScope, so a failing child doesn't cancel its
                // siblings.
                supervisorScope(ScopeLambda(target as ScopeBlock, null, 14))
            }

            10 -> {
                return (target as suspend () -> Any?).invoke()
            }

            11 -> {
                return (target as Deferred<*>).await()
            }

            12 -> {
                delay(1000L)
                synchronized((target as DeferredReleaser).lock) {
                    // The check is made only after delay(1000L), under the lock. A set released or a nonzero
                    // useCount skips the teardown, and setting released makes it run at most once.
                    if (target.released || target.useCount != 0) {
                        return Unit
                    }

                    // releaseJob is cleared and released is set while the lock is still held, so
                    // that any later check sees the release.
                    target.releaseJob = null
                    target.released = true
                }
                // release() runs after the lock has been dropped, so the lock isn't held while the
                // resource is released.
                target.resource.release()
            }

            else -> {
                (target as CloseablePair).first?.close()
                // Each half of the pair is closed only if it is non-null, first before second.
                target.second?.close()
            }
        }

        return Unit
    }
}
