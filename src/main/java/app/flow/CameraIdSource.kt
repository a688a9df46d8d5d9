package app.flow

import android.hardware.camera2.CameraAccessException
import app.camera.CameraManagerProvider
import app.channels.ChannelProducer
import app.threads.CameraThreads

/** The camera ids, cached from the last successful query. */
class CameraIdSource(val managerProvider: CameraManagerProvider, val threads: CameraThreads) {
    val lock = Any()
    var cachedIds: List<String>? = null
        private set

    /** Reads the ids from the camera manager and caches them; null when the camera service fails. */
    fun queryIds(): List<String>? {
        val ids = try {
            managerProvider.get().cameraIdList.toList()
        } catch (e: CameraAccessException) {
            return null
        }
        synchronized(lock) { cachedIds = ids }
        return ids
    }

    companion object {
        fun sendIds(producer: ChannelProducer, ids: List<String>) {
            producer.trySend(ids)
        }
    }
}
