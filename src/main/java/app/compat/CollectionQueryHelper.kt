package app.compat

object CollectionQueryHelper {
    /** The size of a collection, or 10 for other iterables, as a presizing guess. */
    fun sizeOf(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10
}
