/*
 * A one-method callback that receives a single value, which may be null.
 */
package support

fun interface ValueConsumer {
    fun accept(value: Any?)
}
