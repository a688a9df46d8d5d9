// Stand-in for camera-pipe's VirtualCamera: its state flow u; a() disconnects it.
package w

import app.flow.CameraState
import app.flow.CameraStateUnopened
import kotlinx.coroutines.flow.MutableStateFlow

class i_2 {
    val u = MutableStateFlow<CameraState>(CameraStateUnopened)
    var disconnected = false

    fun a() {
        disconnected = true
    }
}
