package app.loader

import z7.c0_2
import z7.n_2

// A use-case camera's surface manager: stopping sets i, which e() completes once no surface in g is in use.
class g2_2(val c: InactiveSurfaceCloser) {
    val e = Any()
    val g = HashSet<Any>()
    var f: c0_2? = null
    var h: Map<Any, Any>? = null
    var i: n_2? = null

    fun e() {
        if (g.isEmpty()) i?.b()
    }
}
