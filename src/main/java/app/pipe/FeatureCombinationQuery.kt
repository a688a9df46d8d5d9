package app.pipe

import app.camera.CameraSessionState

/** Answers feature-combination queries from the session held in [graphState] until closed. */
class FeatureCombinationQuery(val graphState: CameraSessionState) {
    val lock = Any()
    var closed = false
        private set

    fun close() {
        synchronized(lock) { closed = true }
    }
}
