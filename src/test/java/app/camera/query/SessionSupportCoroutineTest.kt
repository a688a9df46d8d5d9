/*
 * Robolectric tests for SessionSupportCoroutine, whose constructor arguments, mostly ending in an
 * integer kind, choose the suspending job it runs when called. The jobs cover forwarding flows,
 * asking a camera service whether a feature combination is supported, running scope and query
 * blocks, and applying store initializers and updates. They also cover draining a pruning queue,
 * holding camera availability callbacks while a flow is collected, and dispatching camera events
 * by type. The helpers call the coroutine as a one-argument suspend function and capture the
 * exceptions it throws.
 */
package app.camera.query

import android.graphics.ImageFormat
import android.hardware.CameraStatus
import android.hardware.ICameraService
import android.hardware.ICameraServiceListener
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.SessionConfiguration
import android.hardware.camera2.utils.ConcurrentCameraIdCombination
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import app.cache.file.*
import app.camera.*
import app.channels.EventChannel
import app.flow.*
import app.loader.SupportedCombinationsRequest
import app.pipe.GraphConfig
import app.pipe.OutputConfig
import app.pipe.StreamConfig
import app.session.SessionSnapshot
import app.threads.CameraThreads
import app.util.CounterHolder
import app.util.FieldBundle
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SessionSupportCoroutineTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val mgr = ctx.getSystemService(CameraManager::class.java)!!
    private val cams = shadowOf(mgr)
    /**
     * Camera callbacks go to the main looper's handler, while the executor runs each task at once
     * on the calling thread.
     */
    private val threads = CameraThreads(Handler(Looper.getMainLooper())) { it.run() }

    private suspend fun SessionSupportCoroutine.call(arg: Any?) = (this as suspend (Any?) -> Any?)(arg)
    private fun go(block: suspend CoroutineScope.() -> Unit) = runBlocking { withTimeout(10_000, block) }
    /**
     * Characteristics that report the given session-configuration query version; the support test
     * passes 35.
     */
    private fun chars(version: Int = 0) = ShadowCameraCharacteristics.newCameraCharacteristics().also {
        (Shadow.extract(it) as ShadowCameraCharacteristics).set(CameraCharacteristics.INFO_SESSION_CONFIGURATION_QUERY_VERSION, version)
    }
    /**
     * Runs the block blocking, asserts it threw an instance of type, and returns that exception so
     * its message can be checked.
     */
    private fun <T> fails(type: Class<T>, block: suspend () -> Unit): T =
        type.cast(runCatching { runBlocking { block() } }.exceptionOrNull().also { assertTrue("$it", type.isInstance(it)) })
    private val callbacks get() = ReflectionHelpers.getStaticField<Set<*>>(ShadowCameraManager::class.java, "registeredCallbacks")
    /**
     * Starts taking n items and waits until a callback is registered, so no event is missed. Then
     * fires the events and checks the callback was unregistered once collection stopped.
     */
    private suspend fun registered(flow: Flow<Any?>, n: Int, events: () -> Unit): List<Any?> = coroutineScope {
        val got = async { flow.take(n).toList() }
        while (callbacks.isEmpty()) yield()
        events()
        got.await().also { assertTrue(callbacks.isEmpty()) }
    }

    @Test
    fun forwardsFlowsIntoProducersAndCollectors() = go {
        val items = flow { emit(1); yield(); emit(2) }
        // Kind 0 sends each flow item into the producer scope; buffer(0) makes each send wait for
        // the collector.
        assertEquals(listOf(1, 2), channelFlow<Any?> { SessionSupportCoroutine(ChannelFlowSource(items), null, 0).call(this) }.buffer(0).toList())
        val got = mutableListOf<Any?>()
        val c = EventCollector { yield(); got.add(it) }
        // Kind 1 collects the flow into the collector, kind 2 emits one value into it, and kind 3
        // hands the state event's items to the callback. So got reads 1, 2, 3, 1, 2.
        SessionSupportCoroutine(FlowSource(items), null, 1).call(c)
        SessionSupportCoroutine(c, null, 2).call(3)
        SessionSupportCoroutine(CameraStateEvent(items), ProcessingCallback { got.add(it) }, null, 3).call(null)
        assertEquals(listOf(1, 2, 3, 1, 2), got)
        val s = CameraStreamSession()
        // Kind 14 collects the same items into the session's camera state, which keeps the last
        // one, 2.
        SessionSupportCoroutine(CameraStateEvent(items), s, null, 14).call(null)
        assertEquals(2, s.cameraState.value)
    }

    @Test
    fun asksWhetherFeatureCombinationIsSupported() = go {
        var answer = true
        // The fake service reports camera 0 as present and answers every support query with
        // answer, which the test flips later.
        ShadowServiceManager.addBinderService("media.camera", ICameraService::class.java, object : ICameraService.Default() {
            override fun addListener(l: ICameraServiceListener?) = arrayOf(CameraStatus().apply { cameraId = "0"; status = 1 })
            override fun getConcurrentCameraIds() = arrayOf<ConcurrentCameraIdCombination>()
            override fun isSessionConfigurationWithParametersSupported(id: String?, t: Int, c: SessionConfiguration?, p: Int, d: Int) = answer
        })
        cams.addCamera("0", chars(35))
        ShadowLog.setLoggable("CXCP", Log.DEBUG)
        val state = CameraSessionState()
        val req = SupportedCombinationsRequest(GraphConfig(listOf(StreamConfig(listOf(OutputConfig(Size(640, 480), ImageFormat.YUV_420_888))))))
        val ask = SessionSupportCoroutine(state, req, null, 4)
        state.sessionRef.set(SessionSnapshot(null))
        assertEquals("Required value was null.", fails(IllegalStateException::class.java) { ask.call(null) }.message)
        // With a session over camera 0's device setup, kind 4 returns the service's answer and
        // logs it with the streams' size, format and dynamic range profile.
        state.sessionRef.set(SessionSnapshot(CombinationQuerySession(mgr.getCameraDeviceSetup("0"))))
        assertEquals(true, ask.call(null))
        assertTrue(ShadowLog.getLogsForTag("CXCP").any {
            it.msg == "FeatureCombinationQueryImpl#isSupported: result = SUPPORTED for sessionParameters = {} and streams = [[size=640x480, format=YUV_420_888, dynamicRangeProfile1]]"
        })
        answer = false
        assertEquals(false, ask.call(null))
        state.featureQuery.close()
        fails(IllegalStateException::class.java) { ask.call(null) }
    }

    @Test
    fun runsScopeAndQueryBlocks() = go {
        val scope = CameraSessionScope()
        val block: suspend () -> Any? = { yield(); ScopeResult(Result.success(8)) }
        // A block given a scope and a null third argument completes the scope's result with the
        // block's ScopeResult value, 8.
        SessionSupportCoroutine(block as Function1<Any?, Any?>, scope, null).call(null)
        assertEquals(8, scope.result.await())
        val query: suspend (Any?) -> Any? = { yield(); "q$it" }
        assertEquals("q5", SessionSupportCoroutine(query as Function2<Any?, Any?, Any?>, QueryParameters(5), null).call(null))
    }

    @Test
    fun runsStoreInitializersAndUpdates() = go {
        val file = File(createTempDir(), "store")
        val writer = StoreWriter(FileSink(file), app.cache.file.Session())
        val inits = listOf<suspend (StoreInitScope) -> Unit>({ it.updateData { "a" } }, { it.updateData { v -> "${v}b" } })
        // Kind 6 runs the initializers in order against the store, so a followed by b gives ab.
        SessionSupportCoroutine(inits, null, 6).call(StoreInitScope(writer))
        assertEquals("ab", FileSource(file).readFile())
        val ok = StoreUpdate { "${it}c" }
        val bad = StoreUpdate { error("bad") }
        // Kind 8 applies one update and completes its ack. A good update writes abc and acks it; a
        // throwing update fails its ack with its message and leaves abc on disk.
        val update = SessionSupportCoroutine(writer, null, 8)
        update.call(ok)
        update.call(bad)
        assertEquals("abc", ok.ack.await())
        assertEquals("bad", bad.ack.getCompletionExceptionOrNull()!!.message)
        assertEquals("abc", FileSource(file).readFile())
    }

    @Test
    fun drainsPruningQueueUntilCountIsZero() = go {
        val got = mutableListOf<Any?>()
        val consumer = SessionSupportCoroutine(EventCollector { yield(); got.add(it) }, null, 2)
        val ch = EventChannel()
        val count = AtomicInteger(3)
        // Kind 9 passes channel values to the consumer while the counter is above zero, counting
        // it down. With a count of 3 and four sends, 1 to 3 are consumed and 4 stays queued. It is
        // launched so the test can send while it drains.
        val drain = launch { SessionSupportCoroutine(FieldBundle(WorkScope(coroutineContext), consumer, ch, CounterHolder(count)), null, 9).call(null) }
        yield()
        for (i in 1..4) ch.channel.send(i)
        drain.join()
        assertEquals(listOf(1, 2, 3), got)
        assertEquals(0, count.get())
        val stopped = WorkScope(Job().apply { cancel() })
        // With a cancelled work scope and a count of 1, kind 9 throws CancellationException
        // without taking 4 from the channel. With a default CounterHolder, it fails a check
        // instead.
        fails(CancellationException::class.java) { SessionSupportCoroutine(FieldBundle(stopped, consumer, ch, CounterHolder(AtomicInteger(1))), null, 9).call(null) }
        assertEquals(4, ch.channel.tryReceive().getOrNull())
        assertEquals("Check failed.", fails(IllegalStateException::class.java) {
            SessionSupportCoroutine(FieldBundle(stopped, consumer, ch, CounterHolder()), null, 9).call(null)
        }.message)
        // A pruning-queue holder given 5 passes it to the consumer and logs that it is processing
        // it.
        SessionSupportCoroutine(PruningQueueHolder(consumer), 5, null).call(null)
        assertEquals(5, got.last())
        assertTrue(ShadowLog.getLogsForTag("CXCP").any { it.msg == "PruningProcessingQueue: Processing 5" })
    }

    @Test
    fun keepsAvailabilityCallbacksUntilChannelCloses() = go {
        // Kind 10 watches every camera and emits pairs of id and availability: adding then
        // removing camera 0 gives (0, true), then (0, false).
        val all = callbackFlow<Any?> { SessionSupportCoroutine(FieldBundle(CameraManagerProvider(ctx), threads), null, 10).call(this) }
        assertEquals(listOf("0" to true, "0" to false), registered(all, 2) { cams.addCamera("0", chars()); cams.removeCamera("0") })
        // Kind 11 follows camera 1 only, so adding camera 0 emits nothing.
        val one = callbackFlow<Any?> { SessionSupportCoroutine(CameraDeviceHolder("1", mgr, threads), null, 11).call(this) }
        assertEquals(listOf(true, false), registered(one, 2) { cams.addCamera("0", chars()); cams.addCamera("1", chars()); cams.removeCamera("1") })
        val source = CameraIdSource(CameraManagerProvider(ctx), threads)
        // Kind 12 emits the full list of available ids: first the current [0], then [0, 2] once
        // camera 2 is added.
        val ids = callbackFlow<Any?> { SessionSupportCoroutine(source, null, 12).call(this) }
        assertEquals(listOf(listOf("0"), listOf("0", "2")), registered(ids, 2) { cams.addCamera("2", chars()) })
        // A new collection started after camera 2 was removed with no collector still begins from
        // [0, 2].
        cams.removeCamera("2")
        assertEquals(listOf(listOf("0", "2")), registered(ids, 1) {})
    }

    @Test
    fun dispatchesCameraEventsByType() = go {
        cams.addCamera("0", chars())
        val d = CameraEventDispatcher()
        // Opens camera 0 with the dispatcher as its state callback, and idles the looper so the
        // dispatcher records the device.
        mgr.openCamera("0", d, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        val cam = d.device!!
        val run = SessionSupportCoroutine(d, null, 13)
        // Kind 13 routes each event by type. An open event sets the device; closed, disconnected
        // and error events clear it, and an error event also stores its code.
        for ((e, open) in listOf(CameraClosedEvent(cam) to false, CameraOpenEvent(cam) to true, CameraDisconnectedEvent(cam) to false,
                CameraOpenEvent(cam) to true, CameraErrorEvent(cam, 4) to false)) {
            run.call(e)
            assertEquals(if (open) cam else null, d.device)
        }
        assertEquals(4, d.error)
        fails(NoWhenBranchMatchedException::class.java) { run.call(CameraEvent(cam)) }
    }

    @Test
    fun refusesResumeAtUnknownLabel() {
        // Sets label 3 by hand on each listed kind, so invokeSuspend meets a state it rejects with
        // the standard coroutine message.
        for (i in (2..9) + (12..15)) {
            val c = SessionSupportCoroutine(FieldBundle(null, null), null, i)
            c.label = 3
            assertEquals("call to 'resume' before 'invoke' with coroutine",
                fails(IllegalStateException::class.java) { c.invokeSuspend(Result.success(Unit)) }.message)
        }
    }
}
