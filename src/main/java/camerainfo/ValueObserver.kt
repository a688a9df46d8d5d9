package camerainfo

interface ValueObserver {
    fun accept2(event: Any?)

    fun onError(cause: Throwable)
}
