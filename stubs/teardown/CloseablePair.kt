// Stand-in for a pair of closeable parts, either of which may be unset.
package teardown

class CloseablePair(val first: CloseablePart?, val second: CloseablePart?)
