package app.flow

import w.i_2

// The result of opening a camera: the camera, or the exception it failed with.
class CameraOpenResult(val camera: i_2? = null, val exception: Throwable? = null)
