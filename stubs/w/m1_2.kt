// Stand-in for camera-pipe's closing camera state, with the error a that closes it.
package w

import app.flow.CameraState

class m1_2(val a: Throwable?) : CameraState()
