package collections

object SetOps {
    // The first set's elements, then the second's not in it, in order.
    fun union(first: Set<Any?>, second: Iterable<Any?>): Set<Any?> = first + second
}
