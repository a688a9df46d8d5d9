package app.compat

object DebugLog {
    fun isDebugEnabled(tag: String) = j0_2.e(tag)
}
