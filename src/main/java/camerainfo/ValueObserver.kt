/*
 * Receives new values through onNewData and failures through onError.
 */
package camerainfo

interface ValueObserver {
    fun onNewData(event: Any?)

    fun onError(cause: Throwable)
}
