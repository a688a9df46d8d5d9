// Stand-in for a closeable part of a CloseablePair: close() closes it.
package teardown

class CloseablePart(private val part: AutoCloseable) {
    fun close() = part.close()
}
