package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

/** A stream session following the camera's latest state. */
class CameraStreamSession {
    val cameraState = MutableStateFlow<Any?>(null)
}
