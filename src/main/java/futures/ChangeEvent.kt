/*
 * Callback pair: one for a void result, one for a failure cause.
 */
package futures

interface ChangeEvent {
    fun onVoidResult(result: Void?)

    fun onFailure(cause: Throwable)
}
