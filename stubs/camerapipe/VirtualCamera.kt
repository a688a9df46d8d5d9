// Stand-in for camera-pipe's VirtualCamera: its state flow; disconnect() disconnects it.
package camerapipe

import app.flow.CameraState
import app.flow.CameraStateUnopened
import kotlinx.coroutines.flow.MutableStateFlow

class VirtualCamera {
    val state = MutableStateFlow<CameraState>(CameraStateUnopened)
    var disconnected = false

    fun disconnect() {
        disconnected = true
    }
}
