package app.flow

import android.hardware.camera2.CameraDevice
import kotlin.coroutines.Continuation

/**
 * Follows a camera device through its state events: [device] while it is open, [error] the last
 * error; an error or a disconnect closes the device. None of the handlers suspends.
 */
class CameraEventDispatcher : CameraDevice.StateCallback() {
    var device: CameraDevice? = null
    var error = 0

    override fun onOpened(camera: CameraDevice) {
        device = camera
    }

    override fun onError(camera: CameraDevice, error: Int) {
        this.error = error
        onDisconnected(camera)
    }

    override fun onDisconnected(camera: CameraDevice) {
        device = null
        camera.close()
    }

    override fun onClosed(camera: CameraDevice) {
        device = null
    }

    fun handleOpen(event: CameraOpenEvent, completion: Continuation<Any?>): Any? = onOpened(event.device)

    fun handleError(event: CameraErrorEvent, completion: Continuation<Any?>): Any? = onError(event.device, event.error)

    fun handleClosed(event: CameraClosedEvent, completion: Continuation<Any?>): Any? = onClosed(event.device)

    fun handleDisconnected(event: CameraDisconnectedEvent, completion: Continuation<Any?>): Any? =
        onDisconnected(event.device)
}
