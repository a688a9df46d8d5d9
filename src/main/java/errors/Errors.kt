package errors

object Errors {
    fun illegalState(message: String): Nothing = app.util.Errors.illegalState(message)

    // Throws NullPointerException, as `throw null` does in Java.
    fun raise(): Nothing = throw NullPointerException()
}
