/*
 * Throws IllegalStateException with the message; typed Nothing so it ends expressions.
 */
package app.util

object Errors {
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
