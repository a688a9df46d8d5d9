/*
 * Single-method callback taking a listener object; usable as a Kotlin lambda.
 */
package listeners

fun interface ListenerNotifier {
    fun onResult(listener: Any?)
}
