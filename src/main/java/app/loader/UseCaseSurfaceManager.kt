package app.loader

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

// A use-case camera's surface manager: stopping sets stopDeferred, which finishStopIfUnused() completes once no surface in surfacesInUse is in use.
class UseCaseSurfaceManager(val inactiveSurfaceCloser: InactiveSurfaceCloser) {
    val lock = Any()
    val surfacesInUse = HashSet<Any>()
    var setupDeferred: Deferred<*>? = null
    var activeSurfaces: Map<Any, Any>? = null
    var stopDeferred: CompletableDeferred<Unit>? = null

    fun finishStopIfUnused() {
        if (surfacesInUse.isEmpty()) stopDeferred?.complete(Unit)
    }
}
