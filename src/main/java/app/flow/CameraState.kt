package app.flow

// A camera's state, as its state flow gives it.
abstract class CameraState
