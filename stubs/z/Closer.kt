// Stand-in for a closeable part of a z.m_2: f() closes it.
package z

fun interface Closer {
    fun f()
}
