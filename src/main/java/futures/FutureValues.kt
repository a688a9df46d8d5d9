/*
 * Builds a PendingValue that is already complete with the given value, null included.
 */
package futures

import pending.PendingValue

object FutureValues {
    fun immediate(value: Any?): PendingValue = PendingValue().apply { complete(value) }
}
