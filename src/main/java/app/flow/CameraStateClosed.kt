package app.flow

// The closed camera state, with the exception that closed it.
class CameraStateClosed(val exception: Throwable?) : CameraState()
