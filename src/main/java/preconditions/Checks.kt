/*
 * Throws when a value is null, or when a string is null or empty.
 */
package preconditions

object Checks {
    fun notNull(value: Any?, message: String) {
        if (value == null) throw NullPointerException(message)
    }

    fun notEmpty(value: String?, message: String) {
        require(!value.isNullOrEmpty()) { message }
    }
}
