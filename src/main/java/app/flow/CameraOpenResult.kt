package app.flow

import camerapipe.VirtualCamera

// The result of opening a camera: the camera, or the exception it failed with.
class CameraOpenResult(val camera: VirtualCamera? = null, val exception: Throwable? = null)
