package app.camera

import android.hardware.camera2.CameraManager
import app.flow.CameraDeviceHolder

/** Unregisters [callback] from the camera manager it was registered with; kind 3 reads it from a device holder. */
class CallbackRunnable(
    private val kind: Int,
    private val owner: Any,
    private val callback: CameraManager.AvailabilityCallback,
) : Runnable {
    override fun run() {
        val manager = if (kind == 3) (owner as CameraDeviceHolder).cameraManager else owner as CameraManager
        manager.unregisterAvailabilityCallback(callback)
    }
}
