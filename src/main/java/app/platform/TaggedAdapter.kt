/*
 * Routes many unrelated callbacks through one open class, where the integer kind picks a branch
 * and the payload is cast to whatever delegate that branch expects. The branches cover camera
 * resolution specs and image planes, flow collection, Flutter text input and renderer surfaces,
 * emoji key listeners, geolocation results, transport stores and camera feature-group resolution.
 * Each constructor sets kind and payload together, so a method only works on an instance whose
 * payload has the type it casts to; any other payload makes the cast throw. The mutable state
 * lives in the payloads, and several methods depend on call order: attachToRenderer must run
 * before resume, and setClient arms a restart that the next setEditingState performs.
 */
package app.platform

import app.camera.Branches

import deferred.AdapterInitializer

import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.Image
import android.os.Bundle
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.Log
import android.util.Size

import completers.FutureCompleter
import completers.FutureResolver

import cameracore.AnalysisUseCase
import cameracore.CameraUseCase
import cameracore.CaptureUseCase
import cameracore.CloseableResource
import cameracore.PlaneAccess
import cameracore.PreviewUseCase
import cameracore.ResolutionSpec
import cameracore.SessionRequest
import cameracore.TransformedBounds

import flow.CollectFrame
import flow.Stream
import kotlinx.coroutines.flow.FlowCollector

import com.google.android.gms.location.LocationResult

import runtime.LazyValue

import collections.CollectionSizes
import collections.ListOps
import collections.SetOps

import features.FeatureType
import features.StabilizationFeature

import embedding.InputTargetPair
import embedding.RenderSurfaceLink
import embedding.SurfaceHost

import featuregroups.GroupResolution
import featuregroups.ResolvedGroup
import featuregroups.UnresolvedGroup
import featuregroups.UseCaseRequirement

import camerainfo.CameraInfoSource
import camerainfo.ValueObserver

import groupfeature.GroupableFeature

import usecases.FeatureGroup
import usecases.UseCaseKind

import stabilization.StabilizationMode

import io.flutter.embedding.engine.renderer.FlutterRenderer
import io.flutter.plugin.editing.InputTargetType
import io.flutter.plugin.editing.ListenableEditingState
import io.flutter.plugin.editing.TextInputPlugin
import io.flutter.plugin.platform.PlatformViewsController2
import io.flutter.view.x_2

import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Objects

import camerautil.CameraLog
import camerautil.GroupValidator
import camerautil.ResultChecks
import camerautil.UseCaseChecks

import flowops.ForwardingCollector

import futures.AsyncTransform
import futures.ChangeEvent
import futures.FutureValues
import futures.ListFutureImpl

import textinput.EditingState
import textinput.InputConfiguration
import textinput.KeyListenerHelper

import functions.SuspendBlock

import listeners.ListenerHolder
import listeners.ListenerKey
import listeners.ListenerNotifier

import preconditions.Checks

import providers.ValueSource

import android.widget.TextView

import emojikeys.EmojiInputState
import emojikeys.EmojiKeyListener

import emojiregistry.EmojiRegistry

import support.Guard
import support.ValueConsumer

import transforms.ValueTransform

import pending.PendingValue

import errors.Errors

import geolocator.PositionCallback
import geolocator.TaggedTask

import geoerrors.ErrorCodes

import executors.ExecutorPool

import common.NoOpHandler

import locationapi.RequestHolder

import transport.ContextHolder
import transport.TransportStore

import inject.ContextProvider

import storage.EventStore

import camerastate.CameraUnavailable

import flowinternal.ContextCollector

import kotlin.coroutines.Continuation

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import coroutinebase.SuspendLambdaBase

// Adapter implementing several callback interfaces; [kind] selects the behaviour
// and [payload] holds the delegate it works on.
open class TaggedAdapter : x_2, PlaneAccess, ChangeEvent, Stream, ValueSource, RenderSurfaceLink, ValueObserver,
    ListenerNotifier, AsyncTransform, FutureResolver {

    /**
     * Branch selector fixed at construction; the payload-specific constructors set it themselves
     * (5 for a ResolutionSpec, 6 for a suspend block, 12 for a TextView helper), and only some
     * methods look at it.
     */
    @JvmField
    val kind: Int

    /**
     * Delegate for the selected branch; nullable and mutable, and left null by the (kind, ignored)
     * constructor, so a method that casts it to a non-null type throws on such an instance.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Kind 7 gets a lazily computed value whose initializer is given this adapter; every other
     * kind passed here gets an empty LinkedHashMap with accessOrder true.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                val initializer = AdapterInitializer(this)
                payload = LazyValue(initializer)
            }

            // Access-ordered map
            else -> payload = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
        }
    }

    /**
     * Sets only the kind; payload stays null until a caller assigns the public field.
     */
    constructor(kind: Int, ignored: Boolean) {
        this.kind = kind
    }

    /**
     * General form: the caller must pass a payload whose type matches what the methods used with
     * this kind cast it to.
     */
    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Kind 12: setEmojiEnabled and wrapIfNeeded reach the emoji state through the helper built
     * around this view.
     */
    constructor(view: TextView) {
        kind = 12
        payload = KeyListenerHelper(view)
    }

    /**
     * Kind 5: hashCode, equals and toString all delegate to the spec built here.
     */
    constructor(size: Size, crop: Rect, rotation: Int) {
        kind = 5
        payload = ResolutionSpec(size, crop, rotation)
    }

    /**
     * Kind 6: the cast throws at construction if the block is not a SuspendLambdaBase, and
     * runSuspend later runs the block.
     */
    constructor(block: SuspendBlock) {
        kind = 6
        payload = block as SuspendLambdaBase
    }

    /**
     * Forwards each event unchanged to the payload consumer, whatever the kind.
     */
    override fun onNewData(event: Any?) {
        (payload as ValueConsumer).accept(event)
    }

    /**
     * Builds a new store on every call, with nothing cached here; kind 8 builds a TransportStore
     * from the held context, and any other kind builds an EventStore from the provider's context.
     */
    override fun get(): Any {
        return when (kind) {
            8 -> {
                val context = (payload as ContextHolder).context
                val handler = NoOpHandler()
                val executor = TaggedTask(15)
                TransportStore(context, handler, executor, 9)
            }

            else -> {
                val context =
                    (payload as ContextProvider).get() as Context
                EventStore(
                    EventStore.SCHEMA_VERSION,
                    context,
                    "com.google.android.datatransport.events"
                )
            }
        }
    }

    /**
     * The guard stops a second call while a completer is already set; the returned label uses this
     * adapter's toString, which for kinds 5 and 15 prints the payload.
     */
    override fun setResult(result: FutureCompleter): Any {
        val future = payload as ListFutureImpl
        Guard.check("The result can only set once!", future.completer == null)
        future.completer = result
        return "ListFuture[$this]"
    }

    /**
     * Only detaches the UI listener from the renderer being replaced; the new renderer gets the
     * listener when resume() runs, so call attach and then resume.
     */
    override fun attachToRenderer(renderer: FlutterRenderer) {
        val surfaces = payload as SurfaceHost
        val old = surfaces.renderer
        if (old != null) {
            old.removeIsDisplayingFlutterUiListener(surfaces.uiListener)
        }
        surfaces.renderer = renderer
    }

    /**
     * Unregisters the UI listener from the current renderer, if any, and drops the reference, so
     * resume() does nothing until a renderer is attached again.
     */
    override fun detachFromRenderer() {
        val surfaces = payload as SurfaceHost
        // Detaching also hides the view with alpha 0; attaching leaves alpha unchanged.
        surfaces.view.setAlpha(0f)
        val old = surfaces.renderer
        if (old != null) {
            old.removeIsDisplayingFlutterUiListener(surfaces.uiListener)
        }
        surfaces.renderer = null
    }

    /**
     * The void result carries no data, so nothing is done with it.
     */
    override fun onVoidResult(result: Void?) {
    }

    /**
     * Kind 6 runs the stored suspend block as a two-state machine whose progress is kept in a
     * CollectFrame; any other kind forwards collection to the payload stream.
     */
    override fun runSuspend(
        collector: FlowCollector<Any?>,
        completion: Continuation<Any?>
    ): Any? {
        return when (kind) {
            6 -> {
                // Reuses the caller's frame when it is being resumed, otherwise starts a new one
                val frame: CollectFrame
                // A set sign bit marks a frame coming back from suspension; subtracting it
                // restores the stored label, so 0 or 1 picks where to continue.
                if (completion is CollectFrame && (completion.label and Int.MIN_VALUE) != 0) {
                    frame = completion
                    frame.label -= Int.MIN_VALUE
                } else {
                    frame = CollectFrame(this, completion)
                }
                // Holds whatever the resumption delivered, either a value or a failure that
                // throwOnFailure rethrows.
                val result = frame.result
                val suspended = COROUTINE_SUSPENDED
                when (frame.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val producerScope = ContextCollector(
                            collector,
                            Objects.requireNonNull(frame.context)
                        )
                        val outcome = try {
                            // Scope and label are stored before the block runs, so a suspended
                            // block resumes into case 1 with the scope it must release.
                            frame.scope = producerScope
                            frame.label = 1
                            val value = (payload as SuspendBlock).run(producerScope, frame)
                            // Any return value other than the suspension marker collapses to Unit.
                            if (value !== suspended) Unit else value
                        } catch (cause: Throwable) {
                            producerScope.release()
                            throw cause
                        }
                        // On suspension the scope stays open; case 1 releases it after resumption,
                        // so each finished path releases it once.
                        if (outcome === suspended) {
                            return suspended
                        }
                        producerScope.release()
                        Unit
                    }

                    // Resumed after suspension: a failure result is rethrown only after the scope
                    // is released.
                    1 -> {
                        val producerScope = frame.scope
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (cause: Throwable) {
                            producerScope.release()
                            throw cause
                        }
                        producerScope.release()
                        Unit
                    }

                    else -> {
                        // Any label other than 0 or 1 means the frame was resumed without having
                        // started.
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            else -> {
                // Wraps the collector and maps any result other than the suspension marker to
                // Unit.
                val result = (payload as Stream).runSuspend(ForwardingCollector(collector, 0), completion)
                if (result == COROUTINE_SUSPENDED) result else Unit
            }
        }
    }

    /**
     * Any failure closes the payload resource; the cause itself is neither logged nor rethrown.
     */
    override fun onFailure(cause: Throwable) {
        (payload as CloseableResource).close()
    }

    /**
     * The wrapper entry is removed before the id is checked, so an unknown id still loses its
     * wrapper; for an unknown id the method logs and returns early.
     */
    fun disposePlatformView(viewId: Int) {
        val controller = payload as PlatformViewsController2
        controller.viewWrappers.remove(viewId)
        if (controller.platformViews.get(viewId) == null) {
            Log.e("PlatformViewsController2", "Disposing unknown platform view with id: $viewId")
            return
        }
        Errors.raise()
    }

    /**
     * Kind 20 delivers a location result to a position callback; any other kind unregisters the
     * listener held by the payload's client state.
     */
    override fun onResult(listener: Any?) {
        when (kind) {
            20 -> {
                val callback = listener as PositionCallback
                val locationResult = payload as LocationResult
                // Locking on the callback makes concurrent results for the same callback run one
                // at a time.
                synchronized(callback) {
                    // With no position callback registered, the location updates are torn down
                    // instead of delivered.
                    if (callback.owner.positionCallback == null) {
                        Log.e(
                            "FlutterGeolocator",
                            "LocationCallback was called with empty locationResult or no positionChangedCallback was registered."
                        )
                        val owner = callback.owner
                        val client = owner.client
                        val registered = owner.callback
                        val simpleName = PositionCallback::class.java.simpleName
                        // Both checks run before the listener key is built from the registered
                        // callback and the class simple name.
                        Checks.notNull(registered, "Listener must not be null")
                        Checks.notEmpty(simpleName, "Listener type must not be empty")
                        // The unregister task gets a no-op handler on a direct executor, so
                        // nothing here waits for it or reacts to it.
                        client.unregister(ListenerKey(registered, simpleName), 2418).addCallback(
                            ExecutorPool.direct,
                            NoOpHandler.INSTANCE
                        )

                        // The error is reported after unregistering, and only when an error
                        // callback is set.
                        val errorCallback = callback.owner.errorCallback
                        if (errorCallback != null) {
                            errorCallback.onError(ErrorCodes.errorWhileAcquiringPosition)
                        }
                    } else {
                        // Only the last location in the list is used; an empty list delivers
                        // nothing and reports no error.
                        val locations = locationResult.locations
                        val location = if (locations.isEmpty()) {
                            null
                        } else {
                            locations[locations.size - 1]
                        }

                        if (location != null) {
                            if (location.extras == null) {
                                location.extras = Bundle.EMPTY
                            }
                            if (callback.options != null) {
                                location.extras!!.putBoolean(
                                    "geolocator_use_mslAltitude",
                                    callback.options.useMslAltitude
                                )
                            }
                            // The location sink receives the location before the position callback
                            // does.
                            callback.owner.locationSink.onLocation(location)
                            callback.owner.positionCallback.onPosition(location)
                        }
                    }
                }
            }

            else -> {
                // The busy flag is cleared and the key read under one lock; unregistering happens
                // outside the lock and is skipped when the holder has no key.
                val clientState = (payload as RequestHolder).state
                val key = synchronized(clientState) {
                    clientState.busy = false
                    (clientState.holder as ListenerHolder).key
                }
                if (key != null) {
                    clientState.client.unregister(key, 2441)
                }
            }
        }
    }

    /**
     * Errors are only logged; the observer stays in place.
     */
    override fun onError(cause: Throwable) {
        CameraLog.e("ObserverToConsumerAdapter", "Unexpected error in Observable", cause)
    }

    /**
     * Registers the UI listener with the current renderer; with none attached, this does nothing.
     */
    override fun resume() {
        val surfaces = payload as SurfaceHost
        val renderer = surfaces.renderer
        if (renderer != null) {
            renderer.addIsDisplayingFlutterUiListener(surfaces.uiListener)
        }
    }

    /**
     * Switches text input to a framework client: leaves the old view, stores the configuration and
     * target, replaces the editable and arms an input restart.
     */
    fun setClient(clientId: Int, configuration: InputConfiguration) {
        val plugin = payload as TextInputPlugin
        plugin.notifyViewExited()
        plugin.configuration = configuration
        plugin.inputTarget = InputTargetPair(clientId, InputTargetType.FRAMEWORK_CLIENT)
        // The plugin stops listening to the old editable before it is replaced and listens again
        // to the new one at the end, so it never hears both.
        plugin.editable.removeEditingStateListener(plugin)
        val autofill = configuration.autofill
        // The new editing state starts from the autofill edit state when autofill is configured,
        // and from null otherwise.
        plugin.editable = ListenableEditingState(
            if (autofill != null) autofill.editState else null,
            plugin.view
        )
        plugin.updateAutofillConfiguration(configuration)
        // The next setEditingState sees this flag and restarts input once the new state is
        // applied.
        plugin.restartInputPending = true
        if (plugin.inputTarget.type == InputTargetType.VIRTUAL_DISPLAY_PLATFORM_VIEW) {
            plugin.inputConnectionLocked = false
        }
        // The caret rect stays empty until the next updateTransform computes it.
        plugin.lastClientRect = null
        plugin.editable.addEditingStateListener(plugin)
    }

    /**
     * Projects the scaleX by scaleY box through the transform into min and max x and y, then
     * stores it in pixels as the plugin's last client rect.
     */
    fun updateTransform(
        scaleX: Double,
        scaleY: Double,
        transform: DoubleArray
    ) {
        val plugin = payload as TextInputPlugin
        val boundingClientRect = DoubleArray(4)
        // Affine only when entries 3 and 7 are 0 and entry 15 is 1.
        val isAffine = transform[3] == 0.0 && transform[7] == 0.0 && transform[15] == 1.0
        // Entries 0 and 1 start as min and max x, and entries 2 and 3 as min and max y, all taken
        // from entries 12, 13 and 15 of the transform.
        boundingClientRect[0] = transform[12] / transform[15]
        boundingClientRect[1] = boundingClientRect[0]

        boundingClientRect[2] = transform[13] / transform[15]
        boundingClientRect[3] = boundingClientRect[2]

        val bounds = TransformedBounds(isAffine, transform, boundingClientRect)
        // The other three corners of the box are passed to include, after which the array gives
        // the rect.
        bounds.include(scaleX, 0.0)
        bounds.include(scaleX, scaleY)
        bounds.include(0.0, scaleY)

        // Left and top are truncated while right and bottom use ceil; with density 2.0, x from
        // 10.3 to 20.6 gives left 20 and right 42.
        val density = plugin.view.context.resources.displayMetrics.density.toDouble()
        plugin.lastClientRect = Rect(
            (boundingClientRect[0] * density).toInt(),
            (boundingClientRect[2] * density).toInt(),
            Math.ceil(boundingClientRect[1] * density).toInt(),
            Math.ceil(boundingClientRect[3] * density).toInt()
        )
    }

    fun setEditingState(state: EditingState) {
        val plugin = payload as TextInputPlugin
        val view = plugin.view
        // The comparison runs only when no restart is pending yet and the previous state had a
        // non-empty composing region with a non-negative start. Otherwise the pending flag keeps its value.
        if (!plugin.restartInputPending) {
            val previous = plugin.lastKnownEditingState
            if (previous != null) {
                val start = previous.composingStart
                if (start >= 0) {
                    val end = previous.composingEnd
                    if (end > start) {
                        // Example: previous text "hello" composing 1 to 4 gives length 3; new text
                        // "ellx" composing 0 to 3 matches e, l, l, so restart becomes false.
                        val length = end - start
                        val newEnd = state.composingEnd
                        val newStart = state.composingStart
                        // Input restarts unless the composing text is unchanged
                        var restart = true
                        if (length == newEnd - newStart) {
                            var index = 0
                            while (true) {
                                if (index >= length) {
                                    restart = false
                                    break
                                }
                                // Each index is offset by its own state's composing start, so the
                                // regions may sit at different places.
                                if (previous.text[index + start] != state.text[index + newStart]) {
                                    break
                                }
                                index++
                            }
                        }
                        plugin.restartInputPending = restart
                    }
                }
            }
        }
        // Stored before the restart check, so the next call compares against this state.
        plugin.lastKnownEditingState = state
        plugin.editable.setEditingState(state)
        if (plugin.restartInputPending) {
            // A pending restart happens only after the editable has been given the new state, and is then
            // cleared.
            plugin.inputMethodManager.restartInput(view)
            plugin.restartInputPending = false
        }
    }

    /**
     * Acts only when the flag changes; a pending init callback is dropped from the registry, and
     * enabling also applies the registry's current load state.
     */
    fun setEmojiEnabled(enabled: Boolean) {
        val state = (payload as KeyListenerHelper).helper.state
        if (state.enabled != enabled) {
            if (state.initCallback != null) {
                val registry = EmojiRegistry.get()
                val callback = state.initCallback
                Guard.notNull(callback, "initCallback cannot be null")
                val lock = registry.lock
                // The write lock guards the registry's callback list, and finally unlocks it even
                // if removal throws.
                lock.writeLock().lock()
                try {
                    registry.callbacks.remove(callback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            state.enabled = enabled
            if (enabled) {
                // Disabling leaves the target as it is; only enabling pushes the load state to it.
                EmojiInputState.update(state.target, EmojiRegistry.get().loadState())
            }
        }
    }

    fun setPlatformViewClient(platformViewId: Int, usesVirtualDisplay: Boolean) {
        val plugin = payload as TextInputPlugin
        val view = plugin.view
        // Virtual-display targets take focus, restart input at once and return early.
        // Physical-display targets only clear the last input connection, with no restart.
        if (usesVirtualDisplay) {
            view.requestFocus()
            plugin.inputTarget = InputTargetPair(
                platformViewId,
                InputTargetType.VIRTUAL_DISPLAY_PLATFORM_VIEW
            )
            plugin.inputMethodManager.restartInput(view)
            plugin.restartInputPending = false
            return
        }
        plugin.inputTarget = InputTargetPair(
            platformViewId,
            InputTargetType.PHYSICAL_DISPLAY_PLATFORM_VIEW
        )
        // Only the last input connection is cleared here; restartInputPending keeps its value.
        plugin.lastInputConnection = null
    }

    /**
     * A null map gives null through the safe calls, and a NullPointerException or
     * IllegalArgumentException from the map is logged and also gives null.
     */
    fun getOutputFormats(): Array<Int>? {
        return try {
            val streamConfigurationMap = payload as StreamConfigurationMap?
            streamConfigurationMap?.outputFormats?.toTypedArray()
        } catch (e: NullPointerException) {
            CameraLog.w(
                "StreamConfigurationMapCompatBaseImpl",
                "Failed to get output formats from StreamConfigurationMap",
                e
            )
            null
        } catch (e: IllegalArgumentException) {
            CameraLog.w(
                "StreamConfigurationMapCompatBaseImpl",
                "Failed to get output formats from StreamConfigurationMap",
                e
            )
            null
        }
    }

    /**
     * A null map gives null; exceptions from the map are not caught here.
     */
    fun getOutputSizes(format: Int): Array<Size>? {
        return (payload as StreamConfigurationMap?)?.getOutputSizes(format)
    }

    /**
     * A null map gives 0 in place of a duration.
     */
    fun getOutputMinFrameDuration(format: Int, size: Size): Long {
        val streamConfigurationMap =
            payload as StreamConfigurationMap?
        return streamConfigurationMap?.getOutputMinFrameDuration(format, size) ?: 0L
    }

    /**
     * Kind 5 uses the spec's hash so that it matches the spec-based equals; other kinds keep
     * identity hashing.
     */
    override fun hashCode(): Int {
        return when (kind) {
            5 -> (payload as ResolutionSpec).hashCode()
            else -> super.hashCode()
        }
    }

    override fun equals(
        other: Any?
    ): Boolean {
        return when (kind) {
            // Kind 5 passes the same argument to the spec's equals; other kinds compare by
            // identity.
            5 -> (payload as ResolutionSpec).equals(other)
            else -> super.equals(other)
        }
    }

    override fun toString(): String {
        return when (kind) {
            5 -> (payload as ResolutionSpec).toString()
            // Example: a payload of 42 prints as "[Result: <Value: 42>]".
            15 -> "[Result: <" + "Value: " + payload + ">]"
            else -> super.toString()
        }
    }

    /**
     * The three plane accessors read straight from the wrapped Image.Plane with no copying here.
     */
    override fun getBuffer(): ByteBuffer? {
        return (payload as Image.Plane).buffer
    }

    override fun getPixelStride(): Int {
        return (payload as Image.Plane).pixelStride
    }

    override fun getRowStride(): Int {
        return (payload as Image.Plane).rowStride
    }

    /**
     * Runs the transform at once and wraps its result in an already completed value; an exception
     * from the transform reaches the caller directly.
     */
    override fun apply(input: Any?): PendingValue {
        return FutureValues.immediate((payload as ValueTransform).transform(input))
    }

    /**
     * NumberKeyListener, EmojiKeyListener and null are returned as given; any other listener is
     * wrapped in a new EmojiKeyListener.
     */
    fun wrapIfNeeded(
        keyListener: KeyListener?
    ): KeyListener? {

        if (keyListener !is NumberKeyListener) {
            (payload as KeyListenerHelper).helper
            if (keyListener is EmojiKeyListener) {
                return keyListener
            }
            if (keyListener == null) {
                return null
            }
            if (keyListener is NumberKeyListener) {
                return keyListener
            }
            return EmojiKeyListener(keyListener)
        }
        return keyListener
    }

    /**
     * Depth-first search over the priority list: at each index the group is first included, then
     * left out, and the first fully resolved combination wins, so earlier groups take precedence.
     * For groups A and B the tries run {A,B}, {A}, {B}, {}, which gives up to 2^n leaf checks.
     */
    fun getFeatureListResolvedByPriority(
        request: SessionRequest,
        featureGroupPriorityList: ArrayList<*>,
        startIndex: Int,
        resolvedFeatures: List<*>
    ): GroupResolution {

        val resolvedFeatureGroup: GroupResolution
        // Leaf: the request's own features are merged with the chosen groups and checked for
        // category clashes, support and validity.
        if (startIndex >= featureGroupPriorityList.size) {
            val resolvedGroup = SetOps.union(request.features, resolvedFeatures)
            CameraLog.d(
                "DefaultFeatureGroupResolver",
                "getFeatureListResolvedByPriority: features = $resolvedGroup, useCases = ${request.useCases}"
            )

            // Collects each feature's category so that the distinct categories can be counted
            // next.
            val featureCategories = ArrayList<Any?>(CollectionSizes.sizeOrDefault(resolvedGroup))
            for (feature in resolvedGroup) {
                featureCategories.add((feature as GroupableFeature).type())
            }

            // At most one feature per category
            for (category in ListOps.toList(ListOps.toSet(featureCategories))) {
                // Example: two FPS_RANGE features give a count of 2 and end this combination as
                // unresolved.
                val featureSizeInCategory = resolvedGroup.filter { (it as GroupableFeature).type() == category }.size
                if (featureSizeInCategory > 1) {
                    return UnresolvedGroup.instance
                }
            }

            val cameraInfoInternal = payload as CameraInfoSource
            val featureGroup = FeatureGroup(resolvedGroup)
            var unsupportedFeature: Any? = null
            // Stops at the first feature the camera info reports as unsupported, and that feature
            // is logged.
            for (feature in resolvedGroup) {
                if (!(feature as GroupableFeature).isSupported(request, cameraInfoInternal)) {
                    unsupportedFeature = feature
                    break
                }
            }

            if (unsupportedFeature != null) {
                CameraLog.d("CameraInfoInternal", "$unsupportedFeature is not supported.")
            } else {
                try {
                    // Validation failures come as IllegalArgumentException or CameraUnavailable;
                    // both are logged at debug level and end in an unresolved result.
                    GroupValidator.validate(cameraInfoInternal, request, featureGroup)
                    return ResolvedGroup(FeatureGroup(resolvedGroup))
                } catch (e: IllegalArgumentException) {
                    val tagName = CameraLog.tag("CameraInfoInternal")
                    if (CameraLog.isLoggable(tagName, Log.DEBUG)) {
                        Log.d(tagName, "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                    }
                } catch (e: CameraUnavailable) {
                    val tagName = CameraLog.tag("CameraInfoInternal")
                    if (CameraLog.isLoggable(tagName, Log.DEBUG)) {
                        Log.d(tagName, "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                    }
                }
            }

            // Reached after an unsupported feature or a failed validation.
            return UnresolvedGroup.instance
        }

        // Tries with the next priority group first, then without it
        val nextIndex = startIndex + 1
        // Adds the whole group at startIndex as one more element of the resolved list.
        val nextResolvedFeatures = ListOps.plus(resolvedFeatures, featureGroupPriorityList[startIndex])
        resolvedFeatureGroup = getFeatureListResolvedByPriority(
            request,
            featureGroupPriorityList, nextIndex, nextResolvedFeatures
        )
        // Any unresolved result falls back to the same index with the group left out.
        return if (resolvedFeatureGroup is ResolvedGroup) {
            resolvedFeatureGroup
        } else {
            getFeatureListResolvedByPriority(request, featureGroupPriorityList, nextIndex, resolvedFeatures)
        }
    }

    companion object {
        // Returns the use case a feature needs when none of the given use cases provides it
        @JvmStatic
        fun resolveUseCaseConfig(feature: GroupableFeature, useCases: List<CameraUseCase>): UseCaseRequirement? {
            val hasImageCapture = useCases.any { it is CaptureUseCase }
            val hasPreviewOrVideoCapture =
                useCases.any { it is PreviewUseCase || UseCaseChecks.isVideoCapture(it) }
            val hasPreviewVideoOrAnalysis = useCases.any {
                it is PreviewUseCase || it is AnalysisUseCase || UseCaseChecks.isVideoCapture(it)
            }
            val hasVideoCapture =
                useCases.any { UseCaseChecks.isVideoCapture(it) }

            // Example: RECORDING_QUALITY with only a preview use case yields a requirement naming
            // VIDEO_CAPTURE, and with a video capture present it yields null.
            return when (feature.type()) {
                FeatureType.IMAGE_FORMAT -> {
                    if (!hasImageCapture) {
                        UseCaseRequirement(UseCaseKind.IMAGE_CAPTURE.toString(), feature)
                    } else null
                }

                FeatureType.DYNAMIC_RANGE -> {
                    if (!hasPreviewOrVideoCapture) {
                        UseCaseRequirement(
                            "${UseCaseKind.PREVIEW} or ${UseCaseKind.VIDEO_CAPTURE}",
                            feature
                        )
                    } else null
                }

                FeatureType.FPS_RANGE -> {
                    if (!hasPreviewVideoOrAnalysis) {
                        UseCaseRequirement(
                            "${UseCaseKind.PREVIEW} or ${UseCaseKind.VIDEO_CAPTURE} or ${UseCaseKind.IMAGE_ANALYSIS}",
                            feature
                        )
                    } else null
                }

                // Preview stabilization accepts preview, video or analysis, while ON needs video
                // capture; any other mode needs nothing.
                FeatureType.VIDEO_STABILIZATION -> {
                    when ((feature as StabilizationFeature).mode) {
                        StabilizationMode.PREVIEW -> {
                            if (!hasPreviewVideoOrAnalysis) {
                                UseCaseRequirement(
                                    "${UseCaseKind.PREVIEW} or ${UseCaseKind.VIDEO_CAPTURE} or ${UseCaseKind.IMAGE_ANALYSIS}",
                                    feature
                                )
                            } else null
                        }

                        StabilizationMode.ON -> {
                            if (!hasVideoCapture) {
                                UseCaseRequirement(UseCaseKind.VIDEO_CAPTURE.toString(), feature)
                            } else null
                        }

                        else -> null
                    }
                }

                FeatureType.RECORDING_QUALITY -> {
                    if (!hasVideoCapture) {
                        UseCaseRequirement(UseCaseKind.VIDEO_CAPTURE.toString(), feature)
                    } else null
                }

                else -> {
                    // A feature type outside these cases goes to Branches.unmatched, and null
                    // follows.
                    Branches.unmatched()
                    null
                }
            }
        }

        @JvmStatic
        fun isDialChar(c: Int): Boolean {
            // Only digits, '#' and '*' pass; letters, '+' and spaces return false.
            return c in 48..57 /* 0..9 */ ||
                    c == '#'.code ||
                    c == '*'.code
        }
    }
}
