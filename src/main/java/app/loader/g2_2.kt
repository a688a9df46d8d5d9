package app.loader

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

// A use-case camera's surface manager: stopping sets i, which e() completes once no surface in g is in use.
class g2_2(val c: InactiveSurfaceCloser) {
    val e = Any()
    val g = HashSet<Any>()
    var f: Deferred<*>? = null
    var h: Map<Any, Any>? = null
    var i: CompletableDeferred<Unit>? = null

    fun e() {
        if (g.isEmpty()) i?.complete(Unit)
    }
}
