package collections

object CollectionSizes {
    /** The size of a collection, or 10 for other iterables, as a presizing guess. */
    fun sizeOrDefault(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10
}
