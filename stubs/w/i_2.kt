// Stand-in for camera-pipe's VirtualCamera: its state flow u; a() disconnects it.
package w

import app.flow.k1_2
import kotlinx.coroutines.flow.Flow

interface i_2 {
    val u: Flow<k1_2>

    fun a()
}
