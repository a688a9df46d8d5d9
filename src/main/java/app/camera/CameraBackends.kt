package app.camera

import camerapipe.Camera2Backend

// The camera backends, by id.
class CameraBackends(val byId: Map<String, Camera2Backend>)
