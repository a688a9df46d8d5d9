package app.compat

import android.util.Log

// Log-level checks for the camera pipe's log.
object j0_2 {
    fun e(tag: String) = Log.isLoggable(tag, Log.DEBUG)

    fun i() = Log.isLoggable("CXCP", Log.WARN)
}
