/*
 * Reports whether debug logging is on for a tag, which comes down to Log.isLoggable at DEBUG.
 */
package app.compat

object DebugLog {
    fun isDebugEnabled(tag: String) = CameraPipeLog.isDebugEnabled(tag)
}
