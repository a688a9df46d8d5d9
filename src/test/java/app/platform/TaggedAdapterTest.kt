/*
 * Robolectric tests for TaggedAdapter, a single class whose constructor arguments decide what it
 * wraps: a text-input plugin, an EditText with emoji support, camera stream and feature data,
 * location results, renderer surfaces, futures, stores, flows and value classes. The Restarts
 * shadow replaces InputMethodManager.restartInput with a static counter, which plugin() resets
 * after building each plugin. Emoji tests share the EmojiRegistry singleton, which emojiField()
 * resets and starting MainActivity loads. The order of text edits, emoji toggles and activity
 * start therefore decides which spans appear.
 */
package app.platform

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics as CC
import android.hardware.camera2.params.StreamConfiguration
import android.hardware.camera2.params.StreamConfigurationDuration
import android.hardware.camera2.params.StreamConfigurationMap
import android.location.Location
import android.media.Image
import android.text.method.DigitsKeyListener
import android.text.method.TextKeyListener
import android.util.Range
import android.util.Size
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import cameracore.*
import camerainfo.Camera2InfoSource
import com.google.android.gms.location.LocationResult
import com.retailflow.app.MainActivity
import coroutinebase.SuspendLambdaBase
import embedding.InputTargetPair
import embedding.SurfaceHost
import emojikeys.EmojiKeyListener
import emojiregistry.EmojiRegistry
import featuregroups.ResolvedGroup
import features.StabilizationFeature
import flow.Stream
import futures.ListFutureImpl
import geoerrors.ErrorCodes
import geolocator.*
import groupfeature.*
import inject.ContextProvider
import io.flutter.embedding.engine.renderer.FlutterRenderer
import io.flutter.plugin.editing.InputTargetType as Target
import io.flutter.plugin.editing.TextInputPlugin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import listeners.ListenerHolder
import listeners.ListenerKey
import locationapi.LocationApi
import locationapi.RequestHolder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowInputMethodManager
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import runtime.LazyValue
import stabilization.StabilizationMode
import storage.EventStore
import support.LatestValue
import tasks.Completer
import textinput.EditingState
import textinput.InputConfiguration
import textinput.KeyListenerHelper
import transforms.VoidTransform
import transport.ContextHolder
import transport.TransportStore
import usecases.UseCaseKind
import java.io.IOException
import java.io.StringReader
import java.nio.ByteBuffer
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TaggedAdapterTest.Restarts::class])
class TaggedAdapterTest {
    /**
     * Counts restartInput calls instead of running the platform code. count is shared by every
     * test in the class.
     */
    @Implements(InputMethodManager::class)
    class Restarts : ShadowInputMethodManager() {
        @Implementation
        override fun restartInput(view: View) {
            count++
        }

        companion object {
            var count = 0
        }
    }

    private val ctx: Context get() = RuntimeEnvironment.getApplication()

    /**
     * The count is reset after construction, so restarts caused while building the plugin are not
     * counted.
     */
    private fun plugin() = TextInputPlugin(View(ctx)).also { Restarts.count = 0 }

    /**
     * A plugin with a framework client, id 1 with no autofill, for tests that push editing states.
     */
    private fun client(p: TextInputPlugin) = TaggedAdapter(1, p).also { it.setClient(1, InputConfiguration(null)) }

    /**
     * Trace: the second setClient replaces the editable with the autofill text hey and composing
     * span 1..3. It moves the plugin's listener off the first editable, marks a restart pending
     * and clears lastClientRect. A client without autofill then leaves an empty editable and no
     * autofill configuration.
     */
    @Test
    fun setClient() {
        val p = plugin()
        val a = TaggedAdapter(1, p)
        val auto = InputConfiguration.Autofill(EditingState("hey", 1, 3))
        val config = InputConfiguration(auto)
        a.setClient(2, config)
        val first = p.editable
        p.lastClientRect = Rect()
        a.setClient(7, config)
        assertEquals(InputTargetPair(7, Target.FRAMEWORK_CLIENT), p.inputTarget)
        assertSame(config, p.configuration)
        assertEquals("hey", p.editable.toString())
        assertEquals(1, BaseInputConnection.getComposingSpanStart(p.editable))
        assertEquals(3, BaseInputConnection.getComposingSpanEnd(p.editable))
        assertEquals(listOf(p), p.editable.listeners)
        assertTrue(first.listeners.isEmpty())
        assertTrue(p.restartInputPending)
        assertNull(p.lastClientRect)
        assertSame(auto, p.autofillConfiguration)
        a.setClient(8, InputConfiguration(null))
        assertEquals("", p.editable.toString())
        assertNull(p.autofillConfiguration)
    }

    /**
     * At hdpi, density 1.5, the 16 values are read column by column. The first matrix maps (x, y)
     * to (10.5 - y, x), so the 5 by 3 client spans x 7.5..10.5 and y 0..5. Scaled, that is
     * 11.25..15.75 by 0..7.5, rounded outward to Rect(11, 0, 16, 8). In the second matrix, 0.1 in
     * the w row divides by 1 + 0.1x, so the right edge 5 becomes 5 / 1.5. Scaled and rounded
     * outward, this gives Rect(0, 0, 5, 5).
     */
    @Test
    @Config(qualifiers = "hdpi")
    fun updateTransform() {
        val p = plugin()
        val a = TaggedAdapter(1, p)
        a.updateTransform(5.0, 3.0, doubleArrayOf(0.0, 1.0, 0.0, 0.0, -1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 10.5, 0.0, 0.0, 1.0))
        assertEquals(Rect(11, 0, 16, 8), p.lastClientRect)
        a.updateTransform(5.0, 3.0, doubleArrayOf(1.0, 0.0, 0.0, 0.1, 0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 1.0))
        assertEquals(Rect(0, 0, 5, 5), p.lastClientRect)
    }

    /**
     * Restart counts after each state are 1, 1, 2, 3, 4, 4. Inserting x before abc adds no
     * restart; changing the last letter, then the selection, then replacing the text with q and no
     * selection each add one; the final r does not. The last state ends up in both the editable
     * and lastKnownEditingState, with no restart pending.
     */
    @Test
    fun setEditingState() {
        val p = plugin()
        val a = client(p)
        val restarts = listOf(
            EditingState("abc", 0, 3), EditingState("xabc", 1, 4), EditingState("xabd", 1, 4),
            EditingState("xabd", 1, 3), EditingState("q", -1, -1), EditingState("r", 0, 1)
        ).map { a.setEditingState(it); Restarts.count }
        assertEquals(listOf(1, 1, 2, 3, 4, 4), restarts)
        assertEquals("r", p.editable.toString())
        assertEquals(EditingState("r", 0, 1), p.lastKnownEditingState)
        assertFalse(p.restartInputPending)
    }

    /**
     * A physical-display platform view drops the last input connection and defers the restart,
     * leaving the count at 0. A virtual-display view clears the pending flag and restarts input
     * once.
     */
    @Test
    fun setPlatformViewClient() {
        val p = plugin()
        val a = client(p)
        p.lastInputConnection = BaseInputConnection(p.view, false)
        a.setPlatformViewClient(4, false)
        assertEquals(InputTargetPair(4, Target.PHYSICAL_DISPLAY_PLATFORM_VIEW), p.inputTarget)
        assertNull(p.lastInputConnection)
        assertTrue(p.restartInputPending)
        assertEquals(0, Restarts.count)
        a.setPlatformViewClient(5, true)
        assertEquals(InputTargetPair(5, Target.VIRTUAL_DISPLAY_PLATFORM_VIEW), p.inputTarget)
        assertFalse(p.restartInputPending)
        assertEquals(1, Restarts.count)
    }

    /**
     * Start and end of every EmojiSpan, sorted by start, so tests compare plain pairs.
     */
    private fun emojiSpans(edit: EditText) = edit.text.getSpans(0, edit.length(), EmojiRegistry.EmojiSpan::class.java)
        .map { edit.text.getSpanStart(it) to edit.text.getSpanEnd(it) }.sortedBy { it.first }

    // A text field attached to a window, with the registry not loaded and no callback waiting.
    private fun emojiField(): EditText {
        // The registry is a process-wide singleton, so a load state or callback left by an earlier
        // test would otherwise mark text early.
        EmojiRegistry.get().apply { state = EmojiRegistry.LOAD_STATE_DEFAULT; callbacks.clear() }
        val activity = Robolectric.setupActivity(Activity::class.java)
        return EditText(activity).also(activity::setContentView)
    }

    /**
     * Setting text before the registry loads leaves the helper's init callback waiting in the
     * registry. Disabling emoji removes that callback and leaves the write lock free, so the later
     * load by MainActivity marks nothing. Enabling again marks the smiley at 1..2.
     */
    @Test
    fun setEmojiEnabled() {
        val registry = EmojiRegistry.get()
        val edit = emojiField()
        val a = TaggedAdapter(edit)
        val state = (a.payload as KeyListenerHelper).helper.state
        edit.setText("a\u263A")
        assertEquals(setOf(state.initCallback), registry.callbacks)
        a.setEmojiEnabled(false)
        assertTrue(registry.callbacks.isEmpty())
        assertFalse(registry.lock.isWriteLocked)
        Robolectric.setupActivity(MainActivity::class.java)
        assertEquals(listOf<Pair<Int, Int>>(), emojiSpans(edit))
        a.setEmojiEnabled(true)
        assertEquals(listOf(1 to 2), emojiSpans(edit))
    }

    /**
     * Text set before loading stays unmarked until MainActivity loads the registry, which drains
     * the waiting callbacks and marks the cup at 4..5. After a disable and enable, the appended
     * cake is marked at 11..13. It is a surrogate pair of two chars, after the five chars of Tea
     * plus the cup and the six chars of " then ".
     */
    @Test
    fun emojiMarkedOnceTheAppHasStarted() {
        val registry = EmojiRegistry.get()
        val edit = emojiField()
        val a = TaggedAdapter(edit)
        edit.setText("Tea \u2615")
        assertEquals(listOf<Pair<Int, Int>>(), emojiSpans(edit))
        Robolectric.setupActivity(MainActivity::class.java)
        assertEquals(EmojiRegistry.LOAD_STATE_SUCCEEDED, registry.loadState())
        assertTrue(registry.callbacks.isEmpty())
        assertEquals(listOf(4 to 5), emojiSpans(edit))
        edit.append(" then \uD83C\uDF70")
        a.setEmojiEnabled(false)
        a.setEmojiEnabled(true)
        assertEquals(listOf(4 to 5, 11 to 13), emojiSpans(edit))
    }

    /**
     * Digit-only listeners and listeners that are already emoji-aware come back unchanged, null
     * stays null, and a plain text listener gets wrapped.
     */
    @Test
    fun wrapIfNeeded() {
        val a = TaggedAdapter(EditText(ctx))
        val digits = DigitsKeyListener.getInstance()
        val emoji = EmojiKeyListener(TextKeyListener.getInstance())
        assertSame(digits, a.wrapIfNeeded(digits))
        assertSame(emoji, a.wrapIfNeeded(emoji))
        assertNull(a.wrapIfNeeded(null))
        assertTrue(a.wrapIfNeeded(TextKeyListener.getInstance()) is EmojiKeyListener)
    }

    /**
     * With no map, every query answers null or 0. With a map listing formats 35 and 34, the
     * formats come back as 34, 35. Format 35 has one 640 by 480 size, and its minimum frame
     * duration is 33 ms in nanoseconds.
     */
    @Test
    fun streamConfiguration() {
        val none = TaggedAdapter(0, null)
        assertNull(none.getOutputFormats())
        assertNull(none.getOutputSizes(35))
        assertEquals(0L, none.getOutputMinFrameDuration(35, Size(1, 1)))
        val size = Size(640, 480)
        val c = arrayOf<StreamConfiguration>()
        val d = arrayOf<StreamConfigurationDuration>()
        val map = StreamConfigurationMap(
            arrayOf(StreamConfiguration(35, 640, 480, false), StreamConfiguration(34, 320, 240, false)),
            arrayOf(StreamConfigurationDuration(35, 640, 480, 33_000_000L)), d, c, d, d, c, d, d, c, d, d, c, d, d, null, null, false
        )
        val a = TaggedAdapter(0, map)
        assertArrayEquals(arrayOf(34, 35), a.getOutputFormats())
        assertArrayEquals(arrayOf(size), a.getOutputSizes(35))
        assertEquals(33_000_000L, a.getOutputMinFrameDuration(35, size))
    }

    private val on = StabilizationFeature(StabilizationMode.ON)
    private val preview = StabilizationFeature(StabilizationMode.PREVIEW)
    private val off = StabilizationFeature(StabilizationMode.OFF)
    private val fps = FpsRangeFeature(Range(30, 30))
    private val yuv = ImageFormatFeature(35)

    /**
     * The fake camera supports stabilization modes 0 and 2 but not 1 (ON), target FPS ranges
     * 15..30 and 30..30, and one 640 by 480 output in format 35. Any result that is not a
     * ResolvedGroup maps to null.
     */
    private fun resolve(useCases: List<CameraUseCase>, required: Set<GroupableFeature>, vararg priority: GroupableFeature): Set<Any?>? {
        val cc = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadows.shadowOf(cc).apply {
            set(CC.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, intArrayOf(0, 2))
            set(CC.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, arrayOf(Range(15, 30), Range(30, 30)))
            set(CC.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().addOutputSize(35, Size(640, 480)).build())
        }
        val result = TaggedAdapter(0, Camera2InfoSource(cc))
            .getFeatureListResolvedByPriority(SessionRequest(useCases, required), arrayListOf(*priority), 0, emptyList<Any>())
        return (result as? ResolvedGroup)?.group?.features
    }

    /**
     * on needs mode 1, which is absent, so only fps survives. preview followed by off resolves to
     * preview alone. Format 35 with only a preview use case resolves to an empty set. Adding a
     * capture use case lets the required fps, yuv and preview all through. A required on feature
     * gives no group.
     */
    @Test
    fun getFeatureListResolvedByPriority() {
        val previewOnly = listOf(PreviewUseCase())
        assertEquals(setOf(fps), resolve(previewOnly, setOf(), on, fps))
        assertEquals(setOf(preview), resolve(previewOnly, setOf(), preview, off))
        assertEquals(setOf<Any>(), resolve(previewOnly, setOf(), yuv))
        assertEquals(setOf(fps, yuv, preview), resolve(previewOnly + CaptureUseCase(), setOf(fps), yuv, preview))
        assertNull(resolve(previewOnly, setOf(on)))
    }

    /**
     * The result names the use cases a feature still needs, or null when the given ones suffice.
     * Format 35 asks for IMAGE_CAPTURE, a dynamic range asks for PREVIEW or VIDEO_CAPTURE, and fps
     * and preview stabilization accept any of three streaming kinds. on stabilization and
     * recording quality ask for VIDEO_CAPTURE, and off needs nothing even with no use cases. The
     * last line shows 5, # and * count as dial characters, while +, / and a do not.
     */
    @Test
    fun resolveUseCaseConfig() {
        fun needs(f: GroupableFeature, vararg u: CameraUseCase) = TaggedAdapter.resolveUseCaseConfig(f, u.toList())?.useCases
        val video = CameraUseCase(UseCaseKind.VIDEO_CAPTURE)
        val three = "PREVIEW or VIDEO_CAPTURE or IMAGE_ANALYSIS"
        assertEquals("IMAGE_CAPTURE", needs(yuv, PreviewUseCase()))
        assertNull(needs(yuv, CaptureUseCase()))
        assertEquals("PREVIEW or VIDEO_CAPTURE", needs(DynamicRangeFeature(1), AnalysisUseCase()))
        assertNull(needs(DynamicRangeFeature(1), video))
        assertEquals(three, needs(fps, CaptureUseCase()))
        assertNull(needs(fps, AnalysisUseCase()))
        assertEquals(three, needs(preview, CaptureUseCase()))
        assertEquals("VIDEO_CAPTURE", needs(on, PreviewUseCase()))
        assertNull(needs(on, video))
        assertNull(needs(off))
        assertEquals("VIDEO_CAPTURE", needs(RecordingQualityFeature(Size(1920, 1080)), PreviewUseCase()))
        assertEquals(listOf(true, true, true, false, false, false), "5#*+/a".map { TaggedAdapter.isDialChar(it.code) })
    }

    /**
     * From a two-location result only the last location is delivered, once, and flagged to use MSL
     * altitude; an empty result delivers nothing. With null as the client's third argument, a
     * result unregisters the callback and records errorWhileAcquiringPosition instead. A
     * RequestHolder result clears busy and removes its listener.
     */
    @Test
    fun locationResult() {
        val api = LocationApi()
        val events = PositionEvents()
        val first = Location("gps")
        val last = Location("fused")
        val cb = PositionCallback(FusedLocationClient(api, events, events, events), LocationOptions(true))
        TaggedAdapter(20, LocationResult(listOf(first, last))).onResult(cb)
        TaggedAdapter(20, LocationResult(listOf())).onResult(cb)
        assertSame(last, events.lastLocation)
        assertEquals(listOf(last), events.events)
        assertTrue(last.extras!!.getBoolean("geolocator_use_mslAltitude"))
        val lost = PositionCallback(FusedLocationClient(api, events, null, events), null)
        val key = ListenerKey(lost, "PositionCallback")
        api.register(key)
        TaggedAdapter(20, LocationResult(listOf(first))).onResult(lost)
        assertTrue(api.listeners.isEmpty())
        assertEquals(listOf(last, ErrorCodes.errorWhileAcquiringPosition), events.events)
        val state = RequestHolder.State(api).apply { busy = true; holder = ListenerHolder(key) }
        api.register(key)
        TaggedAdapter(3, RequestHolder(state)).onResult(null)
        assertFalse(state.busy)
        assertTrue(api.listeners.isEmpty())
    }

    /**
     * Attaching to a second renderer moves the ui listener off the first and shows the view at
     * alpha 1, and resume() registers the listener on the current renderer. Detaching removes it,
     * clears the renderer and hides the view at alpha 0. resume() with no renderer must not throw.
     * Disposing an id that has only a wrapper removes the wrapper and logs the id as unknown.
     */
    @Test
    fun surfacesAndViews() {
        val host = SurfaceHost(View(ctx), "ui")
        val r1 = FlutterRenderer().apply { addIsDisplayingFlutterUiListener("ui") }
        val r2 = FlutterRenderer()
        host.renderer = r1
        val a = TaggedAdapter(0, host)
        a.attachToRenderer(r2)
        assertTrue(r1.listeners.isEmpty())
        assertSame(r2, host.renderer)
        assertEquals(1f, host.view.alpha)
        a.resume()
        assertEquals(setOf("ui"), r2.listeners)
        a.detachFromRenderer()
        assertTrue(r2.listeners.isEmpty())
        assertNull(host.renderer)
        assertEquals(0f, host.view.alpha)
        a.resume()
        val views = io.flutter.plugin.platform.PlatformViewsController2().apply { viewWrappers.put(3, "w"); platformViews.put(4, View(ctx)) }
        val d = TaggedAdapter(0, views)
        d.disposePlatformView(3)
        assertNull(views.viewWrappers.get(3))
        assertEquals("Disposing unknown platform view with id: 3", ShadowLog.getLogsForTag("PlatformViewsController2").single().msg)
        assertThrows(NullPointerException::class.java) { d.disposePlatformView(4) }
    }

    /**
     * setResult accepts one Completer and describes itself as ListFuture[...]; a second call
     * throws IllegalStateException. Kind 8 builds a new TransportStore, version 9 with a kind-15
     * executor, on each get(), and kind 2 builds an EventStore. Kind 7 holds a lazily built map
     * that is the same object on each read and orders its keys by access: after put 1, put 2 and a
     * read of 1, the keys are 2, 1.
     */
    @Test
    fun futuresAndStores() {
        val future = ListFutureImpl()
        val a = TaggedAdapter(0, future)
        val c = Completer()
        assertEquals("ListFuture[$a]", a.setResult(c))
        assertThrows(IllegalStateException::class.java) { a.setResult(Completer()) }
        assertSame(c, future.completer)
        val v = TaggedAdapter(0, VoidTransform).apply("x")
        assertTrue(v.isDone)
        assertNull(v.get())
        val t = TaggedAdapter(8, ContextHolder(ctx))
        val store = t.get() as TransportStore
        assertNotSame(store, t.get())
        assertSame(ctx, store.context)
        assertEquals(listOf(9, 15), listOf(store.version, (store.executor as TaggedTask).kind))
        assertEquals("com.google.android.datatransport.events", (TaggedAdapter(2, ContextProvider(ctx)).get() as EventStore).databaseName)
        val lazy = TaggedAdapter(7).payload as LazyValue<*>
        @Suppress("UNCHECKED_CAST") val map = lazy.getValue() as MutableMap<Int, Int>
        assertSame(map, lazy.getValue())
        map[1] = 1
        map[2] = 2
        map[1]
        assertEquals(listOf(2, 1), map.keys.toList())
    }

    /**
     * Bridges to the continuation-passing runSuspend by handing it the current continuation, and
     * adds each emitted value to got.
     */
    private suspend fun collect(s: Stream, got: MutableList<Any?>): Any? =
        suspendCoroutineUninterceptedOrReturn { s.runSuspend(FlowCollector { got.add(it) }, it) }

    /**
     * The block captures its collector, emits 1, suspends in delay and emits 2. Wrapping the block
     * in another adapter emits the same values, giving 1, 2, 1, 2. After the block completes, and
     * after a failure thrown either after suspending (boom) or before it (early), emitting through
     * the captured collector fails with Flow collector was released.
     */
    @Test
    fun runSuspend() = runBlocking {
        val got = ArrayList<Any?>()
        var scope: FlowCollector<Any?>? = null
        // Emits through the collector captured in the last block and returns the error message, or
        // null if the emit succeeded.
        val released = { runCatching { runBlocking { scope!!.emit(0) } }.exceptionOrNull()?.message }
        val block = TaggedAdapter(SuspendLambdaBase { scope = this; emit(1); delay(1); emit(2) })
        assertEquals(Unit, collect(block, got))
        assertEquals("Flow collector was released", released())
        assertEquals(Unit, collect(TaggedAdapter(0, block), got))
        assertEquals(listOf(1, 2, 1, 2), got)
        val boom = TaggedAdapter(SuspendLambdaBase { scope = this; delay(1); error("boom") })
        assertEquals("boom", runCatching { collect(boom, got) }.exceptionOrNull()?.message)
        assertEquals("Flow collector was released", released())
        val early = TaggedAdapter(SuspendLambdaBase { scope = this; error("early") })
        assertEquals("early", runCatching { collect(early, got) }.exceptionOrNull()?.message)
        assertEquals("Flow collector was released", released())
    }

    /**
     * The plane is built by reflection with row stride 16, pixel stride 2 and the buffer, and the
     * adapter reports both strides back. onFailure closes the reader, so read() then throws
     * IOException. onError logs the cause under the ObserverToConsumerAdapter tag. The size, rect
     * and rotation adapter matches ResolutionSpec in equality, hash and text, and a different
     * rotation breaks equality.
     */
    @Test
    fun rest() {
        val buffer = ByteBuffer.allocate(8)
        @Suppress("UNCHECKED_CAST") val planeClass = Class.forName("android.media.ImageReader\$ImagePlane") as Class<Image.Plane>
        val plane = TaggedAdapter(0, ReflectionHelpers.callConstructor(planeClass, from(Int::class.java, 16), from(Int::class.java, 2), from(ByteBuffer::class.java, buffer)))
        assertSame(buffer, plane.getBuffer())
        assertEquals(listOf(2, 16), listOf(plane.getPixelStride(), plane.getRowStride()))
        val latest = LatestValue()
        TaggedAdapter(0, latest).onNewData("v")
        assertEquals("v", latest.value)
        val reader = StringReader("x")
        TaggedAdapter(0, reader).onFailure(Exception())
        assertThrows(IOException::class.java) { reader.read() }
        val cause = Exception()
        TaggedAdapter(0).onError(cause)
        assertSame(cause, ShadowLog.getLogsForTag("ObserverToConsumerAdapter").single().throwable)
        val spec = ResolutionSpec(Size(4, 3), Rect(0, 0, 4, 2), 90)
        val s = TaggedAdapter(Size(4, 3), Rect(0, 0, 4, 2), 90)
        assertEquals(s, s)
        assertEquals(TaggedAdapter(Size(4, 3), Rect(0, 0, 4, 2), 90), s)
        assertNotEquals(TaggedAdapter(Size(4, 3), Rect(0, 0, 4, 2), 180), s)
        assertEquals(spec.hashCode(), s.hashCode())
        assertEquals(spec.toString(), s.toString())
        assertEquals("[Result: <Value: 3>]", TaggedAdapter(15, 3).toString())
    }
}
