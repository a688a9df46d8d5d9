package app.flow

import android.hardware.camera2.CameraManager
import app.channels.ChannelProducer

/**
 * Forwards availability changes into [producer]: with an id source, the re-queried id list; with
 * a device holder, whether the held camera is available.
 */
class CameraCallbackForwarder private constructor(
    private val producer: ChannelProducer,
    private val holder: CameraDeviceHolder?,
    private val ids: CameraIdSource?,
) : CameraManager.AvailabilityCallback() {
    constructor(producer: ChannelProducer, holder: CameraDeviceHolder) : this(producer, holder, null)
    constructor(ids: CameraIdSource, producer: ChannelProducer) : this(producer, null, ids)

    override fun onCameraAvailable(cameraId: String) = changed(cameraId, true)

    override fun onCameraUnavailable(cameraId: String) = changed(cameraId, false)

    private fun changed(cameraId: String, available: Boolean) {
        if (ids != null) {
            ids.queryIds()?.let { CameraIdSource.sendIds(producer, it) }
        } else if (cameraId == holder?.cameraId) {
            producer.trySend(available)
        }
    }
}
