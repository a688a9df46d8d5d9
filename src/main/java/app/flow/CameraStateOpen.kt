package app.flow

// The opened camera state.
class CameraStateOpen : CameraState()
