/*
 * Exception for a camera that cannot be queried; its message may be null.
 */
package camerastate

class CameraUnavailable(message: String?) : Exception(message)
