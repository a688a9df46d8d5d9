package app.camera

// The camera backends, by id.
class c_2(val c: Map<String, Any>)
