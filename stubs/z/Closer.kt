// Stand-in for a closeable part of a z.m_2: f() closes it.
package z

class Closer(private val part: AutoCloseable) {
    fun f() = part.close()
}
