package app.flow

import android.hardware.camera2.CameraDevice
import kotlin.coroutines.Continuation

/** Hands each event to the matching method of [callback]; none of them suspends. */
class CameraEventDispatcher(private val callback: CameraDevice.StateCallback) {
    fun handleOpen(event: CameraOpenEvent, completion: Continuation<Any?>): Any? = callback.onOpened(event.device)

    fun handleError(event: CameraErrorEvent, completion: Continuation<Any?>): Any? =
        callback.onError(event.device, event.error)

    fun handleClosed(event: CameraClosedEvent, completion: Continuation<Any?>): Any? = callback.onClosed(event.device)

    fun handleDisconnected(event: CameraDisconnectedEvent, completion: Continuation<Any?>): Any? =
        callback.onDisconnected(event.device)
}
