package errors

object Errors {
    fun illegalState(message: String): Nothing = app.util.Errors.illegalState(message)

    // What the shrunk code's `throw null` raises.
    fun raise(): Nothing = throw NullPointerException()
}
