// Stand-in for a pair of closeable parts, either of which may be unset.
package z

class m_2(val a: Closer?, val b: Closer?)
