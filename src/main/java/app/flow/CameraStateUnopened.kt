package app.flow

// The state of a camera not yet opened.
object CameraStateUnopened : CameraState()
