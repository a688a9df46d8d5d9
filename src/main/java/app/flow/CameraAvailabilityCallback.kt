package app.flow

import android.hardware.camera2.CameraManager
import app.channels.ChannelProducer

/** Sends every availability change into [producer] as cameraId to whether it is available. */
class CameraAvailabilityCallback(private val producer: ChannelProducer) : CameraManager.AvailabilityCallback() {
    override fun onCameraAvailable(cameraId: String) {
        producer.trySend(cameraId to true)
    }

    override fun onCameraUnavailable(cameraId: String) {
        producer.trySend(cameraId to false)
    }
}
