/*
 * Maps an input value to a PendingValue; usable as a Kotlin lambda.
 */
package futures

import pending.PendingValue

fun interface AsyncTransform {
    fun apply(input: Any?): PendingValue
}
