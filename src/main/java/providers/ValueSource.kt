/*
 * A one-method interface that returns a non-null value when asked.
 */
package providers

fun interface ValueSource {
    fun get(): Any
}
