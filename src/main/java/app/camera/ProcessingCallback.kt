/*
 * Wraps a function, so processing an item simply calls that function with it.
 */
package app.camera

class ProcessingCallback(private val action: (Any?) -> Unit) {
    fun process(item: Any?) = action(item)
}
