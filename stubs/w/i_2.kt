// Stand-in for camera-pipe's VirtualCamera: its state flow u; a() disconnects it.
package w

import app.flow.k1_2
import app.flow.u1_2
import kotlinx.coroutines.flow.MutableStateFlow

class i_2 {
    val u = MutableStateFlow<k1_2>(u1_2)
    var disconnected = false

    fun a() {
        disconnected = true
    }
}
