/*
 * Throws IllegalStateException on a false condition, and passes null checks to Checks.notNull.
 */
package support

import preconditions.Checks

object Guard {
    fun check(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }

    fun notNull(value: Any?, message: String) = Checks.notNull(value, message)
}
