/*
 * Counts an iterable's items by delegating to CollectionSizes.sizeOrDefault.
 */
package app.compat

import collections.CollectionSizes

object CollectionQueryHelper {
    fun sizeOf(items: Iterable<*>): Int = CollectionSizes.sizeOrDefault(items)
}
