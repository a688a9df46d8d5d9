package app.camera

// The camera backends, by id.
class CameraBackends(val byId: Map<String, Any>)
