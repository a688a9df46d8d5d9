package app.compat

import android.util.Log

// Log-level checks for the camera pipe's log.
object CameraPipeLog {
    fun isDebugEnabled(tag: String) = Log.isLoggable(tag, Log.DEBUG)

    fun isWarnEnabled() = Log.isLoggable("CXCP", Log.WARN)
}
