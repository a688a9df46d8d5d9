/*
 * Robolectric tests for CameraShutdownLambda, whose integer kind picks what invoking it does to
 * its target. The actions are: shutting down camera backends, posting loop messages, closing
 * use-case cameras, closers and part pairs, gathering processor results, awaiting camera states,
 * jobs and delayed releases, and running teardown, suspend or scoped blocks. Each test runs under
 * a ten-second timeout. counter makes an AutoCloseable that counts its close calls.
 */
package app.camera

import app.flow.CameraOpenResult
import app.flow.CameraStateClosed
import app.flow.CameraStateOpen
import app.flow.GraphProcessor
import app.flow.JobHolder
import app.loader.InactiveSurfaceCloser
import app.loader.UseCaseCamera
import app.loader.UseCaseGraph
import app.loader.UseCaseSurfaceManager
import camerapipe.Camera2Backend
import camerapipe.Camera2DeviceManager
import camerapipe.Camera2Threads
import camerapipe.CameraCloser
import camerapipe.CameraStateClosing
import camerapipe.VirtualCamera
import camerax.DeferredReleaser
import camerax.ReprocessingImageProcessor
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import lambdas.ScopeBlock
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import processingloop.LoopInbox
import processingloop.LoopSignal
import processingloop.LoopStep
import runtime.LazyValue
import teardown.CloseablePair
import teardown.CloseablePart
import teardown.ReleasedResource
import teardown.TeardownComponent

@RunWith(RobolectricTestRunner::class)
class CameraShutdownLambdaTest {
    private suspend fun run(kind: Int, target: Any?) = CameraShutdownLambda(kind, target).invoke()
    private fun go(block: suspend CoroutineScope.() -> Unit) = runBlocking { withTimeout(10_000, block) }
    private fun counter(n: AtomicInteger) = AutoCloseable { n.incrementAndGet() }

    @Test
    fun shutsDownEveryBackendAndJoinsItsWork() = go {
        val done = AtomicInteger()
        val scopes = List(2) { CoroutineScope(Job() + Dispatchers.Default) }
        // Once cancelled, each scope's job spends 200 ms in non-cancellable cleanup before
        // counting itself done. So done being 2 right after run shows that kind 0 joined that work
        // rather than only cancelling it.
        scopes.forEach {
            it.launch(start = CoroutineStart.UNDISPATCHED) {
                try { awaitCancellation() } finally { withContext(NonCancellable) { delay(200); done.incrementAndGet() } }
            }
        }
        val threads = Camera2Threads(CoroutineScope(Dispatchers.Default))
        // Kind 0 shuts down both backends, keyed by camera id.
        run(0, CameraBackends(mapOf("0" to Camera2Backend(threads, Camera2DeviceManager(scopes[0])), "1" to Camera2Backend(threads, Camera2DeviceManager(scopes[1])))))
        assertEquals(2, done.get())
        scopes.forEach { assertTrue(it.coroutineContext[Job]!!.isCancelled) }
    }

    @Test
    fun postsCloseSignalAndClosingStep() = go {
        val ch = Channel<Any?>(Channel.UNLIMITED)
        run(1, LoopInbox(ch))
        assertSame(LoopSignal.W, ch.receive())
        val p = GraphProcessor(LoopInbox(ch))
        run(5, p)
        val step = ch.receive() as LoopStep
        assertEquals(3, step.kind)
        assertSame(p, step.target)
    }

    @Test
    fun closesUseCaseCameraOnce() = go {
        val graph = AtomicInteger()
        val surfaces = AtomicInteger()
        val pending = CompletableDeferred<Any?>()
        // The manager starts with setup pending, one active surface, and a closer holding one
        // counted surface.
        val m = UseCaseSurfaceManager(InactiveSurfaceCloser().apply { this.surfaces.add(counter(surfaces)) })
        m.setupDeferred = pending
        m.activeSurfaces = mapOf(1 to 2)
        val cam = UseCaseCamera(UseCaseGraph(counter(graph)), LazyValue { m })
        run(2, cam)
        val job = m.stopDeferred
        // A surface added after the first close is left open by the second run. Both counters stay
        // at 1, stopDeferred keeps its job, and an already-stopping message is logged.
        m.inactiveSurfaceCloser.surfaces.add(counter(surfaces))
        run(2, cam)
        assertEquals(1, graph.get())
        assertEquals(1, surfaces.get())
        assertTrue(pending.isCancelled)
        assertNull(m.activeSurfaces)
        assertSame(job, m.stopDeferred)
        assertTrue(ShadowLog.getLogsForTag("CXCP").any { it.msg == "UseCaseSurfaceManager is already stopping!" })
    }

    @Test
    fun gathersProcessorsClosingResults() = go {
        // Kind 3 keeps each processor's close result in order. A processor that throws gives null
        // without stopping the rest, and an empty list of processors gives an empty list.
        assertEquals(listOf("a", null, "c"), run(3, listOf(ReprocessingImageProcessor { "a" }, ReprocessingImageProcessor { error("x") }, ReprocessingImageProcessor { "c" })))
        assertEquals(emptyList<Any?>(), run(3, emptyList<ReprocessingImageProcessor>()))
    }

    @Test
    fun finishesCloserOnceCameraClosed() = go {
        val cam = VirtualCamera()
        val d = CompletableDeferred<Unit>()
        // Kind 4 stays suspended while the camera is open; a closed state lets it return and
        // completes the closer's deferred.
        val j = async { run(4, CameraCloser(cam, d)) }
        cam.state.value = CameraStateOpen()
        delay(50)
        assertFalse(j.isCompleted)
        cam.state.value = CameraStateClosed(null)
        j.await()
        d.await()
    }

    @Test
    fun waitsForJobThenTwoSeconds() = go {
        val h = CompletableDeferred<Any?>()
        // Kind 6 awaits the held job and then waits two more seconds, timed from the job's
        // completion.
        val j = async { run(6, JobHolder(h)) }
        delay(100)
        assertFalse(j.isCompleted)
        val t = System.nanoTime()
        h.complete(1)
        j.await()
        assertTrue(System.nanoTime() - t >= 2_000_000_000L)
    }

    /**
     * Starts kind 7 on a fresh camera and checks it is still waiting after one yield. Then sets
     * the camera's state and returns the result together with the camera.
     */
    private suspend fun opened(state: app.flow.CameraState): Pair<CameraOpenResult, VirtualCamera> = coroutineScope {
        val cam = VirtualCamera()
        val j = async { run(7, cam) as CameraOpenResult }
        yield()
        assertFalse(j.isCompleted)
        cam.state.value = state
        j.await() to cam
    }

    @Test
    fun mapsAwaitedCameraState() = go {
        val (ok, c1) = opened(CameraStateOpen())
        assertSame(c1, ok.camera)
        assertNull(ok.exception)
        assertFalse(c1.disconnected)
        val e = RuntimeException()
        // A closing or closed state with a cause gives no camera and that cause as the exception,
        // and marks the camera disconnected.
        for (s in listOf(CameraStateClosing(e), CameraStateClosed(e))) {
            val (r, c) = opened(s)
            assertNull(r.camera)
            assertSame(e, r.exception)
            assertTrue(c.disconnected)
        }
    }

    @Test
    fun runsTeardownBlocksAndAwaits() = go {
        val n = AtomicInteger()
        // Kind 8 runs the teardown block once; kinds 10 and 11 return what a suspend block or a
        // deferred yields.
        run(8, TeardownComponent { n.incrementAndGet() })
        assertEquals(1, n.get())
        assertEquals(4, run(10, suspend { delay(1); 4 }))
        assertEquals(5, run(11, async { delay(1); 5 }))
    }

    @Test
    fun runsBlockInSupervisorScope() = go {
        var good: Deferred<Int>? = null
        var bad: Deferred<Int>? = null
        // Kind 9 runs the block in a supervisor scope. The failing child is cancelled without
        // cancelling its sibling, which still returns 6.
        run(9, ScopeBlock {
            bad = async { error("x") }
            good = async { delay(50); 6 }
        })
        assertEquals(6, good!!.await())
        assertTrue(bad!!.isCancelled)
    }

    @Test
    fun tearsDownAfterASecondOnceAndNotInUse() = go {
        val n = AtomicInteger()
        val used = AtomicInteger()
        val r = DeferredReleaser(ReleasedResource(counter(n))).apply { releaseJob = Job() }
        val busy = DeferredReleaser(ReleasedResource(counter(used))).apply { useCount = 1 }
        val t = System.nanoTime()
        // Kind 12 waits a second before releasing. Nothing is released at 500 ms. r is released
        // once although run twice, and its release job is cleared. busy, still in use, stays
        // unreleased.
        val jobs = listOf(r, r, busy).map { launch(Dispatchers.Default) { run(12, it) } }
        delay(500)
        assertEquals(0, n.get())
        jobs.joinAll()
        assertTrue(System.nanoTime() - t >= 1_000_000_000L)
        assertEquals(1, n.get())
        assertEquals(0, used.get())
        assertTrue(r.released)
        assertNull(r.releaseJob)
        assertFalse(busy.released)
    }

    @Test
    fun closesBothPartsThatAreSet() = go {
        val a = AtomicInteger()
        val b = AtomicInteger()
        // Kind 13 with a null second part closes only the first part; kind -1 closes both parts,
        // so a counts 2 and b counts 1.
        run(13, CloseablePair(CloseablePart(counter(a)), null))
        run(-1, CloseablePair(CloseablePart(counter(a)), CloseablePart(counter(b))))
        assertEquals(2, a.get())
        assertEquals(1, b.get())
    }
}
