package app.camera

import kotlinx.coroutines.CompletableDeferred

/** Receives the outcome of a block run for a camera session. */
class CameraSessionScope {
    val result = CompletableDeferred<Any?>()
}
