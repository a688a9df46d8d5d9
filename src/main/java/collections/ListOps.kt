/*
 * Kotlin collection helpers for callers: copy an iterable into a set or list, or append one
 * element into a new list.
 */
package collections

object ListOps {
    fun toSet(items: Iterable<Any?>): Set<Any?> = items.toSet()

    fun toList(items: Iterable<Any?>): List<Any?> = items.toList()

    fun plus(items: Collection<Any?>, item: Any?): List<Any?> = items + item
}
