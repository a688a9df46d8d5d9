// Stand-in for camera-pipe's closing camera state, with the exception that closes it.
package camerapipe

import app.flow.CameraState

class CameraStateClosing(val exception: Throwable?) : CameraState()
